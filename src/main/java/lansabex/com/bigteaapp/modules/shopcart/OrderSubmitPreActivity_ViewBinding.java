/*
 * Binds OrderSubmitPreActivity's four view fields by id: two TextViews, a RelativeLayout and a
 * RecyclerView. unbind sets them back to null. It works like the invoice binding: construct it
 * after the layout is set, and call unbind at most once.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class OrderSubmitPreActivity_ViewBinding implements Unbinder {
  private OrderSubmitPreActivity target;

  /**
   * Searches the activity's decor view, so the content view must already be set.
   */
  @UiThread
  public OrderSubmitPreActivity_ViewBinding(OrderSubmitPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitPreActivity_ViewBinding(OrderSubmitPreActivity target, View source) {
    this.target = target;

    target.mShopcartAmount = Utils.findRequiredViewAsType(source, R.id.shopcart_amount, "field 'mShopcartAmount'", TextView.class);
    target.mShopcartOp = Utils.findRequiredViewAsType(source, R.id.shopcart_op, "field 'mShopcartOp'", TextView.class);
    target.titleLeftRl = Utils.findRequiredViewAsType(source, R.id.title_left_rl, "field 'titleLeftRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitPreActivity target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopcartAmount = null;
    target.mShopcartOp = null;
    target.titleLeftRl = null;
    target.mRecyclerView = null;
  }
}
