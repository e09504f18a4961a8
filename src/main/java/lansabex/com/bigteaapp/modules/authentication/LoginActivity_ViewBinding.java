/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks on nine of
 * them to LoginActivity.onClick. The constructor looks up every view by ID under a root view,
 * casts it to the field's type and, for clickable views, keeps the view and installs a debouncing
 * listener. unbind reverses both steps and must be called at most once, after construction.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

/**
 * Keeps the target and each clickable view so unbind can detach exactly the listeners it
 * installed.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  private View viewTvRegister;

  private View viewTvForget;

  private View viewBtLogin;

  private View viewLlWeChatLogin;

  private View viewLlFastLogin;

  private View viewImgVisible;

  private View viewTvPrivacy;

  private View viewTvPrivacyUser;

  private View viewImgBackLogin;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an ID is missing from the layout, so every bound ID must exist in
   * activity_login.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which adds to the ClickUtils.isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weChat_login, "field 'llWeChatLogin' and method 'onClick'");
    target.llWeChatLogin = Utils.castView(view, R.id.ll_weChat_login, "field 'llWeChatLogin'", LinearLayout.class);
    viewLlWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fast_login, "field 'llFastLogin' and method 'onClick'");
    target.llFastLogin = Utils.castView(view, R.id.ll_fast_login, "field 'llFastLogin'", LinearLayout.class);
    viewLlFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two input fields are bound without listeners; they are only read when the login button
    // is pressed.
    target.clearEtPhone = Utils.findRequiredViewAsType(source, R.id.clear_et_phone, "field 'clearEtPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_visible, "field 'imgVisible' and method 'onClick'");
    target.imgVisible = Utils.castView(view, R.id.img_visible, "field 'imgVisible'", ImageView.class);
    viewImgVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_user, "field 'tvPrivacyUser' and method 'onClick'");
    target.tvPrivacyUser = Utils.castView(view, R.id.tv_privacy_user, "field 'tvPrivacyUser'", TextView.class);
    viewTvPrivacyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_login, "field 'imgBackLogin' and method 'onClick'");
    target.imgBackLogin = Utils.castView(view, R.id.img_back_login, "field 'imgBackLogin'", ImageView.class);
    viewImgBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a click listener here, because initData attaches the agreement toggle itself.
    target.ivLoginCheck = Utils.findRequiredViewAsType(source, R.id.ivLoginCheck, "field 'ivLoginCheck'", ImageView.class);
  }

  /**
   * Throws if the bindings were already cleared, then nulls every field and removes the listeners
   * so the views no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.tvForget = null;
    target.btLogin = null;
    target.llWeChatLogin = null;
    target.llFastLogin = null;
    target.clearEtPhone = null;
    target.etPwd = null;
    target.imgVisible = null;
    target.tvPrivacy = null;
    target.tvPrivacyUser = null;
    target.imgBackLogin = null;
    target.ivLoginCheck = null;

    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewLlWeChatLogin.setOnClickListener(null);
    viewLlWeChatLogin = null;
    viewLlFastLogin.setOnClickListener(null);
    viewLlFastLogin = null;
    viewImgVisible.setOnClickListener(null);
    viewImgVisible = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvPrivacyUser.setOnClickListener(null);
    viewTvPrivacyUser = null;
    viewImgBackLogin.setOnClickListener(null);
    viewImgBackLogin = null;
  }
}
