/*
 * Binds ForgetPwdActivity's five views by id under a root view into the activity's fields. Clicks
 * on three of these views go to onViewClicked. unbind clears the fields and removes those
 * listeners, and throws if it is called again.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Separate references to the three clickable views let unbind remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewGetCode;

  private View viewContact;

  private View viewNext;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searching from the decor view covers the whole window, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is absent or the view has
    // another type.
    target.etPhoneForget = Utils.findRequiredViewAsType(source, R.id.et_phone_forget, "field 'etPhoneForget'", EditText.class);
    target.etCodeForget = Utils.findRequiredViewAsType(source, R.id.et_code_forget, "field 'etCodeForget'", EditText.class);
    // The lookup and the cast are split so the same View is both stored and given a debouncing
    // listener. The listener passes the clicked view to onViewClicked, which switches on its id.
    view = Utils.findRequiredView(source, R.id.tv_getCode_forget, "field 'tvGetCodeForget' and method 'onViewClicked'");
    target.tvGetCodeForget = Utils.castView(view, R.id.tv_getCode_forget, "field 'tvGetCodeForget'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_forget, "field 'btNextForget' and method 'onViewClicked'");
    target.btNextForget = Utils.castView(view, R.id.bt_next_forget, "field 'btNextForget'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_forget, "field 'tvContactForget' and method 'onViewClicked'");
    target.tvContactForget = Utils.castView(view, R.id.tv_contact_forget, "field 'tvContactForget'", TextView.class);
    viewContact = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneForget = null;
    target.etCodeForget = null;
    target.tvGetCodeForget = null;
    target.btNextForget = null;
    target.tvContactForget = null;

    // Removing the listeners releases the anonymous listeners that capture the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
