/*
 * Binds the invite screen's rule text and invite view to InviteTeaManagerActivity fields, and
 * sends clicks on the invite view to its onViewClicked. unbind clears the fields and the listener,
 * and throws if called twice.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class InviteTeaManagerActivity_ViewBinding implements Unbinder {
  private InviteTeaManagerActivity target;

  /**
   * Held so that unbind can detach the click listener after the target's field is cleared.
   */
  private View imgInviteManagerView;

  @UiThread
  public InviteTeaManagerActivity_ViewBinding(InviteTeaManagerActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteTeaManagerActivity_ViewBinding(final InviteTeaManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvManagerRule = Utils.findRequiredViewAsType(source, R.id.tv_manager_rule, "field 'tvManagerRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_invite_manager, "field 'imgInviteManager' and method 'onViewClicked'");
    // The invite view is cast to TextView; the layout must declare it as one, or castView throws.
    target.imgInviteManager = Utils.castView(view, R.id.img_invite_manager, "field 'imgInviteManager'", TextView.class);
    imgInviteManagerView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched.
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
    InviteTeaManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagerRule = null;
    target.imgInviteManager = null;

    imgInviteManagerView.setOnClickListener(null);
    imgInviteManagerView = null;
  }
}
