/*
 * Binds one goods row of a coupon's goods list: each CouponGoodsItem fills a recycled row view,
 * and BaseQuickAdapter calls convert once per bind. Prices and sales count become display text,
 * the image is chosen by the item's is_sale flag, and the is_self and is_pass flags toggle two
 * badge views. The price label comes from the current user rather than the item.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.CouponGoodsResult.CouponGoodsItem;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponGoodsListAdapter extends BaseQuickAdapter<CouponGoodsItem,BaseViewHolder> {
    public CouponGoodsListAdapter(int layoutResId, @Nullable List<CouponGoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponGoodsItem item) {
        // Values are concatenated as given; a null getter result shows as the text "null".
        helper.setText(R.id.item7_price, "￥" + item.getSale_price());
        helper.setText(R.id.item7_tv_shopName, item.getGoods_name());
        helper.setText(R.id.item7_saleCnt, "销量:" + item.getSale_cnt()+"笔");
        helper.setText(R.id.item7_old_price, "￥"+item.getPrice());
        TextView des = helper.getView(R.id.item7_old_price);
        // Strike-through, added to the paint's existing flags, marks the old price.
        des.getPaint().setFlags(des.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The label depends only on the user's is-new flag, so every row in the list shows the
        // same one.
        if(UserUtils.getIsNew(mContext).equals("1")){
            helper.setText(R.id.item7_price_type,"新人价");
        }else{
            helper.setText(R.id.item7_price_type,"限时价");
        }
        // "1" loads the sale image and "0" the main image; any other value starts no load for this
        // row. is_sale, is_self and is_pass must be non-null, since equals is called on them.
        if(item.getIs_sale().equals("1")){
        ImageLoader.loadImage(mContext, item.getSale_img(), (ImageView) helper.getView(R.id.item7_imageView),R.mipmap.pic_default_goods);}
        else if (item.getIs_sale().equals("0")){
            ImageLoader.loadImage(mContext, item.getMain_img(), (ImageView) helper.getView(R.id.item7_imageView),R.mipmap.pic_default_goods);
        }
        // Both branches set visibility, so a recycled row never keeps the previous item's badge
        // state.
        if(item.getIs_self().equals("1")){
            helper.getView(R.id.item7_img_recommend).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.item7_img_recommend).setVisibility(View.GONE);
        }
        if(item.getIs_pass().equals("1")){
            helper.getView(R.id.item7_inspect).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.item7_inspect).setVisibility(View.GONE);
        }
    }
}
