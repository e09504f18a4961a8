/*
 * Binds the activity's RecyclerView and SmartRefreshLayout fields by view id and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so both views must
 * already be in the content view when it runs.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountGroupListActivity_ViewBinding implements Unbinder {
  private DiscountGroupListActivity target;

  @UiThread
  public DiscountGroupListActivity_ViewBinding(DiscountGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountGroupListActivity_ViewBinding(DiscountGroupListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its message.
    target.recyclerDiscountGroupList = Utils.findRequiredViewAsType(source, R.id.recycler_discount_group_list, "field 'recyclerDiscountGroupList'", RecyclerView.class);
    target.refreshDiscountGroupList = Utils.findRequiredViewAsType(source, R.id.refresh_discount_group_list, "field 'refreshDiscountGroupList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountGroupListActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws IllegalStateException
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDiscountGroupList = null;
    target.refreshDiscountGroupList = null;
  }
}
