/*
 * Fills and clears the two @BindView fields of ExchangeGoodsServiceListFragment. The constructor,
 * which ButterKnife.bind runs from onCreateView, finds both views by id in the inflated layout; a
 * missing view or a view of the wrong type throws. unbind sets both fields to null.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeGoodsServiceListFragment_ViewBinding implements Unbinder {
  private ExchangeGoodsServiceListFragment target;

  @UiThread
  public ExchangeGoodsServiceListFragment_ViewBinding(ExchangeGoodsServiceListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerOrderList = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerOrderList'", RecyclerView.class);
    target.mRefreshOrderList = Utils.findRequiredViewAsType(source, R.id.refresh_order_list, "field 'mRefreshOrderList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGoodsServiceListFragment target = this.target;
    // A second unbind throws, so onDestroyView may call it only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerOrderList = null;
    target.mRefreshOrderList = null;
  }
}
