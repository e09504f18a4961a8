/*
 * Binds ComplainCenterActivity's tab layout and pager fields through ButterKnife, and unbind nulls
 * them again; a second unbind throws.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ComplainCenterActivity_ViewBinding implements Unbinder {
  private ComplainCenterActivity target;

  @UiThread
  public ComplainCenterActivity_ViewBinding(ComplainCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainCenterActivity_ViewBinding(ComplainCenterActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or has another view type.
    target.mTabLayoutOrderList = Utils.findRequiredViewAsType(source, R.id.tabLayout_order_list, "field 'mTabLayoutOrderList'", TabLayout.class);
    target.mViewPagerOrderList = Utils.findRequiredViewAsType(source, R.id.viewPager_order_list, "field 'mViewPagerOrderList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainCenterActivity target = this.target;
    // target doubles as the already-unbound flag, since it is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutOrderList = null;
    target.mViewPagerOrderList = null;
  }
}
