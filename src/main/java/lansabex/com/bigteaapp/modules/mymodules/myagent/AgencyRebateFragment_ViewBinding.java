/*
 * Looks up the three views that AgencyRebateFragment binds under the fragment's layout root and
 * assigns them to its fields. unbind sets those fields to null and throws if called a second time;
 * the nulls are what the fragment's callbacks check to tell that the view is gone.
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

public class AgencyRebateFragment_ViewBinding implements Unbinder {
  private AgencyRebateFragment target;

  @UiThread
  public AgencyRebateFragment_ViewBinding(AgencyRebateFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout with the matching type, or the lookup throws with the
    // quoted field name.
    target.recyclerRebate = Utils.findRequiredViewAsType(source, R.id.recycler_rebate, "field 'recyclerRebate'", RecyclerView.class);
    target.smartRefreshRebate = Utils.findRequiredViewAsType(source, R.id.smart_refresh_rebate, "field 'smartRefreshRebate'", SmartRefreshLayout.class);
    target.llEmptyRebate = Utils.findRequiredViewAsType(source, R.id.ll_empty_rebate, "field 'llEmptyRebate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyRebateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRebate = null;
    target.smartRefreshRebate = null;
    target.llEmptyRebate = null;
  }
}
