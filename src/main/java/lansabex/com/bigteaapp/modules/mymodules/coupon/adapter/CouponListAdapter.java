/*
 * Binds the rows of the user's coupon list for one status tab, given once to the constructor,
 * where 0, 1 and 2 pick the unused, used and expired styles. Each Coupon's string codes (pertain,
 * coupons_type, goods_limit, use_scope) choose the texts shown: the face value, the threshold
 * line, the goods limit and the usage scope. Only unused coupons get a visible use button. Its
 * click opens either the goods list for a platform coupon, keyed by user_coupon_id, or the shop
 * page, keyed by shop_id.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.coupon.CouponGoodsListActivity;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.CouponListResponse;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponListResponse.Coupon, BaseViewHolder> {
    // 0: unused, 1: used, 2: expired
    private int couponStatus;

    public CouponListAdapter(int layoutResId, @Nullable List<CouponListResponse.Coupon> data, int couponStatus) {
        super(layoutResId, data);
        this.couponStatus = couponStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponListResponse.Coupon item) {
        // Final so the click listener below can capture it; it must be non-null because equals is
        // called on it.
        final String pertain = item.getPertain();
        TextView tvLimitAmountList = helper.getView(R.id.item_tv_limit_amount_list);
        TextView tvGoodsLimitList = helper.getView(R.id.item_goods_limit_list);
        // A status outside 0–2 matches no branch, leaving the background, button and text colours
        // as the row had them.
        if (couponStatus == 0) {
            helper.getView(R.id.item_ll_coupon).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_unused));
            helper.getView(R.id.item_btn_use).setVisibility(View.VISIBLE);
            // A new listener is set on every bind, replacing the old one, so a recycled row always
            // opens the coupon it now shows.
            helper.getView(R.id.item_btn_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anything other than "1", including "2", is treated as a shop coupon.
                    if (pertain.equals("1")) {//代表这是平台
                        Intent intent = new Intent();
                        intent.setClass(mContext, CouponGoodsListActivity.class);
                        intent.putExtra("extra_user_coupon_id", item.getUser_coupon_id());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ShopActivity.class);
                        intent.putExtra("extra_shopid", item.getShop_id());
                        mContext.startActivity(intent);
                    }
                }
            });
            tvLimitAmountList.setTextColor(mContext.getResources().getColor(R.color.red_color));
            tvGoodsLimitList.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else if (couponStatus == 1) {
            helper.getView(R.id.item_ll_coupon).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_used));
            helper.getView(R.id.item_btn_use).setVisibility(View.GONE);
            tvLimitAmountList.setTextColor(mContext.getResources().getColor(R.color.coupon_txt_color));
            tvGoodsLimitList.setTextColor(mContext.getResources().getColor(R.color.coupon_txt_color));
        } else if (couponStatus == 2) {
            helper.getView(R.id.item_ll_coupon).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_expired));
            helper.getView(R.id.item_btn_use).setVisibility(View.GONE);
            tvLimitAmountList.setTextColor(mContext.getResources().getColor(R.color.coupon_txt_color));
            tvGoodsLimitList.setTextColor(mContext.getResources().getColor(R.color.coupon_txt_color));
        }
        // Start and end dates are stacked on two lines.
        helper.setText(R.id.item_start_date_coupon, item.getUse_start() + "\n" + item.getUse_end());
        helper.setText(R.id.item_coupon_name_list, item.getCoupon_name());
        String coupons_type = item.getCoupons_type();
        String limit_amt = item.getLimit_amt();
        String amount = item.getAmount();
        // Splits off the integer part of the amount for display, e.g. "20.50" gives ["20", "50"]
        // and "20" stays ["20"]; an empty or null amount leaves str[0] as the amount itself.
        String[] str = new String[]{amount};
        if (!TextUtils.isEmpty(amount)) {
            if (amount.contains(".")) {
                str = amount.split("\\.");
            }
        }
        TextView tvPriceCoupon = helper.getView(R.id.item_pirce_coupon);
        // Type 1 shows only the integer part, e.g. limit_amt "100" and amount "20.50" give
        // "满100减20" and a face value of "20". coupons_type must be non-null.
        if (coupons_type.equals("1")) {//满减
            helper.setText(R.id.item_tv_limit_amount_list, "满" + limit_amt + "减" + str[0]);
            helper.getView(R.id.item_tv_symbol).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_pirce_coupon, str[0]);
        } else if (coupons_type.equals("2") || coupons_type.equals("4")) {//代表无限制
            helper.setText(R.id.item_tv_limit_amount_list, "无限制");
            if (coupons_type.equals("2")) {
                helper.getView(R.id.item_tv_symbol).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_pirce_coupon, str[0]);
            } else if (coupons_type.equals("4")) {
                helper.getView(R.id.item_tv_symbol).setVisibility(View.GONE);
                // Type 4 uses the full amount, decimals included, followed by the discount suffix
                // character.
                helper.setText(R.id.item_pirce_coupon, item.getAmount() + "折");

                // Reads back the text just set and shrinks its last character, the suffix, to 40%
                // size, e.g. "8.5折" gets the span over index 3 to 4.
                SpannableString sp = new SpannableString(tvPriceCoupon.getText().toString());
                sp.setSpan(new RelativeSizeSpan(0.4f), tvPriceCoupon.getText().length() - 1, tvPriceCoupon.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceCoupon.setText(sp);
            }
        } else if (coupons_type.equals("3")) {//打折
            // Unlike type 1, the full amount with its decimals appears here and as the face value.
            helper.setText(R.id.item_tv_limit_amount_list, "满" + limit_amt + "打" + item.getAmount() + "折");
            helper.getView(R.id.item_tv_symbol).setVisibility(View.GONE);
            helper.setText(R.id.item_pirce_coupon, item.getAmount() + "折");

            // Same 40% shrink of the trailing suffix character as for type 4.
            SpannableString sp = new SpannableString(tvPriceCoupon.getText().toString());
            sp.setSpan(new RelativeSizeSpan(0.4f), tvPriceCoupon.getText().length() - 1, tvPriceCoupon.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPriceCoupon.setText(sp);
        }

        String goods_limit = item.getGoods_limit();//1：代表全部商品可用
        // An empty or null value skips setText, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(goods_limit)) {
            if (goods_limit.equals("1")) {
                helper.setText(R.id.item_goods_limit_list, "全部商品可用");
            } else {
                helper.setText(R.id.item_goods_limit_list, "仅限部分茶类可用");
            }
        }

        // Read only for platform coupons, where it must be non-null; codes other than 1–4 set no
        // scope text.
        String use_scope = item.getUse_scope();
        if (pertain.equals("1")) {//代表这是平台
            if (use_scope.equals("1")) {
                helper.setText(R.id.item_scope_list, "全平台");
            } else if (use_scope.equals("2")) {
                helper.setText(R.id.item_scope_list, "仅限苹果平台");
            } else if (use_scope.equals("3")) {
                helper.setText(R.id.item_scope_list, "仅限安卓平台");
            } else if (use_scope.equals("4")) {
                helper.setText(R.id.item_scope_list, "仅限小程序平台");
            }
        } else if (pertain.equals("2")) {//代表这是商家
            // Shop coupons show the shop's name in place of a platform scope.
            helper.setText(R.id.item_scope_list, "仅限" + item.getShopname());
        }
    }
}
