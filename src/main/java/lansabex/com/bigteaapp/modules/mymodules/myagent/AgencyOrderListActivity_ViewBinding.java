/*
 * Binds the order list screen's three views by id under a root view into AgencyOrderListActivity's
 * fields, failing in the constructor if any id is missing or holds the wrong view type. unbind
 * nulls those fields and throws if called a second time.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgencyOrderListActivity_ViewBinding implements Unbinder {
  private AgencyOrderListActivity target;

  @UiThread
  public AgencyOrderListActivity_ViewBinding(AgencyOrderListActivity target) {
    // The window's decor view is the lookup root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyOrderListActivity_ViewBinding(AgencyOrderListActivity target, View source) {
    this.target = target;

    target.recyclerAgencyOrderList = Utils.findRequiredViewAsType(source, R.id.recycler_agency_order_list, "field 'recyclerAgencyOrderList'", RecyclerView.class);
    target.refreshAgencyOrderList = Utils.findRequiredViewAsType(source, R.id.refresh_agency_order_list, "field 'refreshAgencyOrderList'", SmartRefreshLayout.class);
    target.llEmptyOrderAgency = Utils.findRequiredViewAsType(source, R.id.ll_empty_order_agency, "field 'llEmptyOrderAgency'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyOrderListActivity target = this.target;
    // A null target means unbind already ran; the second call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAgencyOrderList = null;
    target.refreshAgencyOrderList = null;
    target.llEmptyOrderAgency = null;
  }
}
