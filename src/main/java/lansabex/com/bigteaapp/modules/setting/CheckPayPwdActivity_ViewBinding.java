/*
 * Binds CheckPayPwdActivity's three views from a root view and sends the Next button's clicks to
 * onViewClicked through a debouncing listener. unbind undoes this once: it clears the activity
 * fields and detaches the listener.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.PasswordInputView;

public class CheckPayPwdActivity_ViewBinding implements Unbinder {
  private CheckPayPwdActivity target;

  private View btNextCheckPwdView;

  @UiThread
  public CheckPayPwdActivity_ViewBinding(CheckPayPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPayPwdActivity_ViewBinding(final CheckPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvCheckPay = Utils.findRequiredViewAsType(source, R.id.tv_checkPay, "field 'tvCheckPay'", TextView.class);
    target.passwordViewCheckPwd = Utils.findRequiredViewAsType(source, R.id.passwordView_checkPwd, "field 'passwordViewCheckPwd'", PasswordInputView.class);
    // The raw view is kept in btNextCheckPwdView so that unbind can still remove its listener
    // after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.bt_next_checkPwd, "field 'btNextCheckPwd' and method 'onViewClicked'");
    target.btNextCheckPwd = Utils.castView(view, R.id.bt_next_checkPwd, "field 'btNextCheckPwd'", Button.class);
    btNextCheckPwdView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // check requests.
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
    CheckPayPwdActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckPay = null;
    target.passwordViewCheckPwd = null;
    target.btNextCheckPwd = null;

    btNextCheckPwdView.setOnClickListener(null);
    btNextCheckPwdView = null;
  }
}
