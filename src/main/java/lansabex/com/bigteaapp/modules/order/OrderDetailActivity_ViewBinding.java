/*
 * Connects OrderDetailActivity to its layout. The constructor finds every required view by id,
 * assigns it to the activity's field and registers click listeners on five views, and all five
 * forward to target.onViewClicked. unbind runs once: it nulls every activity field, then detaches
 * the listeners using the views kept in this class's own fields. Because each lookup is required,
 * a layout missing any id makes construction fail.
 */
package lansabex.com.bigteaapp.modules.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners, including the
   * three that have no field on the activity.
   */
  private View viewLlLogistics;

  private View viewBtnInviteDiscountDetail;

  private View viewTvContactSeller;

  private View viewTvDailSeller;

  private View viewTvOrderCopy;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.tvExpressAddress = Utils.findRequiredViewAsType(source, R.id.tv_express_address, "field 'tvExpressAddress'", TextView.class);
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", TextView.class);
    target.tvReceiveMan = Utils.findRequiredViewAsType(source, R.id.tv_receive_man, "field 'tvReceiveMan'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvShopNameDetail = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_detail, "field 'tvShopNameDetail'", TextView.class);
    target.listViewOrderDetail = Utils.findRequiredViewAsType(source, R.id.list_view_order_detail, "field 'listViewOrderDetail'", RecyclerView.class);
    target.tvPriceOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_order_detail, "field 'tvPriceOrderDetail'", TextView.class);
    target.freightOrderDetail = Utils.findRequiredViewAsType(source, R.id.freight_order_detail, "field 'freightOrderDetail'", TextView.class);
    target.tvScoreOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_score_order_detail, "field 'tvScoreOrderDetail'", TextView.class);
    target.tvFreightOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_freight_order_detail, "field 'tvFreightOrderDetail'", TextView.class);
    target.tvAxtualPayment = Utils.findRequiredViewAsType(source, R.id.tv_axtual_payment, "field 'tvAxtualPayment'", TextView.class);
    target.llComplaintSeller = Utils.findRequiredViewAsType(source, R.id.ll_complaint_seller, "field 'llComplaintSeller'", LinearLayout.class);
    target.tvReturnScore = Utils.findRequiredViewAsType(source, R.id.tv_return_score, "field 'tvReturnScore'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_num, "field 'tvInvoiceTaxNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvLogisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_logistics_date, "field 'tvLogisticsDate'", TextView.class);
    target.tvFirstOrder = Utils.findRequiredViewAsType(source, R.id.tv_first_order, "field 'tvFirstOrder'", TextView.class);
    target.tvSecondOrder = Utils.findRequiredViewAsType(source, R.id.tv_second_order, "field 'tvSecondOrder'", TextView.class);
    // Views that both fill a field and take a click are looked up untyped first. The raw view is
    // kept for the listener and for unbind, and castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.ll_logistics, "field 'llLogistics' and method 'onViewClicked'");
    target.llLogistics = Utils.castView(view, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    viewLlLogistics = view;
    // DebouncingOnClickListener drops further clicks that come in right after one has been
    // handled. Every click, whatever the view, goes to onViewClicked, which must tell the views
    // apart by the View it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_invoice_info, "field 'llInvoiceInfo'", LinearLayout.class);
    target.llReturnScore = Utils.findRequiredViewAsType(source, R.id.ll_return_score, "field 'llReturnScore'", LinearLayout.class);
    // viewLine is bound as a plain View, so no type check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvShareRecord = Utils.findRequiredViewAsType(source, R.id.tv_share_record, "field 'tvShareRecord'", TextView.class);
    target.recyclerRecordUser = Utils.findRequiredViewAsType(source, R.id.recycler_record_user, "field 'recyclerRecordUser'", RecyclerView.class);
    target.llRecordUser = Utils.findRequiredViewAsType(source, R.id.ll_record_user, "field 'llRecordUser'", LinearLayout.class);
    target.imgShopIcon = Utils.findRequiredViewAsType(source, R.id.img_shop_icon, "field 'imgShopIcon'", ImageView.class);
    target.tvGroupState = Utils.findRequiredViewAsType(source, R.id.tv_group_state, "field 'tvGroupState'", TextView.class);
    target.llTimeDiscountGroup = Utils.findRequiredViewAsType(source, R.id.ll_time_discount_group, "field 'llTimeDiscountGroup'", LinearLayout.class);
    target.recyclerRecordUserDiscount = Utils.findRequiredViewAsType(source, R.id.recycler_record_user_discount, "field 'recyclerRecordUserDiscount'", RecyclerView.class);
    target.btnDiscountGroup = Utils.findRequiredViewAsType(source, R.id.btn_discount_group, "field 'btnDiscountGroup'", Button.class);
    target.llDiscountGroupRecordUser = Utils.findRequiredViewAsType(source, R.id.ll_discount_group_record_user, "field 'llDiscountGroupRecordUser'", LinearLayout.class);
    // This button keeps a field and also has a listener, so it follows the same two-step lookup as
    // llLogistics.
    view = Utils.findRequiredView(source, R.id.btn_invite_discount_detail, "field 'btnInviteDiscountDetail' and method 'onViewClicked'");
    target.btnInviteDiscountDetail = Utils.castView(view, R.id.btn_invite_discount_detail, "field 'btnInviteDiscountDetail'", Button.class);
    viewBtnInviteDiscountDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_order_detail, "field 'tvCouponOrderDetail'", TextView.class);
    // Contact, dial and copy take clicks only. They set no activity field and are reachable
    // afterwards only through the view fields of this class.
    view = Utils.findRequiredView(source, R.id.tv_contact_seller, "method 'onViewClicked'");
    viewTvContactSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dail_seller, "method 'onViewClicked'");
    viewTvDailSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_copy, "method 'onViewClicked'");
    viewTvOrderCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind twice throws. Clearing target first guarantees that a later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbind; any later use
    // of them in the activity fails with a null reference.
    target.tvOrderStatus = null;
    target.tvRemainTime = null;
    target.imgOrderStatus = null;
    target.tvExpressAddress = null;
    target.tvExpressTime = null;
    target.tvReceiveMan = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.tvShopNameDetail = null;
    target.listViewOrderDetail = null;
    target.tvPriceOrderDetail = null;
    target.freightOrderDetail = null;
    target.tvScoreOrderDetail = null;
    target.tvFreightOrderDetail = null;
    target.tvAxtualPayment = null;
    target.llComplaintSeller = null;
    target.tvReturnScore = null;
    target.tvInvoiceType = null;
    target.tvInvoiceName = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceTaxNum = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvLogisticsDate = null;
    target.tvFirstOrder = null;
    target.tvSecondOrder = null;
    target.llLogistics = null;
    target.llInvoiceInfo = null;
    target.llReturnScore = null;
    target.viewLine = null;
    target.tvShareRecord = null;
    target.recyclerRecordUser = null;
    target.llRecordUser = null;
    target.imgShopIcon = null;
    target.tvGroupState = null;
    target.llTimeDiscountGroup = null;
    target.recyclerRecordUserDiscount = null;
    target.btnDiscountGroup = null;
    target.llDiscountGroupRecordUser = null;
    target.btnInviteDiscountDetail = null;
    target.tvCouponOrderDetail = null;

    // The listeners capture target, so they are removed here as well. After that the views no
    // longer refer to the activity, and the stored references are dropped.
    viewLlLogistics.setOnClickListener(null);
    viewLlLogistics = null;
    viewBtnInviteDiscountDetail.setOnClickListener(null);
    viewBtnInviteDiscountDetail = null;
    viewTvContactSeller.setOnClickListener(null);
    viewTvContactSeller = null;
    viewTvDailSeller.setOnClickListener(null);
    viewTvDailSeller = null;
    viewTvOrderCopy.setOnClickListener(null);
    viewTvOrderCopy = null;
  }
}
