/*
 * Wires ApplyResultActivity's image, message text and action button to views looked up by id, and
 * routes button clicks to onViewClicked. unbind nulls those fields and detaches the listener, and
 * it may be called only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ApplyResultActivity_ViewBinding implements Unbinder {
  private ApplyResultActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View viewAuditSubmit;

  @UiThread
  public ApplyResultActivity_ViewBinding(ApplyResultActivity target) {
    // Looks views up from the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyResultActivity_ViewBinding(final ApplyResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when an id is absent or the view's type does not
    // match.
    target.imgAuditResult = Utils.findRequiredViewAsType(source, R.id.img_audit_result, "field 'imgAuditResult'", ImageView.class);
    target.tvAuditResult = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'tvAuditResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_audit_submit, "field 'btAuditSubmit' and method 'onViewClicked'");
    target.btAuditSubmit = Utils.castView(view, R.id.bt_audit_submit, "field 'btAuditSubmit'", TextView.class);
    viewAuditSubmit = view;
    // The debouncing listener suppresses rapid repeat taps before calling onViewClicked.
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
    ApplyResultActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAuditResult = null;
    target.tvAuditResult = null;
    target.btAuditSubmit = null;

    viewAuditSubmit.setOnClickListener(null);
    viewAuditSubmit = null;
  }
}
