/*
 * Binds ShopcartHelpSuccessActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's package-visible fields, and routes clicks on the invite button
 * and the order-detail text to onViewClicked. unbind() reverses all of this and may run only once
 * per binding object.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ShopcartHelpSuccessActivity_ViewBinding implements Unbinder {
  private ShopcartHelpSuccessActivity target;

  private View inviteHelpView;
  private View orderDetailView;

  @UiThread
  public ShopcartHelpSuccessActivity_ViewBinding(ShopcartHelpSuccessActivity activity) {
    // Looks views up from the window's decor view, so the content view must already be set when
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShopcartHelpSuccessActivity_ViewBinding(final ShopcartHelpSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imgGroupbuyHeaderHelp = Utils.findRequiredViewAsType(source, R.id.img_groupbuy_header_help, "field 'imgGroupbuyHeaderHelp'", ImageView.class);
    target.tvRemainNumHelp = Utils.findRequiredViewAsType(source, R.id.tv_remain_num_help, "field 'tvRemainNumHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_help, "field 'btnInviteHelp' and method 'onViewClicked'");
    target.btnInviteHelp = Utils.castView(view, R.id.btn_invite_help, "field 'btnInviteHelp'", Button.class);
    // The clickable views are also kept here so that unbind() can detach their listeners after the
    // activity's fields are cleared.
    inviteHelpView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_help, "field 'tvOrderDetailHelp' and method 'onViewClicked'");
    target.tvOrderDetailHelp = Utils.castView(view, R.id.tv_order_detail_help, "field 'tvOrderDetailHelp'", TextView.class);
    orderDetailView = view;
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
    ShopcartHelpSuccessActivity target = this.target;
    // target is cleared first, so a second unbind() throws IllegalStateException instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGroupbuyHeaderHelp = null;
    target.tvRemainNumHelp = null;
    target.btnInviteHelp = null;
    target.tvOrderDetailHelp = null;

    inviteHelpView.setOnClickListener(null);
    inviteHelpView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
  }
}
