/*
 * Butter Knife binding for ShareCodeActivity: the constructor looks up each annotated view in the
 * source view, assigns it to the activity's fields, and attaches debouncing click listeners that
 * route four clickable views to onViewClicked. The four view fields keep those clickable views so
 * unbind can detach their listeners. A required lookup throws if its id is missing from the
 * layout, and unbind clears every field it set and may run only once.
 */
package lansabex.com.bigteaapp.modules.myshare;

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

public class ShareCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ShareCodeActivity target;

  private View view2131756214;

  private View view2131755894;

  private View view2131756211;

  private View view2131755897;

  @UiThread
  public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCodeActivity_ViewBinding(final ShareCodeActivity target, View source) {
    this.target = target;

    View view;
    // title_right_button is both a bound field and a click target, so it is found once, cast to
    // ImageView and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.title_right_button, "field 'titleRightButton' and method 'onViewClicked'");
    target.titleRightButton = Utils.castView(view, R.id.title_right_button, "field 'titleRightButton'", ImageView.class);
    view2131756214 = view;
    // Each listener forwards the clicked view, so onViewClicked tells the sources apart by id; the
    // debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.imgRcode = Utils.findRequiredViewAsType(source, R.id.img_rcode, "field 'imgRcode'", ImageView.class);
    target.llAlreadyInvite = Utils.findRequiredViewAsType(source, R.id.ll_already_invite, "field 'llAlreadyInvite'", LinearLayout.class);
    target.tvInviteStatus = Utils.findRequiredViewAsType(source, R.id.tv_invite_status, "field 'tvInviteStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_apply, "field 'tvInviteApply' and method 'onViewClicked'");
    target.tvInviteApply = Utils.castView(view, R.id.tv_invite_apply, "field 'tvInviteApply'", TextView.class);
    view2131756211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotActivicInvite = Utils.findRequiredViewAsType(source, R.id.ll_not_activic_invite, "field 'llNotActivicInvite'", LinearLayout.class);
    // img_share_invite_code and title_right_rl only receive listeners; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.img_share_invite_code, "method 'onViewClicked'");
    view2131755894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_rl, "method 'onViewClicked'");
    view2131755897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleRightButton = null;
    target.tvInviteCode = null;
    target.llLayout = null;
    target.imgRcode = null;
    target.llAlreadyInvite = null;
    target.tvInviteStatus = null;
    target.tvInviteApply = null;
    target.llNotActivicInvite = null;

    // Listeners are removed because each anonymous listener holds the target activity.
    view2131756214.setOnClickListener(null);
    view2131756214 = null;
    view2131756211.setOnClickListener(null);
    view2131756211 = null;
    view2131755894.setOnClickListener(null);
    view2131755894 = null;
    view2131755897.setOnClickListener(null);
    view2131755897 = null;
  }
}
