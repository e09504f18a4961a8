/*
 * Binds MyBankActivity's card list and its add-card row, sending row clicks to onViewClicked.
 * unbind clears both fields and the listener, so the activity is no longer reachable from its
 * views.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  private View llAddBankView;

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerMyBank = Utils.findRequiredViewAsType(source, R.id.recycler_my_bank, "field 'recyclerMyBank'", RecyclerView.class);
    // The add-card row is both a field and a click target, so it is looked up once. It is then
    // cast to LinearLayout for the field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_bank, "field 'llAddBank' and method 'onViewClicked'");
    target.llAddBank = Utils.castView(view, R.id.ll_add_bank, "field 'llAddBank'", LinearLayout.class);
    llAddBankView = view;
    // Clicks pass through a debouncing listener, so quick repeated taps collapse into one
    // onViewClicked call.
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
    MyBankActivity target = this.target;
    // Calling unbind twice throws. The target reference is dropped before the fields are nulled,
    // so the next call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyBank = null;
    target.llAddBank = null;

    llAddBankView.setOnClickListener(null);
    llAddBankView = null;
  }
}
