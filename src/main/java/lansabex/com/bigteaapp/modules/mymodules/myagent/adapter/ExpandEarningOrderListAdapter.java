/*
 * Fills each income record row with the goods image, title, styled sale price, a status badge, the
 * paid amount, forecast income and creation date. The status string picks both the badge text and
 * its background image.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.IncomeRecordList;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.PriceFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收益 -> 收益明细适配器
 */
public class ExpandEarningOrderListAdapter extends BaseQuickAdapter<IncomeRecordList.IncomeRecord, BaseViewHolder> {

    public ExpandEarningOrderListAdapter(int layoutResId, @Nullable List<IncomeRecordList.IncomeRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRecordList.IncomeRecord item) {
        //商品图片
        ImageLoader.loadImage(mContext, item.getGoods_url(),
                (ImageView) helper.getView(R.id.item_goods_pic_goods),
                R.mipmap.pic_default_goods);
        helper.setText(R.id.item_tv_goods_name, item.getGoods_title());
        // The sale price appears twice: here as a sized, #ec5550-coloured span from
        // PriceFormatter, and later as plain text with a ￥ prefix.
        helper.setText(R.id.item_tv_goods_price, PriceFormatter
                .createSpannableWithSizes(mContext, item.getSale_price(),
                        16, 18, 16, Color.parseColor("#ec5550")));
        TextView itemStatus = (TextView) helper.getView(R.id.item_tv_status_txt);
        // getState must not be null, since equals is called on it.
        String status = item.getState();
        // Only "0", "1" and "2" are mapped to a label and a background. Any other state leaves the
        // badge as it was, so a recycled row may keep the previous record's badge.
        if (status.equals("0")) {
            itemStatus.setText("已付款");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_earning_blue));
        } else if (status.equals("1")) {
            itemStatus.setText("已结算");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_earning_green));
        } else if (status.equals("2")) {
            itemStatus.setText("维权单");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_earning_yellow));
        }
        helper.setText(R.id.item_tv_pay_amount, "￥" + item.getSale_price());
        // Forecast earning shows the record's income value with a ￥ prefix and no rounding.
        helper.setText(R.id.item_tv_forecast_earning, "￥" + item.getIncome());
        // The creation date is shown as the raw string from the record.
        helper.setText(R.id.item_tv_pay_time, item.getCreate_date());
    }
}
