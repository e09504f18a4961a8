/*
 * Fills one group-buy row per item: image, name, formatted sale price, struck-through old price, a
 * sold percentage with an animated progress bar, and a button that opens GoodsDetailActivity with
 * the item's group-buy id. Because rows are recycled, convert sets the button's background,
 * enabled state and text in both stock branches instead of only when stock runs out.
 */
package lansabex.com.bigteaapp.modules.groupbuy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.groupbuy.model.GroupBuyListData;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.widgets.CustomProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupBuyListAdapter extends BaseQuickAdapter<GroupBuyListData.GroupBuyItem, BaseViewHolder>{

    private ImageLoader imageLoader = new ImageLoader();

    public GroupBuyListAdapter(int layoutResId, List<GroupBuyListData.GroupBuyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBuyListData.GroupBuyItem item) {
        imageLoader.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.item_img_group),R.mipmap.pic_default_goods);

        helper.setText(R.id.item_goods_name_group,item.getActiName());

        // salePrice must parse as a double or this throws; PriceFormatter styles the formatted
        // price with sizes 13, 16 and 13 in the colour #ec0f38.
        helper.setText(R.id.item_price_group,
                PriceFormatter.createSpannableWithSizes(mContext, PriceFormatter.formatPrice(Double.parseDouble(item.getSalePrice())), 13,16, 13, Color.parseColor("#ec0f38")));

        TextView textView = helper.getView(R.id.item_old_price_group);
        // setFlags replaces every paint flag, anti-aliasing included, so the next line switches
        // anti-aliasing back on.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true); //抗锯齿
        // The old price is shown as its raw string after the yuan sign, without the formatting
        // used for the sale price.
        textView.setText("￥"+item.getOldPrice());

        helper.getView(R.id.item_btn_takepart_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGroupBuyId,item.getId());
                mContext.startActivity(intent);
            }
        });

        String sale_ratio = item.getSale_ratio();
        String surplus_stock = item.getSurplus_stock();
        // sale_ratio is a fraction that is multiplied by 100 and truncated, so "0.456" gives 45.6
        // and then 45. This parse and the surplus_stock parse below both throw on a non-numeric
        // value.
        int per = (int) (Float.parseFloat(sale_ratio) * 100);

        helper.setText(R.id.item_tv_percent,"已售"+per+"%");

        // Zero or negative stock greys out and disables the button, so tapping it does not open
        // the detail page.
        if ((Integer.parseInt(surplus_stock) <= 0)){
            helper.getView(R.id.item_btn_takepart_group).setBackground(mContext.getResources().getDrawable(R.drawable.et_grey_search_style));
            helper.getView(R.id.item_btn_takepart_group).setEnabled(false);
            ((Button)helper.getView(R.id.item_btn_takepart_group)).setText("已抢完");
            ((Button)helper.getView(R.id.item_btn_takepart_group)).setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        }
        else {
            helper.getView(R.id.item_btn_takepart_group).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_btn_bg_group));
            helper.getView(R.id.item_btn_takepart_group).setEnabled(true);
            ((Button)helper.getView(R.id.item_btn_takepart_group)).setText("立即抢拼");
            helper.getView(R.id.item_btn_takepart_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.extraGroupBuyId,item.getId());
                    mContext.startActivity(intent);
                }
            });
        }

        CustomProgressBar customProgressBar2 = (CustomProgressBar)helper.getView(R.id.cpb_progresbar2);
        ((CustomProgressBar) helper.getView(R.id.cpb_progresbar2)).setOnAnimationEndListener(new CustomProgressBar.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {

            }
        });
        customProgressBar2.setProgressDesc("剩余");
        customProgressBar2.setMaxProgress(100);
        customProgressBar2.setProgressColor(mContext.getResources().getColor(R.color.progress_color));

        // With a maximum of 100, the whole-number percentage maps straight onto the bar's fill,
        // and 2000 is passed as the length of the animation.
        customProgressBar2.animateProgress(per,2000);

    }
}
