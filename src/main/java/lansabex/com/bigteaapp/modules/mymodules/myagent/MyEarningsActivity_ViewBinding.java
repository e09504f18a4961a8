/*
 * Binds the tab layout, view pager and back row of MyEarningsActivity, routes back-row clicks to
 * onViewClicked, and releases all of them in unbind.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class MyEarningsActivity_ViewBinding implements Unbinder {
  private MyEarningsActivity target;

  private View viewTitleLeftRlEarnings;

  @UiThread
  public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has a different type, and
    // the message names the field.
    target.tabLayoutMyEarnings = Utils.findRequiredViewAsType(source, R.id.tabLayout_my_earnings, "field 'tabLayoutMyEarnings'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl_earnings, "field 'titleLeftRlEarnings' and method 'onViewClicked'");
    target.titleLeftRlEarnings = Utils.castView(view, R.id.title_left_rl_earnings, "field 'titleLeftRlEarnings'", RelativeLayout.class);
    viewTitleLeftRlEarnings = view;
    // The listener is debounced, so rapid repeat taps on the back row reach onViewClicked only
    // once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPagerMyEarnings = Utils.findRequiredViewAsType(source, R.id.viewPager_my_earnings, "field 'viewPagerMyEarnings'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutMyEarnings = null;
    target.titleLeftRlEarnings = null;
    target.viewPagerMyEarnings = null;

    // Detaching the listener ends the back row's reference to the activity.
    viewTitleLeftRlEarnings.setOnClickListener(null);
    viewTitleLeftRlEarnings = null;
  }
}
