/*
 * Connects a RegisterVertifyActivity to the views in its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward to the activity's onClick or onViewClicked. unbind reverses all of this. Each
 * clickable view is also kept in a private field so that unbind can detach its listener after the
 * activity's fields are cleared.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class RegisterVertifyActivity_ViewBinding implements Unbinder {
  private RegisterVertifyActivity target;

  /**
   * Held only so that unbind can remove this button's listener.
   */
  private View viewSubmit;

  private View viewImgVisible;

  private View viewImgVisibleComfirm;

  @UiThread
  public RegisterVertifyActivity_ViewBinding(RegisterVertifyActivity target) {
    // Lookups search the whole window, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterVertifyActivity_ViewBinding(final RegisterVertifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the description string is used
    // in that error message.
    target.etPwdRgVertify = Utils.findRequiredViewAsType(source, R.id.et_pwd_rgVertify, "field 'etPwdRgVertify'", EditText.class);
    target.etConfirmRgVertify = Utils.findRequiredViewAsType(source, R.id.et_confirm_rgVertify, "field 'etConfirmRgVertify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit_rgVertify, "field 'btSubmitRgVertify' and method 'onClick'");
    target.btSubmitRgVertify = Utils.castView(view, R.id.bt_submit_rgVertify, "field 'btSubmitRgVertify'", Button.class);
    viewSubmit = view;
    // Submit clicks go to onClick, which receives the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInvateCode = Utils.findRequiredViewAsType(source, R.id.et_invate_code, "field 'etInvateCode'", EditText.class);
    target.layoutInvateCode = Utils.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_visible, "field 'imgVisible' and method 'onViewClicked'");
    target.imgVisible = Utils.castView(view, R.id.img_visible, "field 'imgVisible'", ImageView.class);
    viewImgVisible = view;
    // Both eye icons go to the same onViewClicked, so the activity must tell them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_visible_comfirm, "field 'imgVisibleComfirm' and method 'onViewClicked'");
    target.imgVisibleComfirm = Utils.castView(view, R.id.img_visible_comfirm, "field 'imgVisibleComfirm'", ImageView.class);
    viewImgVisibleComfirm = view;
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
    RegisterVertifyActivity target = this.target;
    // A null target marks an instance that is already unbound, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwdRgVertify = null;
    target.etConfirmRgVertify = null;
    target.btSubmitRgVertify = null;
    target.etInvateCode = null;
    target.layoutInvateCode = null;
    target.imgVisible = null;
    target.imgVisibleComfirm = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // referring to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewImgVisible.setOnClickListener(null);
    viewImgVisible = null;
    viewImgVisibleComfirm.setOnClickListener(null);
    viewImgVisibleComfirm = null;
  }
}
