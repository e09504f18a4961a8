/*
 * Fills the nine view fields of a coupon row holder from a row view and empties them again on
 * unbind. Each lookup is required and typed, so a row layout that lacks one of these ids, or has a
 * view of another type under it, fails at bind time with a message naming the field. The holder's
 * constructor starts this binding for each newly inflated row.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ShopcartCouponFragment$ShopcartCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopcartCouponFragment.ShopcartCouponAdapter.ViewHolder target;

  /**
   * source is the inflated row root; target is kept so unbind can reach the same holder later.
   */
  @UiThread
  public ShopcartCouponFragment$ShopcartCouponAdapter$ViewHolder_ViewBinding(ShopcartCouponFragment.ShopcartCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemSymbolShopcart = Utils.findRequiredViewAsType(source, R.id.item_symbol_shopcart, "field 'itemSymbolShopcart'", TextView.class);
    target.itemPirceCoupon = Utils.findRequiredViewAsType(source, R.id.item_pirce_coupon, "field 'itemPirceCoupon'", TextView.class);
    target.tvTitleCoupon = Utils.findRequiredViewAsType(source, R.id.tv_title_coupon, "field 'tvTitleCoupon'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.rbShopcartCoupon = Utils.findRequiredViewAsType(source, R.id.rb_shopcart_coupon, "field 'rbShopcartCoupon'", ImageView.class);
    target.itemLlCouponBg = Utils.findRequiredViewAsType(source, R.id.item_ll_coupon_bg, "field 'itemLlCouponBg'", LinearLayout.class);
    target.itemLimitScopeShopcart = Utils.findRequiredViewAsType(source, R.id.item_limit_scope_shopcart, "field 'itemLimitScopeShopcart'", TextView.class);
    target.itemGoodsLimitShopcart = Utils.findRequiredViewAsType(source, R.id.item_goods_limit_shopcart, "field 'itemGoodsLimitShopcart'", TextView.class);
    target.itemLimitShopcart = Utils.findRequiredViewAsType(source, R.id.item_limit_shopcart, "field 'itemLimitShopcart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartCouponFragment.ShopcartCouponAdapter.ViewHolder target = this.target;
    // Clearing target before anything else makes any later unbind call throw, and nulling the
    // fields drops the holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSymbolShopcart = null;
    target.itemPirceCoupon = null;
    target.tvTitleCoupon = null;
    target.itemTvDate = null;
    target.rbShopcartCoupon = null;
    target.itemLlCouponBg = null;
    target.itemLimitScopeShopcart = null;
    target.itemGoodsLimitShopcart = null;
    target.itemLimitShopcart = null;
  }
}
