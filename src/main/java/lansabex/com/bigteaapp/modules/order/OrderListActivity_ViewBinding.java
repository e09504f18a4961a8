/*
 * Connects OrderListActivity to its layout: finds the tab strip and ViewPager, and routes clicks
 * on the title's right button to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener.
 */
package lansabex.com.bigteaapp.modules.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.MySmartTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View titleRightView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing, or has another type, makes this lookup throw instead of
    // leaving the field null.
    target.tabLayoutOrderList = Utils.findRequiredViewAsType(source, R.id.tabLayout_order_list, "field 'tabLayoutOrderList'", MySmartTabLayout.class);
    target.viewPagerOrderList = Utils.findRequiredViewAsType(source, R.id.viewPager_order_list, "field 'viewPagerOrderList'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_right_rl, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutOrderList = null;
    target.viewPagerOrderList = null;

    // The click listener is removed, so the button no longer refers to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
