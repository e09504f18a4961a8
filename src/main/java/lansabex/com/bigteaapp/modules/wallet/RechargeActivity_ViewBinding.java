/*
 * Binds RechargeActivity's amount field and two radio buttons, and routes clicks on the two
 * channel rows and the recharge button to onViewClicked. unbind clears the three fields and the
 * three listeners, and throws if it is called a second time.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * These raw views are stored only so unbind can detach their listeners, since the activity keeps
   * no fields for them.
   */
  private View wechatRechargeView;

  private View alipayRechargeView;

  private View rechargeButtonView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw at bind time if the layout lacks the id or the view is of another type.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    // Only "method" appears in the description because this view is a click target and not a
    // field.
    view = Utils.findRequiredView(source, R.id.ll_wechat_recharge, "method 'onViewClicked'");
    wechatRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_recharge, "method 'onViewClicked'");
    alipayRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onViewClicked'");
    rechargeButtonView = view;
    // Debouncing means taps arriving before the first is handled are dropped, so a quick double
    // tap on the button reaches onViewClicked once and sends one recharge request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above throw on any later call.
    this.target = null;

    target.etMoney = null;
    target.rbWechat = null;
    target.rbAlipay = null;

    // Each listener is detached before its reference is dropped, so none of the three views keeps
    // the activity alive.
    wechatRechargeView.setOnClickListener(null);
    wechatRechargeView = null;
    alipayRechargeView.setOnClickListener(null);
    alipayRechargeView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
