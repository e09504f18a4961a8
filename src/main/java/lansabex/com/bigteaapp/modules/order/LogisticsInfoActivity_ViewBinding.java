/*
 * Connects LogisticsInfoActivity to its layout. The constructor looks up each of the seven
 * annotated views by id and stores it in the activity's field. unbind later clears those fields,
 * and it may run only once. Every view is required, so a layout missing any of these ids makes
 * construction fail rather than leave a field null.
 */
package lansabex.com.bigteaapp.modules.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.customview.MyStepView;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target, View source) {
    this.target = target;

    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.tvLogisticsFirm = Utils.findRequiredViewAsType(source, R.id.tv_logistics_firm, "field 'tvLogisticsFirm'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", MyStepView.class);
    target.llEmptyLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.ll_empty_logistics_info, "field 'llEmptyLogisticsInfo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.ll_logistics_info, "field 'llLogisticsInfo'", LinearLayout.class);
    target.tvOrderCodeLogistics = Utils.findRequiredViewAsType(source, R.id.tv_order_code_logistics, "field 'tvOrderCodeLogistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second unbind call throws instead of doing nothing. Nulling target first makes any later
    // call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogisticsNum = null;
    target.tvLogisticsFirm = null;
    target.stepView = null;
    target.llEmptyLogisticsInfo = null;
    target.scrollView = null;
    target.llLogisticsInfo = null;
    target.tvOrderCodeLogistics = null;
  }
}
