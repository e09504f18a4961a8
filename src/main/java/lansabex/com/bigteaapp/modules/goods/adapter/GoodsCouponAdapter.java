/*
 * Renders goods coupons as text, but only for layout positions 0 to 2. Later rows get back the
 * text and background the view had before this adapter first changed it. Those defaults are cached
 * on the view itself as a tag keyed by its own id, so a styled view recycled into a later row
 * returns to its original look.
 */
package lansabex.com.bigteaapp.modules.goods.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsCouponAdapter extends BaseQuickAdapter<GoodsDetailBean.CouponItem, BaseViewHolder> {


    public GoodsCouponAdapter(int layoutResId, @Nullable List<GoodsDetailBean.CouponItem> data ) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.CouponItem item) {
        TextView tvCoupon = helper.getView(R.id.item_tv_goods_coupon);
        Object[] defaults = (Object[]) tvCoupon.getTag(R.id.item_tv_goods_coupon);
        // The cache is filled on the first bind of each view, before any change below, so it
        // always holds the layout's own text and background.
        if (defaults == null) {
            defaults = new Object[]{tvCoupon.getText(), tvCoupon.getBackground()};
            tvCoupon.setTag(R.id.item_tv_goods_coupon, defaults);
        }
        // Example: positions 0, 1 and 2 get coupon text; position 3 and beyond take the else
        // branch.
        if (helper.getLayoutPosition() < 3) {
            String minus = item.getMinus();
            String fill = item.getFill();
            String type = item.getType();
            tvCoupon.setBackground(mContext.getResources().getDrawable(R.drawable.tv_goods_coupon_bg));
            String[] split = new String[]{};
            // Example: minus "5.50" splits to ["5", "50"] and amount becomes "5". A minus of "5",
            // or an empty one, leaves split empty, so amount is minus unchanged.
            if (!TextUtils.isEmpty(minus) && minus.contains(".")) {
                split = minus.split("\\.");
            }
            // whole part of the amount, or the amount itself when it has no decimals
            String amount = split.length > 0 ? split[0] : minus;
            // Types 1 and 2 show the truncated amount, and types 3 and 4 the full minus value. Any
            // other type gets the coupon background but keeps its previous text.
            if (type.equals("1")) {
                tvCoupon.setText("满" + fill + "减" + amount);
            } else if (type.equals("2")) {
                tvCoupon.setText("减" + amount);
            } else if (type.equals("3")) {
                tvCoupon.setText("满" + fill + "打" + minus + "折");
            } else if (type.equals("4")) {
                tvCoupon.setText(minus + "折");
            }
        } else {
            tvCoupon.setText((CharSequence) defaults[0]);
            tvCoupon.setBackground((Drawable) defaults[1]);
        }
    }
}
