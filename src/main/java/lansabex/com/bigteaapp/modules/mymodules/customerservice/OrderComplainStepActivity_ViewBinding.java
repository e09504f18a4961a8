/*
 * Binds the views of OrderComplainStepActivity's layout onto that activity's fields, and clears
 * those fields again on unbind. The constructor must run after the activity's content view exists,
 * since it looks up each view by id inside the source view and casts it to the field's type.
 * unbind() nulls the same fields and may be called only once per binding object. It needs no other
 * call order.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.ComplainStepView;

public class OrderComplainStepActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here to detect a
   * second call.
   */
  private OrderComplainStepActivity target;

  @UiThread
  public OrderComplainStepActivity_ViewBinding(OrderComplainStepActivity target) {
    // Searches the whole window, so every bound id must be somewhere in the activity's current
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComplainStepActivity_ViewBinding(OrderComplainStepActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class fails here, and the
    // quoted field name identifies which binding broke.
    target.mComplainStepStatus = Utils.findRequiredViewAsType(source, R.id.complain_step_status, "field 'mComplainStepStatus'", ImageView.class);
    target.mCompalinStepName = Utils.findRequiredViewAsType(source, R.id.compalin_step_name, "field 'mCompalinStepName'", TextView.class);
    target.mComplainCteateTime = Utils.findRequiredViewAsType(source, R.id.complain_cteate_time, "field 'mComplainCteateTime'", TextView.class);
    target.mComplainStepView = Utils.findRequiredViewAsType(source, R.id.complain_step_view, "field 'mComplainStepView'", ComplainStepView.class);
    target.mCompalinMessage = Utils.findRequiredViewAsType(source, R.id.compalin_message, "field 'mCompalinMessage'", TextView.class);
    target.mCompalinReason = Utils.findRequiredViewAsType(source, R.id.compalin_reason, "field 'mCompalinReason'", TextView.class);
    target.mCompalinStatement = Utils.findRequiredViewAsType(source, R.id.compalin_statement, "field 'mCompalinStatement'", TextView.class);
    target.mCompalinRecycler = Utils.findRequiredViewAsType(source, R.id.compalin_recycler, "field 'mCompalinRecycler'", RecyclerView.class);
    target.mCompalinCancel = Utils.findRequiredViewAsType(source, R.id.compalin_cancel, "field 'mCompalinCancel'", TextView.class);
    target.mComplainOrderId = Utils.findRequiredViewAsType(source, R.id.complain_order_id, "field 'mComplainOrderId'", TextView.class);
    target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    target.mMStepRecycler = Utils.findRequiredViewAsType(source, R.id.mStepRecycler, "field 'mMStepRecycler'", RecyclerView.class);
    target.complainVoucher = Utils.findRequiredViewAsType(source, R.id.complain_voucher, "field 'complainVoucher'", LinearLayout.class);
    target.compalinCancleLl = Utils.findRequiredViewAsType(source, R.id.compalin_cancle_ll, "field 'compalinCancleLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplainStepActivity target = this.target;
    // A second unbind() throws rather than passing silently, so each binding object has exactly
    // one working unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be cleared even though the shared reference is already
    // null.
    this.target = null;

    target.mComplainStepStatus = null;
    target.mCompalinStepName = null;
    target.mComplainCteateTime = null;
    target.mComplainStepView = null;
    target.mCompalinMessage = null;
    target.mCompalinReason = null;
    target.mCompalinStatement = null;
    target.mCompalinRecycler = null;
    target.mCompalinCancel = null;
    target.mComplainOrderId = null;
    target.mLlMessage = null;
    target.mMStepRecycler = null;
    target.complainVoucher = null;
    target.compalinCancleLl = null;
  }
}
