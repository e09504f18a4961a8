/*
 * Connects the coupon tabs screen to its layout. It binds the TabLayout and ViewPager into the
 * activity's fields and routes clicks on the title bar's left area to onViewClicked. unbind nulls
 * the fields and removes that listener.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewTitleLeftRl;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayoutCouponList = Utils.findRequiredViewAsType(source, R.id.tabLayout_coupon_list, "field 'tabLayoutCouponList'", TabLayout.class);
    target.viewPagerCouponList = Utils.findRequiredViewAsType(source, R.id.viewPager_coupon_list, "field 'viewPagerCouponList'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'onViewClicked'");
    viewTitleLeftRl = view;
    // DebouncingOnClickListener ignores a second click that follows too closely, so a double tap
    // doesn't call onViewClicked, and so finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutCouponList = null;
    target.viewPagerCouponList = null;

    // Removing the listener drops the anonymous class's reference to the activity once the
    // bindings are cleared.
    viewTitleLeftRl.setOnClickListener(null);
    viewTitleLeftRl = null;
  }
}
