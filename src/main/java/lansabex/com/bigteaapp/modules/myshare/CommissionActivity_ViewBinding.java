/*
 * Binds CommissionActivity's list field and refresh-layout field to the views with matching ids,
 * and sets both back to null on unbind so the activity keeps no view references.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // When no root view is given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target, View source) {
    this.target = target;

    // Each lookup needs a view of this id and type and fails at bind time, naming the field, if
    // none is found.
    target.recyclerCommission = Utils.findRequiredViewAsType(source, R.id.recycler_commission, "field 'recyclerCommission'", RecyclerView.class);
    target.refreshCommission = Utils.findRequiredViewAsType(source, R.id.refresh_commission, "field 'refreshCommission'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommission = null;
    target.refreshCommission = null;
  }
}
