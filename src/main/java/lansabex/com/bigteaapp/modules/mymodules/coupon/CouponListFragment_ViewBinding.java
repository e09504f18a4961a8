/*
 * Connects the coupon list fragment to its inflated view. It looks up the list and the refresh
 * layout by id into the fragment's fields, and unbind nulls both.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.recyclerCouponList = Utils.findRequiredViewAsType(source, R.id.recycler_coupon_list, "field 'recyclerCouponList'", RecyclerView.class);
    target.smartCouponList = Utils.findRequiredViewAsType(source, R.id.smart_coupon_list, "field 'smartCouponList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes unbind single-use: a second call throws instead of running
    // again.
    this.target = null;

    target.recyclerCouponList = null;
    target.smartCouponList = null;
  }
}
