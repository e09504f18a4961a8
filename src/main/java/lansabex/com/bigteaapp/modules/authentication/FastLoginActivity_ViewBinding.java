/*
 * Connects a FastLoginActivity to its layout. Each view it needs is found by id under a root view,
 * cast to its widget type and stored in a field of the activity. Four of these views also get
 * click listeners that forward to the activity's onClick. The lookups happen at once in the
 * constructor, so the content view must already be set, and unbind undoes the work of one
 * construction.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class FastLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private FastLoginActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are cleared.
   */
  private View viewGetCode;

  private View viewLogin;

  private View viewPrivacy;

  private View viewPrivacyUser;

  @UiThread
  public FastLoginActivity_ViewBinding(FastLoginActivity target) {
    // Searching from the window's decor view lets any view in the activity's whole window be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastLoginActivity_ViewBinding(final FastLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception with the quoted description if the id is missing or
    // the view has another type, so a layout without one of these views fails here.
    target.loginLogoFastLogin = Utils.findRequiredViewAsType(source, R.id.login_logo_fastLogin, "field 'loginLogoFastLogin'", ImageView.class);
    target.etPhoneFastLogin = Utils.findRequiredViewAsType(source, R.id.clear_et_phone_fastLogin, "field 'etPhoneFastLogin'", EditText.class);
    target.etCodeFastLogin = Utils.findRequiredViewAsType(source, R.id.clear_et_code_fastLogin, "field 'etCodeFastLogin'", EditText.class);
    // The lookup and the cast are split so the same View can be both stored and given a listener.
    // Each click passes through ButterKnife's debouncing listener to onClick with the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.tv_getCode_fastLogin, "field 'tvGetCodeFastLogin' and method 'onClick'");
    target.tvGetCodeFastLogin = Utils.castView(view, R.id.tv_getCode_fastLogin, "field 'tvGetCodeFastLogin'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_fastLogin, "field 'btLoginFastLogin' and method 'onClick'");
    target.btLoginFastLogin = Utils.castView(view, R.id.bt_login_fastLogin, "field 'btLoginFastLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_fast, "field 'tvPrivacyFast' and method 'onClick'");
    target.tvPrivacyFast = Utils.castView(view, R.id.tv_privacy_fast, "field 'tvPrivacyFast'", TextView.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_user_fast, "field 'tvPrivacyUserFast' and method 'onClick'");
    target.tvPrivacyUserFast = Utils.castView(view, R.id.tv_privacy_user_fast, "field 'tvPrivacyUserFast'", TextView.class);
    viewPrivacyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLoginCheck = Utils.findRequiredViewAsType(source, R.id.ivLoginCheck, "field 'ivLoginCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLogoFastLogin = null;
    target.etPhoneFastLogin = null;
    target.etCodeFastLogin = null;
    target.tvGetCodeFastLogin = null;
    target.btLoginFastLogin = null;
    target.tvPrivacyFast = null;
    target.tvPrivacyUserFast = null;
    target.ivLoginCheck = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity through
    // the final target parameter.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewPrivacyUser.setOnClickListener(null);
    viewPrivacyUser = null;
  }
}
