/*
 * Connects AccountSettingActivity to its layout. The constructor finds each required view under
 * the source view, stores it in the activity's field, and, for clickable rows, attaches a
 * debouncing listener that forwards to onViewClicked. Click targets are also kept in private
 * fields, so unbind can detach their listeners after clearing the activity's fields. unbind can
 * succeed only once per binding.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as already cleared.
   */
  private AccountSettingActivity target;

  /**
   * These fields hold only the click targets. The two policy rows have no activity field, so these
   * references are the only way to remove their listeners later.
   */
  private View viewPersonInfo;
  private View viewAccountSecurity;
  private View viewAddressManage;
  private View viewFuncTickling;
  private View viewClearCache;
  private View viewAboutUs;
  private View viewExitLogin;
  private View viewUpdateVer;
  private View viewShareCode;
  private View viewToScore;
  private View viewPrivatePolicy;
  private View viewUserPolicy;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
    // castView checks the view against the declared type, LinearLayout here, before assigning it
    // to the activity.
    target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    viewPersonInfo = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled.
    // onViewClicked then applies its own ClickUtils check, so each tap passes two separate
    // filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_security, "field 'tvAccountSecurity' and method 'onViewClicked'");
    target.tvAccountSecurity = Utils.castView(view, R.id.tv_account_security, "field 'tvAccountSecurity'", TextView.class);
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manage, "field 'tvAddressManage' and method 'onViewClicked'");
    target.tvAddressManage = Utils.castView(view, R.id.tv_address_manage, "field 'tvAddressManage'", TextView.class);
    viewAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_func_tickling, "field 'tvFuncTickling' and method 'onViewClicked'");
    target.tvFuncTickling = Utils.castView(view, R.id.tv_func_tickling, "field 'tvFuncTickling'", TextView.class);
    viewFuncTickling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit_login, "field 'btExitLogin' and method 'onViewClicked'");
    target.btExitLogin = Utils.castView(view, R.id.bt_exit_login, "field 'btExitLogin'", TextView.class);
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in a single step, and no View field is
    // kept for them.
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.imgHeadSetting = Utils.findRequiredViewAsType(source, R.id.img_head_setting, "field 'imgHeadSetting'", ImageView.class);
    target.tvNameSetting = Utils.findRequiredViewAsType(source, R.id.tv_name_setting, "field 'tvNameSetting'", TextView.class);
    target.tvUpdateVer = Utils.findRequiredViewAsType(source, R.id.tv_update_ver, "field 'tvUpdateVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_ver, "field 'llUpdateVer' and method 'onViewClicked'");
    target.llUpdateVer = Utils.castView(view, R.id.ll_update_ver, "field 'llUpdateVer'", LinearLayout.class);
    viewUpdateVer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_code, "field 'llShareCode' and method 'onViewClicked'");
    target.llShareCode = Utils.castView(view, R.id.ll_share_code, "field 'llShareCode'", LinearLayout.class);
    viewShareCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_score, "field 'tvToScore' and method 'onViewClicked'");
    target.tvToScore = Utils.castView(view, R.id.tv_to_score, "field 'tvToScore'", TextView.class);
    viewToScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method, because the activity declares no field for this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "method 'onViewClicked'");
    viewPrivatePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "method 'onViewClicked'");
    viewUserPolicy = view;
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
    AccountSettingActivity target = this.target;
    // A second call throws IllegalStateException, so unbinding twice shows up immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a repeated call made during this method
    // fails at the check above.
    this.target = null;

    // From here on, any activity code that reads these fields gets null.
    target.llPersonInfo = null;
    target.tvAccountSecurity = null;
    target.tvAddressManage = null;
    target.tvFuncTickling = null;
    target.llClearCache = null;
    target.tvAboutUs = null;
    target.btExitLogin = null;
    target.tvClearCache = null;
    target.imgHeadSetting = null;
    target.tvNameSetting = null;
    target.tvUpdateVer = null;
    target.llUpdateVer = null;
    target.llShareCode = null;
    target.tvToScore = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // their callbacks.
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewAddressManage.setOnClickListener(null);
    viewAddressManage = null;
    viewFuncTickling.setOnClickListener(null);
    viewFuncTickling = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewUpdateVer.setOnClickListener(null);
    viewUpdateVer = null;
    viewShareCode.setOnClickListener(null);
    viewShareCode = null;
    viewToScore.setOnClickListener(null);
    viewToScore = null;
    viewPrivatePolicy.setOnClickListener(null);
    viewPrivatePolicy = null;
    viewUserPolicy.setOnClickListener(null);
    viewUserPolicy = null;
  }
}
