/*
 * Connects RefundChooseTypeActivity's four view fields to the views with the matching ids and sets
 * them back to null on unbind.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class RefundChooseTypeActivity_ViewBinding implements Unbinder {
  private RefundChooseTypeActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set.
   */
  @UiThread
  public RefundChooseTypeActivity_ViewBinding(RefundChooseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or has another view type, and names the
   * field in the message.
   */
  @UiThread
  public RefundChooseTypeActivity_ViewBinding(RefundChooseTypeActivity target, View source) {
    this.target = target;

    target.mRefoundRecycler = Utils.findRequiredViewAsType(source, R.id.refoundRecycler, "field 'mRefoundRecycler'", RecyclerView.class);
    target.mRefundItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.refund_item_goods_img, "field 'mRefundItemGoodsImg'", ImageView.class);
    target.mRefundItemGoodsName = Utils.findRequiredViewAsType(source, R.id.refund_item_goods_name, "field 'mRefundItemGoodsName'", TextView.class);
    target.mRefundItemGoodsType = Utils.findRequiredViewAsType(source, R.id.refund_item_goods_type, "field 'mRefundItemGoodsType'", TextView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException. Clearing
   * the fields means the activity stops holding the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundChooseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefoundRecycler = null;
    target.mRefundItemGoodsImg = null;
    target.mRefundItemGoodsName = null;
    target.mRefundItemGoodsType = null;
  }
}
