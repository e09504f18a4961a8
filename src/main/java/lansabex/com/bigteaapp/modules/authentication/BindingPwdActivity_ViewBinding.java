/*
 * Wires the password-binding screen. Two EditText fields and a TextView are found by id in the
 * source view and stored on the activity. The immediate-login text and the register button both
 * forward clicks to the activity's onViewClicked, which has to tell them apart by view id. The two
 * clicked views are kept in fields so unbind can detach their listeners; unbind also nulls the
 * activity's fields and throws if called a second time.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class BindingPwdActivity_ViewBinding implements Unbinder {
  private BindingPwdActivity target;

  private View viewImmLogin;

  private View viewRegister;

  @UiThread
  public BindingPwdActivity_ViewBinding(BindingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPwdActivity_ViewBinding(final BindingPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPwdRgBinding = Utils.findRequiredViewAsType(source, R.id.et_pwd_rgBinding, "field 'etPwdRgBinding'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_immLogin_rgBinding, "field 'tvImmLoginRgBinding' and method 'onViewClicked'");
    target.tvImmLoginRgBinding = Utils.castView(view, R.id.tv_immLogin_rgBinding, "field 'tvImmLoginRgBinding'", TextView.class);
    viewImmLogin = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The register button gets no field on the activity, so only its View is kept, in
    // viewRegister, for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    viewRegister = view;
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
    BindingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwdRgBinding = null;
    target.etInviteCode = null;
    target.tvImmLoginRgBinding = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes after unbind.
    viewImmLogin.setOnClickListener(null);
    viewImmLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
