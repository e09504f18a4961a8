/*
 * Binds the coupon activity's tab strip and view pager to its fields by looking them up in a view
 * tree, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set when it runs.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ShopcartCouponActivity_ViewBinding implements Unbinder {
  private ShopcartCouponActivity target;

  @UiThread
  public ShopcartCouponActivity_ViewBinding(ShopcartCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopcartCouponActivity_ViewBinding(ShopcartCouponActivity target, View source) {
    this.target = target;

    target.tabLayoutShopcartCoupon = Utils.findRequiredViewAsType(source, R.id.tabLayout_shopcart, "field 'tabLayoutShopcartCoupon'", TabLayout.class);
    target.viewPagerShopcartCoupon = Utils.findRequiredViewAsType(source, R.id.viewPager_shopcart_coupon, "field 'viewPagerShopcartCoupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartCouponActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutShopcartCoupon = null;
    target.viewPagerShopcartCoupon = null;
  }
}
