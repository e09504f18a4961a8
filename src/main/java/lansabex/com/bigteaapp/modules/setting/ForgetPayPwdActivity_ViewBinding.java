/*
 * Binds ForgetPayPwdActivity's four views from a root view and sends clicks on the "get code" view
 * and the Next button to the same onViewClicked method, each through a debouncing listener. unbind
 * clears the activity's fields and removes both listeners, and works only once.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  private ForgetPayPwdActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can detach their
   * listeners after the activity fields are nulled.
   */
  private View tvGetCodeForgetPayView;

  private View btNextForgetPayView;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // The decor view is used as the root, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // etPhoneForgetPay is bound as a TextView, not an EditText. The activity only writes a hint
    // message into it.
    target.etPhoneForgetPay = Utils.findRequiredViewAsType(source, R.id.et_phone_forgetPay, "field 'etPhoneForgetPay'", TextView.class);
    target.etCodeForgetPay = Utils.findRequiredViewAsType(source, R.id.et_code_forgetPay, "field 'etCodeForgetPay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode_forgetPay, "field 'tvGetCodeForgetPay' and method 'onViewClicked'");
    target.tvGetCodeForgetPay = Utils.castView(view, R.id.tv_getCode_forgetPay, "field 'tvGetCodeForgetPay'", TextView.class);
    tvGetCodeForgetPayView = view;
    // Both listeners call the same onViewClicked, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_forgetPay, "field 'btNextForgetPay' and method 'onViewClicked'");
    target.btNextForgetPay = Utils.castView(view, R.id.bt_next_forgetPay, "field 'btNextForgetPay'", Button.class);
    btNextForgetPayView = view;
    // Debouncing drops rapid repeated taps, which limits duplicate verification requests.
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
    ForgetPayPwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneForgetPay = null;
    target.etCodeForgetPay = null;
    target.tvGetCodeForgetPay = null;
    target.btNextForgetPay = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    tvGetCodeForgetPayView.setOnClickListener(null);
    tvGetCodeForgetPayView = null;
    btNextForgetPayView.setOnClickListener(null);
    btNextForgetPayView = null;
  }
}
