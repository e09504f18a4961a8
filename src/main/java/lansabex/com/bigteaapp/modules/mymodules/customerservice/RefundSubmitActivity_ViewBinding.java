/*
 * Binds RefundSubmitActivity's fifteen view fields to the views with the matching ids and sets
 * them back to null on unbind. The fields cover the goods header, the status, amount, reason,
 * explanation and image sections, and the confirm button. No click listeners are attached here, so
 * this binding adds no handlers to these views.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class RefundSubmitActivity_ViewBinding implements Unbinder {
  private RefundSubmitActivity target;

  /**
   * Looks up views under the activity window's decor view, so the content view must already be
   * set.
   */
  @UiThread
  public RefundSubmitActivity_ViewBinding(RefundSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view is not of the stated class, and the
   * message names the field.
   */
  @UiThread
  public RefundSubmitActivity_ViewBinding(RefundSubmitActivity target, View source) {
    this.target = target;

    target.mRefundItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.refund_item_goods_img, "field 'mRefundItemGoodsImg'", ImageView.class);
    target.mRefundItemGoodsName = Utils.findRequiredViewAsType(source, R.id.refund_item_goods_name, "field 'mRefundItemGoodsName'", TextView.class);
    target.mRefundItemGoodsType = Utils.findRequiredViewAsType(source, R.id.refund_item_goods_type, "field 'mRefundItemGoodsType'", TextView.class);
    target.mRefundGoodsStatusChoose = Utils.findRequiredViewAsType(source, R.id.refund_goods_status_choose, "field 'mRefundGoodsStatusChoose'", TextView.class);
    target.mRefundGoodsStatusLl = Utils.findRequiredViewAsType(source, R.id.refund_goods_status_ll, "field 'mRefundGoodsStatusLl'", LinearLayout.class);
    // The amount and the explanation are EditText, so the user types them, while the status and
    // reason are shown in TextViews.
    target.mRefundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'mRefundMoneyTv'", EditText.class);
    target.mRefundMoneyLl = Utils.findRequiredViewAsType(source, R.id.refund_money_ll, "field 'mRefundMoneyLl'", LinearLayout.class);
    target.mRefundMoneyInfo = Utils.findRequiredViewAsType(source, R.id.refund_money_info, "field 'mRefundMoneyInfo'", TextView.class);
    target.mRefundInfoInput = Utils.findRequiredViewAsType(source, R.id.refund_info_input, "field 'mRefundInfoInput'", EditText.class);
    target.mRefundInfoLl = Utils.findRequiredViewAsType(source, R.id.refund_info_ll, "field 'mRefundInfoLl'", LinearLayout.class);
    // The image section is a RecyclerView, so its items come from whatever adapter the activity
    // sets on it.
    target.mRefundImgRecycler = Utils.findRequiredViewAsType(source, R.id.refund_img_recycler, "field 'mRefundImgRecycler'", RecyclerView.class);
    target.mRefundImgLl = Utils.findRequiredViewAsType(source, R.id.refund_img_ll, "field 'mRefundImgLl'", LinearLayout.class);
    target.mRefundMoneyReasonLl = Utils.findRequiredViewAsType(source, R.id.refund_money_reason_ll, "field 'mRefundMoneyReasonLl'", LinearLayout.class);
    // The confirm control is bound as a Button, so the layout must use a Button or a subclass of
    // it for this id.
    target.mRefundConfirm = Utils.findRequiredViewAsType(source, R.id.refund_confirm, "field 'mRefundConfirm'", Button.class);
    target.mRefundMoneyReasonChoose = Utils.findRequiredViewAsType(source, R.id.refund_money_reason_choose, "field 'mRefundMoneyReasonChoose'", TextView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException, and
   * clearing the fields means the activity stops holding the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundItemGoodsImg = null;
    target.mRefundItemGoodsName = null;
    target.mRefundItemGoodsType = null;
    target.mRefundGoodsStatusChoose = null;
    target.mRefundGoodsStatusLl = null;
    target.mRefundMoneyTv = null;
    target.mRefundMoneyLl = null;
    target.mRefundMoneyInfo = null;
    target.mRefundInfoInput = null;
    target.mRefundInfoLl = null;
    target.mRefundImgRecycler = null;
    target.mRefundImgLl = null;
    target.mRefundMoneyReasonLl = null;
    target.mRefundConfirm = null;
    target.mRefundMoneyReasonChoose = null;
  }
}
