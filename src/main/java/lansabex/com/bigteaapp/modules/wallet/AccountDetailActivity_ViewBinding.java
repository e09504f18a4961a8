/*
 * Connects AccountDetailActivity to its layout. The constructor finds each view by id under a root
 * view and stores it in the activity's fields, and it routes clicks on both summary rows to
 * onViewClicked through a debouncing listener. unbind reverses this and can run only once.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  private View viewAllExpend;

  private View viewAllIncome;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvAllExpend = Utils.findRequiredViewAsType(source, R.id.tv_all_expend, "field 'tvAllExpend'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    target.recyclerAccountDetail = Utils.findRequiredViewAsType(source, R.id.recycler_account_detail, "field 'recyclerAccountDetail'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The expense row is kept in viewAllExpend so unbind can detach its listener. The debouncing
    // listener filters out quick repeat clicks before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_all_expend, "field 'llAllExpend' and method 'onViewClicked'");
    target.llAllExpend = Utils.castView(view, R.id.ll_all_expend, "field 'llAllExpend'", LinearLayout.class);
    viewAllExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The income row is wired the same way and feeds the same onViewClicked, which tells the two
    // rows apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_all_income, "field 'llAllIncome' and method 'onViewClicked'");
    target.llAllIncome = Utils.castView(view, R.id.ll_all_income, "field 'llAllIncome'", LinearLayout.class);
    viewAllIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllExpendname = Utils.findRequiredViewAsType(source, R.id.tv_all_expendname, "field 'tvAllExpendname'", TextView.class);
    target.tvAllIncomename = Utils.findRequiredViewAsType(source, R.id.tv_all_incomename, "field 'tvAllIncomename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call throws instead of clearing twice. The kept rows
    // lose their listeners so they no longer call into the activity.
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllExpend = null;
    target.tvAllIncome = null;
    target.recyclerAccountDetail = null;
    target.refresh = null;
    target.llAllExpend = null;
    target.llAllIncome = null;
    target.tvAllExpendname = null;
    target.tvAllIncomename = null;

    viewAllExpend.setOnClickListener(null);
    viewAllExpend = null;
    viewAllIncome.setOnClickListener(null);
    viewAllIncome = null;
  }
}
