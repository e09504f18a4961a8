/*
 * Binds and unbinds the fragment's single RecyclerView field: the constructor looks the view up by
 * id in the inflated root and assigns it, and unbind sets it back to null.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class DiscountGroupFragment_ViewBinding implements Unbinder {
  private DiscountGroupFragment target;

  @UiThread
  public DiscountGroupFragment_ViewBinding(DiscountGroupFragment target, View source) {
    this.target = target;

    target.recyclerDiscountGroup = Utils.findRequiredViewAsType(source, R.id.recycler_discount_group, "field 'recyclerDiscountGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountGroupFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDiscountGroup = null;
  }
}
