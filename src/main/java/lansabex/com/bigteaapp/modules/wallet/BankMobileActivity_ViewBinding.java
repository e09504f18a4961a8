/*
 * Wires BankMobileActivity's three annotated fields and its next-button handler to views found
 * under a root view. The one-argument constructor uses the window's decor view as that root, and
 * unbind undoes every assignment.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class BankMobileActivity_ViewBinding implements Unbinder {
  private BankMobileActivity target;

  private View btNextView;

  @UiThread
  public BankMobileActivity_ViewBinding(BankMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankMobileActivity_ViewBinding(final BankMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    // The raw view is kept only so unbind can detach its listener later.
    btNextView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // double tap does not open the next screen twice.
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
    BankMobileActivity target = this.target;
    // A second unbind is an error rather than a no-op. Clearing target first is what makes the
    // next call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;
    target.tvCardType = null;
    target.etMobile = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
