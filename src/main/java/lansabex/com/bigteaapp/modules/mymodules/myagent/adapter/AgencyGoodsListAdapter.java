/*
 * Fills each row of an order's goods list with the image (or a default picture), the title, the
 * sale price, an old price drawn struck through, and the count as "x" plus the number.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品列表适配器
 */

public class AgencyGoodsListAdapter extends BaseQuickAdapter<OrderDetail.OrderGoods, BaseViewHolder> {

    public AgencyGoodsListAdapter(int layoutResId, @Nullable List<OrderDetail.OrderGoods> data) {
        super(layoutResId, data);
    }

    /**
     * Called for every row bind, including recycled rows, so each field is overwritten from the
     * current item. mContext is the adapter's own context, used for image loading.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.OrderGoods item) {
        //商品图片
        ImageLoader.loadImage(mContext, item.getGoods_url(),
                (ImageView) helper.getView(R.id.item_goods_pic_goods),
                R.mipmap.pic_default_goods);
        //商品标题
        helper.setText(R.id.item_tv_goods_name, item.getGoods_title());
        //商品价格
        helper.setText(R.id.item_price_list_goods, "￥" + item.getSale_price());
        TextView tvOrigin = (TextView) helper.getView(R.id.item_origin_list_goods);
        // The old price gets the same ￥ prefix as the sale price, with no number formatting.
        helper.setText(R.id.item_origin_list_goods, "￥" + item.getOld_price());
        // Strike-through is added to the paint's existing flags. It is applied on every bind
        // because rows are recycled.
        tvOrigin.getPaint().setFlags(tvOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
        //数量
        helper.setText(R.id.item_count_list_goods,"x" + item.getNum());

    }
}
