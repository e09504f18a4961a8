/*
 * Attaches RegisterActivity's phone and code inputs, its get-code text and its next button by id.
 * Clicks on the last two go to onViewClicked, which tells them apart by view id. The two clickable
 * views are also kept here, so unbind can strip their listeners after nulling the activity's
 * fields. Binding starts from the window's decor view unless a root is given, and unbind may be
 * called once.
 */
package lansabex.com.bigteaapp.modules.authentication;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View getCodeView;
  private View nextView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.etPhoneRg = Utils.findRequiredViewAsType(source, R.id.et_phone_rg, "field 'etPhoneRg'", EditText.class);
    target.etCodeRg = Utils.findRequiredViewAsType(source, R.id.et_code_rg, "field 'etCodeRg'", EditText.class);
    View view;
    // Found and cast in two steps because the same view serves both as a field and as a click
    // target; the description names both in any error.
    view = Utils.findRequiredView(source, R.id.tv_getCode_rg, "field 'tvGetCodeRg' and method 'onViewClicked'");
    target.tvGetCodeRg = Utils.castView(view, R.id.tv_getCode_rg, "field 'tvGetCodeRg'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores a click arriving while a previous one is still being
    // handled, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_rg, "field 'btNextRg' and method 'onViewClicked'");
    target.btNextRg = Utils.castView(view, R.id.bt_next_rg, "field 'btNextRg'", Button.class);
    nextView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail the check above.
    this.target = null;

    target.etPhoneRg = null;
    target.etCodeRg = null;
    target.tvGetCodeRg = null;
    target.btNextRg = null;

    // Removing the listeners drops their hold on the activity, which they reference through
    // target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
