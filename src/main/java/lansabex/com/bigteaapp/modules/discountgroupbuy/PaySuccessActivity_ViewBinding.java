/*
 * Wires PaySuccessActivity's amount TextView and finish-button click to the activity, and tears
 * both down on unbind. The button view is kept in a field so unbind can detach its listener after
 * the activity reference is gone.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Held only so unbind can remove the click listener. Clearing the activity field alone would not
   * reach the button.
   */
  private View viewBtnPayFinish;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoneyPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_money_pay_discount, "field 'tvMoneyPayDiscount'", TextView.class);
    // The description string appears in Butter Knife's error if the button id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_pay_finish, "method 'onViewClicked'");
    viewBtnPayFinish = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // double tap does not launch the result screen twice.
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyPayDiscount = null;

    // Removing the listener breaks the anonymous class's reference to the final target captured in
    // the constructor.
    viewBtnPayFinish.setOnClickListener(null);
    viewBtnPayFinish = null;
  }
}
