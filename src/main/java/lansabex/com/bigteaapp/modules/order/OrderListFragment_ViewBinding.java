/*
 * Looks up the recycler view and the refresh layout by id in a fragment's root view and stores
 * them in its fields; unbind clears them again. The constructor must run before those fields are
 * used.
 */
package lansabex.com.bigteaapp.modules.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.recyclerOrderList = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'recyclerOrderList'", RecyclerView.class);
    target.refreshOrderList = Utils.findRequiredViewAsType(source, R.id.refresh_order_list, "field 'refreshOrderList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind call fails the null check
    // above.
    this.target = null;

    target.recyclerOrderList = null;
    target.refreshOrderList = null;
  }
}
