/*
 * Wires the coupon fragment's list, refresh layout, confirm button and empty-state layout to its
 * fields from the fragment's root view, and routes taps on the confirm button to onViewClicked.
 * unbind reverses both steps and may run only once, because it nulls its own target before
 * clearing anything.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopcartCouponFragment_ViewBinding implements Unbinder {
  private ShopcartCouponFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's field has been nulled.
   */
  private View btnSureView;

  @UiThread
  public ShopcartCouponFragment_ViewBinding(final ShopcartCouponFragment target, View source) {
    this.target = target;

    target.recyclerCouponDialog = Utils.findRequiredViewAsType(source, R.id.recycler_coupon_dialog, "field 'recyclerCouponDialog'", ListView.class);
    target.smartRefreshCoupon = Utils.findRequiredViewAsType(source, R.id.smart_refresh_coupon, "field 'smartRefreshCoupon'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_sure_shopcart_coupon, "field 'btnSureShopcartCoupon' and method 'onViewClicked'");
    target.btnSureShopcartCoupon = Utils.castView(view, R.id.btn_sure_shopcart_coupon, "field 'btnSureShopcartCoupon'", Button.class);
    btnSureView = view;
    // Debounced, so rapid repeated taps reach onViewClicked once instead of setting the result and
    // finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCouponDialog = null;
    target.smartRefreshCoupon = null;
    target.btnSureShopcartCoupon = null;
    target.llEmptyView = null;

    // Detaching the listener drops the fragment reference it holds through the final target
    // parameter.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
