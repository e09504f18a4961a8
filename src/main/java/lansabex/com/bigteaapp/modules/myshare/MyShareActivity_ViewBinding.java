/*
 * Binds MyShareActivity's earnings text field and connects three clickable views to its
 * onViewClicked handler through debouncing listeners. It keeps references to the clickable views
 * so that unbind can remove their listeners, and unbind clears everything and throws if it is
 * called a second time.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View viewMyInviteCode;

  private View viewCommissionDetail;

  private View viewMyTeam;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoneyEarning = Utils.findRequiredViewAsType(source, R.id.tv_money_earning, "field 'tvMoneyEarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_invite_code, "method 'onViewClicked'");
    viewMyInviteCode = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, and onViewClicked picks the action from its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commission_detail, "method 'onViewClicked'");
    viewCommissionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_team, "method 'onViewClicked'");
    viewMyTeam = view;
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
    MyShareActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyEarning = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    viewMyInviteCode.setOnClickListener(null);
    viewMyInviteCode = null;
    viewCommissionDetail.setOnClickListener(null);
    viewCommissionDetail = null;
    viewMyTeam.setOnClickListener(null);
    viewMyTeam = null;
  }
}
