/*
 * Connects AccountItemActivity to its layout by finding each view by id under a root view and
 * writing it into the matching activity field. The constructor covers the withdrawal progress
 * steps, the status lines, the time and order-code rows, and several single text fields. There are
 * no click handlers here, so unbind only clears fields. Binding must come before the activity
 * touches any of these fields, and unbind can run only once.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AccountItemActivity_ViewBinding implements Unbinder {
  private AccountItemActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public AccountItemActivity_ViewBinding(AccountItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the field
   * when the id is missing from source. A layout that drops any of these ids therefore fails here
   * at bind time rather than later with a null field.
   */
  @UiThread
  public AccountItemActivity_ViewBinding(AccountItemActivity target, View source) {
    this.target = target;

    // First withdrawal step: icon, status text and time, then viewWithDrawFirst, which is bound as
    // a plain View with no cast, so any view type in the layout fits.
    target.imgWithDrawFirst = Utils.findRequiredViewAsType(source, R.id.img_with_draw_first, "field 'imgWithDrawFirst'", ImageView.class);
    target.tvStatusFirst = Utils.findRequiredViewAsType(source, R.id.tv_status_first, "field 'tvStatusFirst'", TextView.class);
    target.tvWithDrawFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_first_time, "field 'tvWithDrawFirstTime'", TextView.class);
    target.viewWithDrawFirst = Utils.findRequiredView(source, R.id.view_with_draw_first, "field 'viewWithDrawFirst'");
    // The second step mirrors the first, including its plain View after the time.
    target.imgWithDrawSecond = Utils.findRequiredViewAsType(source, R.id.img_with_draw_second, "field 'imgWithDrawSecond'", ImageView.class);
    target.tvStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_status_second, "field 'tvStatusSecond'", TextView.class);
    target.tvWithDrawSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_second_time, "field 'tvWithDrawSecondTime'", TextView.class);
    target.viewWithDrawSecond = Utils.findRequiredView(source, R.id.view_with_draw_second, "field 'viewWithDrawSecond'");
    // The third step has an icon, status and time but no trailing plain View, unlike the first
    // two. The field name imgWithDrawThrid must match the activity's field exactly.
    target.imgWithDrawThrid = Utils.findRequiredViewAsType(source, R.id.img_with_draw_thrid, "field 'imgWithDrawThrid'", ImageView.class);
    target.tvStatusThird = Utils.findRequiredViewAsType(source, R.id.tv_status_third, "field 'tvStatusThird'", TextView.class);
    target.tvWithDrawThirdTime = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_third_time, "field 'tvWithDrawThirdTime'", TextView.class);
    target.llWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_with_draw, "field 'llWithDraw'", LinearLayout.class);
    // Two label and content text pairs for the account status, followed by the llOtherStatus row.
    target.tvStatusTypeFirstAccount = Utils.findRequiredViewAsType(source, R.id.tv_status_type_first_account, "field 'tvStatusTypeFirstAccount'", TextView.class);
    target.tvStatusTypeContentFirst = Utils.findRequiredViewAsType(source, R.id.tv_status_type_content_first, "field 'tvStatusTypeContentFirst'", TextView.class);
    target.tvStatusSecondAccount = Utils.findRequiredViewAsType(source, R.id.tv_status_second_account, "field 'tvStatusSecondAccount'", TextView.class);
    target.tvStatusTypeContentSecond = Utils.findRequiredViewAsType(source, R.id.tv_status_type_content_second, "field 'tvStatusTypeContentSecond'", TextView.class);
    target.llOtherStatus = Utils.findRequiredViewAsType(source, R.id.ll_other_status, "field 'llOtherStatus'", LinearLayout.class);
    // Each time or code TextView here is followed by the LinearLayout bound under the matching ll_
    // id: create time, audit time, payment data and order code.
    target.tvCreateTimeAccount = Utils.findRequiredViewAsType(source, R.id.tv_create_time_account, "field 'tvCreateTimeAccount'", TextView.class);
    target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
    target.tvAuditTimeAccount = Utils.findRequiredViewAsType(source, R.id.tv_audit_time_account, "field 'tvAuditTimeAccount'", TextView.class);
    target.llAuditTime = Utils.findRequiredViewAsType(source, R.id.ll_audit_time, "field 'llAuditTime'", LinearLayout.class);
    target.tvPaymentTimeAccount = Utils.findRequiredViewAsType(source, R.id.tv_payment_time_account, "field 'tvPaymentTimeAccount'", TextView.class);
    target.llPaymentData = Utils.findRequiredViewAsType(source, R.id.ll_payment_data, "field 'llPaymentData'", LinearLayout.class);
    target.tvOrderCodeAccount = Utils.findRequiredViewAsType(source, R.id.tv_order_code_account, "field 'tvOrderCodeAccount'", TextView.class);
    target.llOrderCode = Utils.findRequiredViewAsType(source, R.id.ll_order_code, "field 'llOrderCode'", LinearLayout.class);
    target.llStatusSecond = Utils.findRequiredViewAsType(source, R.id.ll_status_second, "field 'llStatusSecond'", LinearLayout.class);
    // The remaining fields are single TextViews with no row binding, except tvServiceCharge, which
    // is paired with llServiceCharge.
    target.tvAmountState = Utils.findRequiredViewAsType(source, R.id.tv_amount_state, "field 'tvAmountState'", TextView.class);
    target.tvStateHandle = Utils.findRequiredViewAsType(source, R.id.tv_state_handle, "field 'tvStateHandle'", TextView.class);
    target.tvDrawAccount = Utils.findRequiredViewAsType(source, R.id.tv_draw_account, "field 'tvDrawAccount'", TextView.class);
    target.tvDrawSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_draw_success_time, "field 'tvDrawSuccessTime'", TextView.class);
    target.tvTimeAccount = Utils.findRequiredViewAsType(source, R.id.tv_time_account, "field 'tvTimeAccount'", TextView.class);
    target.tvOrderIdAccount = Utils.findRequiredViewAsType(source, R.id.tv_order_id_account, "field 'tvOrderIdAccount'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.llServiceCharge = Utils.findRequiredViewAsType(source, R.id.ll_service_charge, "field 'llServiceCharge'", LinearLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
  }

  /**
   * Clears target first so a second call throws. Because this binding installs no listeners, there
   * is nothing to detach, and unbind only drops the field references.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order as the constructor's lookups. A field added to the
    // constructor needs its matching null here, or the activity keeps a view reference after
    // unbind.
    target.imgWithDrawFirst = null;
    target.tvStatusFirst = null;
    target.tvWithDrawFirstTime = null;
    target.viewWithDrawFirst = null;
    target.imgWithDrawSecond = null;
    target.tvStatusSecond = null;
    target.tvWithDrawSecondTime = null;
    target.viewWithDrawSecond = null;
    target.imgWithDrawThrid = null;
    target.tvStatusThird = null;
    target.tvWithDrawThirdTime = null;
    target.llWithDraw = null;
    target.tvStatusTypeFirstAccount = null;
    target.tvStatusTypeContentFirst = null;
    target.tvStatusSecondAccount = null;
    target.tvStatusTypeContentSecond = null;
    target.llOtherStatus = null;
    target.tvCreateTimeAccount = null;
    target.llCreateTime = null;
    target.tvAuditTimeAccount = null;
    target.llAuditTime = null;
    target.tvPaymentTimeAccount = null;
    target.llPaymentData = null;
    target.tvOrderCodeAccount = null;
    target.llOrderCode = null;
    target.llStatusSecond = null;
    target.tvAmountState = null;
    target.tvStateHandle = null;
    target.tvDrawAccount = null;
    target.tvDrawSuccessTime = null;
    target.tvTimeAccount = null;
    target.tvOrderIdAccount = null;
    target.tvServiceCharge = null;
    target.llServiceCharge = null;
    target.tvOrderCode = null;
  }
}
