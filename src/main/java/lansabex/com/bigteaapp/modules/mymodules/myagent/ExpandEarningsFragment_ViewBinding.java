/*
 * Binds the earnings fragment's views from an inflated layout into its fields, and clears them
 * again on unbind. The single constructor takes both the fragment and the view to search, since a
 * fragment has no window of its own. No click listeners are attached, so unbind only nulls fields,
 * and it throws if called a second time.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.NoScrollViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpandEarningsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private ExpandEarningsFragment target;

  @UiThread
  public ExpandEarningsFragment_ViewBinding(ExpandEarningsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, and the error message names the field.
    target.tabLayoutExpandEarnings = Utils.findRequiredViewAsType(source, R.id.tabLayout_expand_earnings, "field 'tabLayoutExpandEarnings'", TabLayout.class);
    target.viewPagerExpandEarnings = Utils.findRequiredViewAsType(source, R.id.viewPager_expand_earnings, "field 'viewPagerExpandEarnings'", NoScrollViewPager.class);
    target.radioButtonFirst = Utils.findRequiredViewAsType(source, R.id.radio_button_first, "field 'radioButtonFirst'", RadioButton.class);
    // These views are bound as plain View, so any view type in the layout is accepted; the
    // fragment only changes their visibility.
    target.viewFirst = Utils.findRequiredView(source, R.id.view_first, "field 'viewFirst'");
    target.radioButtonSecond = Utils.findRequiredViewAsType(source, R.id.radio_button_second, "field 'radioButtonSecond'", RadioButton.class);
    target.viewSecond = Utils.findRequiredView(source, R.id.view_second, "field 'viewSecond'");
    target.radioButtonThird = Utils.findRequiredViewAsType(source, R.id.radio_button_third, "field 'radioButtonThird'", RadioButton.class);
    target.viewThird = Utils.findRequiredView(source, R.id.view_third, "field 'viewThird'");
    target.radioButtonFour = Utils.findRequiredViewAsType(source, R.id.radio_button_four, "field 'radioButtonFour'", RadioButton.class);
    target.radioGroupEarnings = Utils.findRequiredViewAsType(source, R.id.radio_group_earnings, "field 'radioGroupEarnings'", RadioGroup.class);
    target.recyclerEarningOrderList = Utils.findRequiredViewAsType(source, R.id.recycler_earning_order_list, "field 'recyclerEarningOrderList'", RecyclerView.class);
    target.refreshEarningOrderList = Utils.findRequiredViewAsType(source, R.id.refresh_earning_order_list, "field 'refreshEarningOrderList'", SmartRefreshLayout.class);
    target.llEmptyExpandEarnings = Utils.findRequiredViewAsType(source, R.id.ll_empty_expand_earnings, "field 'llEmptyExpandEarnings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandEarningsFragment target = this.target;
    // Makes a second unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's request callbacks see that its views are gone;
    // ExpandEarningsFragment checks refreshEarningOrderList for null before touching any view.
    target.tabLayoutExpandEarnings = null;
    target.viewPagerExpandEarnings = null;
    target.radioButtonFirst = null;
    target.viewFirst = null;
    target.radioButtonSecond = null;
    target.viewSecond = null;
    target.radioButtonThird = null;
    target.viewThird = null;
    target.radioButtonFour = null;
    target.radioGroupEarnings = null;
    target.recyclerEarningOrderList = null;
    target.refreshEarningOrderList = null;
    target.llEmptyExpandEarnings = null;
  }
}
