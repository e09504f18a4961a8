/*
 * Finds the three views AgencyDistributeActivity declares with @BindView in a source view and
 * stores them into its fields. unbind nulls those fields and drops the target, so each binding can
 * be cleared exactly once.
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

public class AgencyDistributeActivity_ViewBinding implements Unbinder {
  private AgencyDistributeActivity target;

  @UiThread
  public AgencyDistributeActivity_ViewBinding(AgencyDistributeActivity target) {
    // With no source view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyDistributeActivity_ViewBinding(AgencyDistributeActivity target, View source) {
    this.target = target;

    // Each view is required and must match its field type; the error message names the field being
    // bound.
    target.recyclerAgencyDistribute = Utils.findRequiredViewAsType(source, R.id.recycler_agency_distribute, "field 'recyclerAgencyDistribute'", RecyclerView.class);
    target.smartRefreshDistribute = Utils.findRequiredViewAsType(source, R.id.smart_refresh_distribute, "field 'smartRefreshDistribute'", SmartRefreshLayout.class);
    target.llEmptyDistribute = Utils.findRequiredViewAsType(source, R.id.ll_empty_distribute, "field 'llEmptyDistribute'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyDistributeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAgencyDistribute = null;
    target.smartRefreshDistribute = null;
    target.llEmptyDistribute = null;
  }
}
