/*
 * Binds RefundStatusActivity's view fields to their ids and attaches click handlers to four of
 * them, all of which call the activity's onViewClicked. The constructor looks up each view under
 * the given root and keeps the four clickable views in its own fields, so unbind can detach their
 * listeners after it nulls every field on the activity. Only one unbind is allowed per binding.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class RefundStatusActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind, which is how a second unbind is
   * detected.
   */
  private RefundStatusActivity target;

  /**
   * The clickable views are kept here so that their listeners can still be removed after the
   * activity's fields are cleared.
   */
  private View viewRefundModify;

  private View viewContactShop;

  private View viewRefundAgain;

  private View viewConsultHistroy;

  @UiThread
  public RefundStatusActivity_ViewBinding(RefundStatusActivity target) {
    // Looks up views under the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundStatusActivity_ViewBinding(final RefundStatusActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once with findRequiredView and then cast to the
    // field's type, so the cast instance is the same one that gets the listener.
    View view;
    target.mRefundStepName = Utils.findRequiredViewAsType(source, R.id.refund_step_name, "field 'mRefundStepName'", TextView.class);
    target.mRefundStepTime = Utils.findRequiredViewAsType(source, R.id.refund_step_time, "field 'mRefundStepTime'", TextView.class);
    target.mItemGoodsPicGoods = Utils.findRequiredViewAsType(source, R.id.item_goods_pic_goods, "field 'mItemGoodsPicGoods'", ImageView.class);
    target.mItemTvGoodsName = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_name, "field 'mItemTvGoodsName'", TextView.class);
    target.mItemTvAttrName = Utils.findRequiredViewAsType(source, R.id.item_tv_attr_name, "field 'mItemTvAttrName'", TextView.class);
    target.mItemPriceListGoods = Utils.findRequiredViewAsType(source, R.id.item_price_list_goods, "field 'mItemPriceListGoods'", TextView.class);
    target.mItemOriginListGoods = Utils.findRequiredViewAsType(source, R.id.item_origin_list_goods, "field 'mItemOriginListGoods'", TextView.class);
    target.mItemCountListGoods = Utils.findRequiredViewAsType(source, R.id.item_count_list_goods, "field 'mItemCountListGoods'", TextView.class);
    target.mItemStatusListGoods = Utils.findRequiredViewAsType(source, R.id.item_status_list_goods, "field 'mItemStatusListGoods'", TextView.class);
    target.mRefundContact = Utils.findRequiredViewAsType(source, R.id.refund_contact, "field 'mRefundContact'", TextView.class);
    // The message names both the field and the method, because this view feeds mRefundModify and
    // also triggers onViewClicked.
    view = Utils.findRequiredView(source, R.id.refund_modify, "field 'mRefundModify' and method 'onViewClicked'");
    target.mRefundModify = Utils.castView(view, R.id.refund_modify, "field 'mRefundModify'", TextView.class);
    viewRefundModify = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefundInfo = Utils.findRequiredViewAsType(source, R.id.refund_info, "field 'mRefundInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_shop, "field 'mContactShop' and method 'onViewClicked'");
    target.mContactShop = Utils.castView(view, R.id.contact_shop, "field 'mContactShop'", LinearLayout.class);
    viewContactShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three, the contact-shop view calls the no-argument onViewClicked, so
        // that handler is not told which view was tapped.
        target.onViewClicked();
      }
    });
    target.mRefundAddLogistic = Utils.findRequiredViewAsType(source, R.id.refund_add_logistic, "field 'mRefundAddLogistic'", TextView.class);
    target.mRefundStatusBottom = Utils.findRequiredViewAsType(source, R.id.refund_status_bottom, "field 'mRefundStatusBottom'", TextView.class);
    target.mRefundConfirmGoods = Utils.findRequiredViewAsType(source, R.id.refund_confirm_goods, "field 'mRefundConfirmGoods'", TextView.class);
    // refundAgain routes to onViewClicked(View) like the modify button, so that method must tell
    // the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.refund_again, "field 'refundAgain' and method 'onViewClicked'");
    target.refundAgain = Utils.castView(view, R.id.refund_again, "field 'refundAgain'", TextView.class);
    viewRefundAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refundCancel = Utils.findRequiredViewAsType(source, R.id.refund_cancel, "field 'refundCancel'", TextView.class);
    target.refundStatusRemark = Utils.findRequiredViewAsType(source, R.id.refund_status_remark, "field 'refundStatusRemark'", TextView.class);
    // The consult-history view is the fourth clickable view and is handled the same way as the
    // modify and again views.
    view = Utils.findRequiredView(source, R.id.tv_consult_histroy, "field 'tvConsultHistroy' and method 'onViewClicked'");
    target.tvConsultHistroy = Utils.castView(view, R.id.tv_consult_histroy, "field 'tvConsultHistroy'", TextView.class);
    viewConsultHistroy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvRefundLogistics = Utils.findRequiredViewAsType(source, R.id.tv_refund_logistics, "field 'tvRefundLogistics'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    // Each view is checked against the class given (LinearLayout here), and binding throws if the
    // layout uses another type.
    target.rlRefundLogistics = Utils.findRequiredViewAsType(source, R.id.rl_refund_logistics, "field 'rlRefundLogistics'", LinearLayout.class);
    target.tvReceiveManRefund = Utils.findRequiredViewAsType(source, R.id.tv_receive_man_refund, "field 'tvReceiveManRefund'", TextView.class);
    target.tvReceivePhoneRefund = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone_refund, "field 'tvReceivePhoneRefund'", TextView.class);
    target.tvReceiveAddressRefund = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_refund, "field 'tvReceiveAddressRefund'", TextView.class);
    target.llRefundAddress = Utils.findRequiredViewAsType(source, R.id.ll_refund_address, "field 'llRefundAddress'", LinearLayout.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    // viewBottom and viewRemark are bound as plain View, so any view type with these ids is
    // accepted.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewRemark = Utils.findRequiredView(source, R.id.view_remark, "field 'viewRemark'");
  }

  /**
   * Can run only once: a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundStepName = null;
    target.mRefundStepTime = null;
    target.mItemGoodsPicGoods = null;
    target.mItemTvGoodsName = null;
    target.mItemTvAttrName = null;
    target.mItemPriceListGoods = null;
    target.mItemOriginListGoods = null;
    target.mItemCountListGoods = null;
    target.mItemStatusListGoods = null;
    target.mRefundContact = null;
    target.mRefundModify = null;
    target.mRefundInfo = null;
    target.mContactShop = null;
    target.mRefundAddLogistic = null;
    target.mRefundStatusBottom = null;
    target.mRefundConfirmGoods = null;
    target.refundAgain = null;
    target.refundCancel = null;
    target.refundStatusRemark = null;
    target.tvConsultHistroy = null;
    target.llBtn = null;
    target.tvRefundLogistics = null;
    target.tvRefundTime = null;
    target.rlRefundLogistics = null;
    target.tvReceiveManRefund = null;
    target.tvReceivePhoneRefund = null;
    target.tvReceiveAddressRefund = null;
    target.llRefundAddress = null;
    target.tvRefundType = null;
    target.viewBottom = null;
    target.viewRemark = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields are already null at this point.
    viewRefundModify.setOnClickListener(null);
    viewRefundModify = null;
    viewContactShop.setOnClickListener(null);
    viewContactShop = null;
    viewRefundAgain.setOnClickListener(null);
    viewRefundAgain = null;
    viewConsultHistroy.setOnClickListener(null);
    viewConsultHistroy = null;
  }
}
