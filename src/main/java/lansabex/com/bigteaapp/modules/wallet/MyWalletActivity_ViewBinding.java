/*
 * Connects MyWalletActivity's balance text views and its four tappable entries to the layout. Each
 * entry is looked up once, stored in the activity's field with its declared type, and given a
 * debouncing listener that forwards to onViewClicked, which tells them apart by view id. unbind
 * nulls all seven fields, detaches the four listeners, and may run only once per binding.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The four raw view references exist only so unbind can remove their listeners.
   */
  private View withDrawView;

  private View rechargeView;

  private View balanceDetailView;

  private View myBankView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // These three views are bound as fields only and get no click handling.
    target.tvAllBalance = Utils.findRequiredViewAsType(source, R.id.tv_all_balance, "field 'tvAllBalance'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.tvFrozenBalance = Utils.findRequiredViewAsType(source, R.id.tv_frozen_balance, "field 'tvFrozenBalance'", TextView.class);
    // A missing id throws at bind time, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_with_draw, "field 'tvWithDraw' and method 'onViewClicked'");
    // castView checks that the view really is a DrawableCenterTextView and throws if the layout
    // declares another class.
    target.tvWithDraw = Utils.castView(view, R.id.tv_with_draw, "field 'tvWithDraw'", DrawableCenterTextView.class);
    withDrawView = view;
    // All four listeners pass the clicked view on, so onViewClicked switches on its id. Debouncing
    // drops quick repeat taps, which keeps a double tap from sending two card-list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", DrawableCenterTextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_detail, "field 'tvBalanceDetail' and method 'onViewClicked'");
    target.tvBalanceDetail = Utils.castView(view, R.id.tv_balance_detail, "field 'tvBalanceDetail'", TextView.class);
    balanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bank, "field 'tvMyBank' and method 'onViewClicked'");
    target.tvMyBank = Utils.castView(view, R.id.tv_my_bank, "field 'tvMyBank'", TextView.class);
    myBankView = view;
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
    MyWalletActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllBalance = null;
    target.tvAvailableBalance = null;
    target.tvFrozenBalance = null;
    target.tvWithDraw = null;
    target.tvRecharge = null;
    target.tvBalanceDetail = null;
    target.tvMyBank = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    withDrawView.setOnClickListener(null);
    withDrawView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    balanceDetailView.setOnClickListener(null);
    balanceDetailView = null;
    myBankView.setOnClickListener(null);
    myBankView = null;
  }
}
