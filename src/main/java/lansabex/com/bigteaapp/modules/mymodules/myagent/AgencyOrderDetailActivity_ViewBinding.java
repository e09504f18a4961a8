/*
 * Looks up the order detail screen's views by id under a root view, stores each in the matching
 * field of AgencyOrderDetailActivity, and sends taps on the logistics row and the dial-seller view
 * to the activity's onViewClicked. Binding happens in the constructor. unbind reverses it by
 * clearing every field and both click listeners. Each lookup is required, so a layout lacking one
 * of these ids, or holding a view of another type under it, makes the constructor fail rather than
 * leave a null field. The binding can be undone once only; a second unbind throws.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;

public class AgencyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here is how unbind tells that the bindings are already
   * cleared.
   */
  private AgencyOrderDetailActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach this view to drop its listener
   * after the fields are nulled.
   */
  private View llLogisticsView;
  private View tvDailSellerView;

  @UiThread
  public AgencyOrderDetailActivity_ViewBinding(AgencyOrderDetailActivity target) {
    // With no root given, the window's decor view is used, so every id below must be somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyOrderDetailActivity_ViewBinding(final AgencyOrderDetailActivity target,
      View source) {
    this.target = target;

    // Scratch holder reused by the two views that need both a field and a click listener.
    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.tvExpressAddress = Utils.findRequiredViewAsType(source, R.id.tv_express_address, "field 'tvExpressAddress'", TextView.class);
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", TextView.class);
    // Found as a plain View first and cast on the next line, because the uncast view is also kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_logistics, "field 'llLogistics' and method 'onViewClicked'");
    target.llLogistics = Utils.castView(view, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    llLogisticsView = view;
    // A debouncing listener swallows rapid repeat taps, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this handler; it is passed the tapped view v, not a fixed
        // one.
        target.onViewClicked(v);
      }
    });
    target.tvReceiveMan = Utils.findRequiredViewAsType(source, R.id.tv_receive_man, "field 'tvReceiveMan'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvShareRecord = Utils.findRequiredViewAsType(source, R.id.tv_share_record, "field 'tvShareRecord'", TextView.class);
    target.recyclerRecordUser = Utils.findRequiredViewAsType(source, R.id.recycler_record_user, "field 'recyclerRecordUser'", RecyclerView.class);
    target.llRecordUser = Utils.findRequiredViewAsType(source, R.id.ll_record_user, "field 'llRecordUser'", LinearLayout.class);
    target.listViewOrderDetail = Utils.findRequiredViewAsType(source, R.id.list_view_order_detail, "field 'listViewOrderDetail'", RecyclerView.class);
    target.tvScoreOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_score_order_detail, "field 'tvScoreOrderDetail'", TextView.class);
    target.tvAxtualPayment = Utils.findRequiredViewAsType(source, R.id.tv_axtual_payment, "field 'tvAxtualPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dail_seller, "field 'tvDailSeller' and method 'onViewClicked'");
    // The layout must declare this id as a DrawableCenterTextView; a plain TextView under this id
    // fails the cast.
    target.tvDailSeller = Utils.castView(view, R.id.tv_dail_seller, "field 'tvDailSeller'", DrawableCenterTextView.class);
    tvDailSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvLogisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_logistics_date, "field 'tvLogisticsDate'", TextView.class);
    target.tvCheckLogitics = Utils.findRequiredViewAsType(source, R.id.tv_check_logitics, "field 'tvCheckLogitics'", TextView.class);
    target.rlCheckLogitics = Utils.findRequiredViewAsType(source, R.id.rl_check_logitics, "field 'rlCheckLogitics'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and the field nulled before clearing, so a second call hits the null check
    // and throws instead of clearing twice.
    AgencyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.imgOrderStatus = null;
    target.tvExpressAddress = null;
    target.tvExpressTime = null;
    target.llLogistics = null;
    target.tvReceiveMan = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.tvShareRecord = null;
    target.recyclerRecordUser = null;
    target.llRecordUser = null;
    target.listViewOrderDetail = null;
    target.tvScoreOrderDetail = null;
    target.tvAxtualPayment = null;
    target.tvDailSeller = null;
    target.tvOrder = null;
    target.tvOrderNum = null;
    target.tvOrderCopy = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvLogisticsDate = null;
    target.tvCheckLogitics = null;
    target.rlCheckLogitics = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    llLogisticsView.setOnClickListener(null);
    llLogisticsView = null;
    tvDailSellerView.setOnClickListener(null);
    tvDailSellerView = null;
  }
}
