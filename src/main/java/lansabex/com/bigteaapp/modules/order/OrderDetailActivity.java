/*
 * Shows one order fetched by its id and rebuilds the whole screen from each server response.
 * loadOrderDetail maps the numeric order_status to a header, an icon and two action buttons, then
 * fills the consignee, goods, price, invoice and logistics sections, and adds participant grids
 * for order types "2" and "4". Each successful load stores the response in orderBean and
 * orderType, which the click handlers, the cancel-reason dialog and the goods-list callbacks read
 * later, so those depend on a finished load. Broadcast actions, complaint results and successful
 * order actions all reload through loadOrderDetail or initPage, and payment runs through the
 * payDialog field that onActivityResult reuses.
 */
package lansabex.com.bigteaapp.modules.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.RecyclerAdapter;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.OrderComplainActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.OrderComplainStepActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.RefundChooseTypeActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.RefundStatusActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.modules.order.bean.OrderList;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.modules.shopcart.ShopcartHelpSuccessActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.DateUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PayMethodDialog2;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OrderListAdapter.GoodsListAdapter.GoodsActionListener, PayMethodDialog2.OnPayDoneListener {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they stay null until then. The same
     * view objects are reused by every reload, so a visibility set by one load stays in place
     * until a later branch changes it.
     */
    @BindView(R.id.img_shop_icon)
    ImageView imgShopIcon;
    @BindView(R.id.tv_shop_name_detail)
    TextView tvShopNameDetail;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Shows the auto-close or auto-confirm countdown text, a dispute notice or a group-buy hint,
     * depending on state and order type. Several branches hide it, and the type "4" block makes it
     * visible again.
     */
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_receive_man)
    TextView tvReceiveMan;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    /**
     * Goods list of the order; its adapter is created anew on each load from the goods in the
     * response.
     */
    @BindView(R.id.list_view_order_detail)
    RecyclerView listViewOrderDetail;
    @BindView(R.id.tv_price_order_detail)
    TextView tvPriceOrderDetail;
    @BindView(R.id.tv_score_order_detail)
    TextView tvScoreOrderDetail;
    @BindView(R.id.tv_freight_order_detail)
    TextView tvFreightOrderDetail;
    @BindView(R.id.tv_coupon_order_detail)
    TextView tvCouponOrderDetail;
    /**
     * Amount actually paid; its first character is shrunk to 12dp after the text is set (see the
     * span code in loadOrderDetail).
     */
    @BindView(R.id.tv_axtual_payment)
    TextView tvAxtualPayment;
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    /**
     * Shipping-date line; hidden for states up to 2 and for state 9, and otherwise shown unless
     * is_send is "0".
     */
    @BindView(R.id.tv_logistics_date)
    TextView tvLogisticsDate;
    /**
     * Left action button. Its text and click listener are replaced on each load according to
     * order_status, and the group-buy blocks may override them afterwards.
     */
    @BindView(R.id.tv_first_order)
    TextView tvFirstOrder;
    /**
     * Right action button; set together with tvFirstOrder, and hidden in the states that offer
     * only one action.
     */
    @BindView(R.id.tv_second_order)
    TextView tvSecondOrder;
    @BindView(R.id.tv_express_address)
    TextView tvExpressAddress;
    @BindView(R.id.tv_express_time)
    TextView tvExpressTime;
    /**
     * Six-column grid of participant avatars for type "2" orders, padded with empty cells up to
     * the required number of people.
     */
    @BindView(R.id.recycler_record_user)
    RecyclerView recyclerRecordUser;
    @BindView(R.id.tv_share_record)
    TextView tvShareRecord;
    /**
     * Logistics row. It is shown for states 3 to 5, with states 4 and 5 narrowed further by
     * updateLogisticsVisibility, and onViewClicked has a case for it that opens
     * LogisticsInfoActivity.
     */
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.freight_order_detail)
    TextView freightOrderDetail;
    @BindView(R.id.ll_record_user)
    LinearLayout llRecordUser;
    @BindView(R.id.ll_return_score)
    LinearLayout llReturnScore;
    @BindView(R.id.tv_return_score)
    TextView tvReturnScore;
    /**
     * Complaint entry; visible only when order_status is 3, 4 or 5, and its click route depends on
     * is_complian.
     */
    @BindView(R.id.ll_complaint_seller)
    LinearLayout llComplaintSeller;
    @BindView(R.id.ll_invoice_info)
    LinearLayout llInvoiceInfo;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Group-buy action button for type "4" orders; its text is set to invite friends or to start a
     * new group depending on groupbuy_state.
     */
    @BindView(R.id.btn_discount_group)
    Button btnDiscountGroup;
    /**
     * Holds the countdown view for an ongoing type "4" group; it is emptied with removeAllViews
     * before each new countdown so reloads do not stack timers.
     */
    @BindView(R.id.ll_time_discount_group)
    LinearLayout llTimeDiscountGroup;
    @BindView(R.id.recycler_record_user_discount)
    RecyclerView recyclerRecordUserDiscount;
    /**
     * Container for the type "4" group section; hidden only when the order is closed (state 9) and
     * has no groupbuy_state.
     */
    @BindView(R.id.ll_discount_group_record_user)
    LinearLayout llDiscountGroupRecordUser;
    @BindView(R.id.btn_invite_discount_detail)
    Button btnInviteDiscountDetail;
    @BindView(R.id.tv_group_state)
    TextView tvGroupState;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_tax_num)
    TextView tvInvoiceTaxNum;
    /**
     * Order id taken from the launching intent. Requests built from this field use it, while
     * listeners inside loadOrderDetail use a local copy read from the response.
     */
    private String orderId;
    /**
     * Seller phone number from the last successful load; null until then, and passed to
     * TimeUtils.callPhone by the dial button.
     */
    private String shopTel;
    /**
     * Last loaded order. The cancel-reason dialog flips the checked flags of its cancel reasons in
     * place, and the refund callbacks index its goods list by adapter position.
     */
    private OrderDetail orderBean;
    /**
     * Order type string from the last load; compared against "2" and "4" to choose payment type,
     * goods-detail extras and the group-buy layout. It is null until the first successful load.
     */
    private String orderType;
    /**
     * Payment dialog created in payOrder. onActivityResult reads it when the set-password screen
     * returns, so it has to exist by the time that result arrives.
     */
    private PayMethodDialog2 payDialog;
    /**
     * Activity reference kept for use inside the many anonymous listeners and callbacks below.
     */
    private Context context = this;

    @Override
    public void initData() {
        // Registers the five broadcast actions that onAction compares against; each of them ends
        // in a reload.
        setTitle("订单详情");
        setBackButton();
        registerActions(new String[]{"com.dachasi.app.add.refund", "com.dachasi.app.refresh.orderdetails", "com.dachasi.app.wxpay", "com.dachasi.app.alipay", "com.dachasi.app.order.cancel.refuse"});

        // A missing extra leaves orderId null, and the null is still sent in the request
        // parameters.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        /*********网络请求数据************************************************************************/
        loadOrderDetail();
    }

    /**
     * Every registered action reloads the order. For the two payment-result actions on type "2"
     * orders, the received broadcast intent itself is retargeted to ShopcartHelpSuccessActivity
     * and started with the order id added. loadOrderDetail returns before its response arrives, so
     * the orderType tested here is the one from the previous load.
     */
    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // Objects.equals is null-safe, so a broadcast that carries no action falls through every
        // branch without doing anything.
        if (Objects.equals(intent.getAction(), "com.dachasi.app.add.refund") || Objects.equals(intent.getAction(), "com.dachasi.app.refresh.orderdetails")) {
            loadOrderDetail();
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.wxpay")) {
            loadOrderDetail();
            if (orderType.equals("2")) {
                // setClass keeps the broadcast's action and existing extras on the intent that
                // starts the success screen.
                intent.setClass(context, ShopcartHelpSuccessActivity.class);
                intent.putExtra(EXTRA_ORDER_ID, orderId);
                startActivity(intent);
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.alipay")) {
            loadOrderDetail();
            if (orderType.equals("2")) {
                intent.setClass(context, ShopcartHelpSuccessActivity.class);
                intent.putExtra(EXTRA_ORDER_ID, orderId);
                startActivity(intent);
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.order.cancel.refuse")) {
            loadOrderDetail();
        }
    }

    /**
     * Sends {"order_id": orderId} as JSON in the form field "params", then on success rebuilds
     * every section from the response. The main switch first sets the header and buttons per
     * order_status. The shared sections follow, then the type "2" or "4" blocks, which can
     * override the header text, icon and buttons chosen by the switch.
     */
    private void loadOrderDetail() {
        String params = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/order/detail")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<OrderDetail>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDetail> apiResponse, Call call, Response response) {
                        if (apiResponse.isSuccess()) {
                            // Stored before any listener is attached, so handlers that read
                            // orderBean at click time see this response.
                            orderBean = apiResponse.data;
                            // Pre-selects the first cancel reason on every load. The dialog
                            // therefore opens with a default choice, and its confirm button starts
                            // with that reason's id as its tag.
                            orderBean.getCancel_reasons().get(0).setChecked(true);
                            // Shadows the orderId field: listeners created in this callback send
                            // the id returned by the server.
                            final String orderId = apiResponse.data.getOrder_id();
                            // order_status has to be a numeric string for parseInt. The switch
                            // handles 1, 2, 3, 4, 5 and 9, and any other value leaves the header
                            // and buttons as the previous load left them.
                            int state = Integer.parseInt(apiResponse.data.getOrder_status());
                            orderType = apiResponse.data.getOrder_type();
                            // Default shop icon; the type "2" and type "4" blocks below replace it
                            // with their own icons.
                            imgShopIcon.setBackground(getResources().getDrawable(R.mipmap.icon_shop_acti));
                            // is_send decides whether logistics are shown in states 4 and 5 and
                            // whether the shipping date line appears.
                            final String is_send = apiResponse.data.getIs_send();
                            switch (state) {
                                // State 1, "waiting for buyer payment": logistics are hidden and
                                // the remaining time before auto-close is shown next to the cancel
                                // and pay buttons.
                                case 1:
                                    tvOrderStatus.setText("等待买家付款");
                                    ImageLoader.loadImage(context, R.mipmap.icon_obligation, imgOrderStatus);
                                    llLogistics.setVisibility(View.GONE);
                                    String close_time = apiResponse.data.getClose_time();
                                    // close_time is parsed as a long and passed to
                                    // DateUtils.formatDuration. When the formatted text equals the
                                    // zero-minutes string, "processing" is shown instead of
                                    // "remaining X, closes automatically".
                                    if (!StringUtils.isEmpty(close_time)) {
                                        if (DateUtils.formatDuration(Long.parseLong(close_time)).equals("0分")) {
                                            tvRemainTime.setText("处理中");
                                        } else {
                                            tvRemainTime.setText("剩余" + DateUtils.formatDuration(Long.parseLong(close_time)) + "自动关闭");
                                        }
                                    }
                                    tvFirstOrder.setText("取消订单");
                                    tvSecondOrder.setText("付款");
                                    // Cancelling opens the reason picker rather than sending a
                                    // request at once.
                                    tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelOrder(orderId);
                                        }
                                    });
                                    // Maps the order type to the payment type passed to
                                    // PayMethodDialog2: "2" gives "yes", "4" gives
                                    // "discount_spell", and any other type gives an empty string.
                                    // For example, a type "4" order calls payOrder(id,
                                    // "discount_spell").
                                    tvSecondOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String orderId = apiResponse.data.getOrder_id();
                                            if (orderType.equals("2")) {
                                                payOrder(orderId, "yes");
                                            } else if (orderType.equals("4")) {
                                                payOrder(orderId, "discount_spell");
                                            } else {
                                                payOrder(orderId, "");
                                            }
                                        }
                                    });
                                    break;
                                // State 2, "buyer has paid": only one button stays visible. For
                                // type "2" orders its action follows groupbuy_state: "1" only
                                // shows a toast asking the user to invite friends, "2" sends a
                                // shipping reminder, and any other value shows a toast that the
                                // group is closed.
                                case 2:
                                    tvOrderStatus.setText("买家已付款");
                                    ImageLoader.loadImage(context, R.mipmap.icon_wait_send, imgOrderStatus);
                                    llLogistics.setVisibility(View.GONE);
                                    tvRemainTime.setVisibility(View.GONE);
                                    if (orderType.equals("2")) {
                                        tvSecondOrder.setVisibility(View.GONE);
                                        if (orderBean.getGroupbuy_state().equals("1")) {
                                            tvFirstOrder.setText("等待拼团");
                                            tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtils.showShortToastText(context, "拼团人数未满，请邀请好友抢拼");
                                                }
                                            });
                                        } else if (orderBean.getGroupbuy_state().equals("2")) {
                                            tvFirstOrder.setText("提醒发货");
                                            tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    remindDelivery(orderId);
                                                }
                                            });
                                        } else {
                                            tvFirstOrder.setText("拼团关闭");
                                            tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtils.showShortToastText(context, "拼团已关闭");
                                                }
                                            });
                                        }
                                    } else {
                                        tvFirstOrder.setText("提醒发货");
                                        tvSecondOrder.setVisibility(View.GONE);
                                        tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                remindDelivery(orderId);
                                            }
                                        });
                                    }
                                    break;
                                // State 3, "seller has shipped": the logistics row is shown, with
                                // "view logistics" and "confirm receipt" buttons.
                                case 3:
                                    tvOrderStatus.setText("商家已发货");
                                    ImageLoader.loadImage(context, R.mipmap.icon_wait_receive, imgOrderStatus);
                                    llLogistics.setVisibility(View.VISIBLE);
                                    String receive_time = apiResponse.data.getReceive_time();
                                    // A positive return_count means an after-sale dispute is open.
                                    // It takes priority, and the text "in dispute" replaces the
                                    // auto-confirm countdown.
                                    if (apiResponse.data.getReturn_count() > 0) {
                                        tvRemainTime.setText("维权中");
                                    } else if (!StringUtils.isEmpty(receive_time)) {
                                        // Same zero-minutes check as the close countdown, here on
                                        // receive_time, giving "remaining X, confirms
                                        // automatically".
                                        if (DateUtils.formatDuration(Long.parseLong(receive_time)).equals("0分")) {
                                            tvRemainTime.setText("处理中");
                                        } else {
                                            tvRemainTime.setText("剩余" + DateUtils.formatDuration(Long.parseLong(receive_time)) + "自动确认");
                                        }
                                    }
                                    tvFirstOrder.setText("查看物流");
                                    tvSecondOrder.setText("确认收货");
                                    tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openLogistics(orderId);
                                        }
                                    });
                                    // Confirming receipt needs the pay password. The handler reads
                                    // orderBean at click time, so a dispute opened since the last
                                    // reload blocks it only after that reload.
                                    tvSecondOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (orderBean.getReturn_count() > 0) {
                                                ToastUtils.showShortToastText(context, "该订单正在维权中");
                                                return;
                                            }
                                            // has_dealpwd "0" means no pay password has been set.
                                            // The set-password screen is opened with
                                            // REQUEST_CODE_RESET_PAY_PWD, and on RESULT_OK
                                            // onActivityResult passes the returned "pwd" straight
                                            // to confirmReceive.
                                            if (orderBean.getHas_dealpwd().equals("0")) {
                                                Intent intent = new Intent(context, ChangePayPwdActivity.class);
                                                //修改支付密码flag
                                                intent.putExtra("extra_flag", "pay");
                                                startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_RESET_PAY_PWD);
                                            } else {
                                                // With a password on file, the entered password is
                                                // sent with the order id. The forgot-password route
                                                // uses the same request code, so a newly set
                                                // password also completes the receipt.
                                                PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
                                                passwordDialog.show();
                                                passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                                                    @Override
                                                    public void onPasswordComplete(String pwd, PayPasswordDialog dialog) {
                                                        confirmReceive(orderId, pwd, dialog);
                                                    }

                                                    @Override
                                                    public void onForgetPassword(PayPasswordDialog dialog) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(context, ForgetPayPwdActivity.class);
                                                        intent.putExtra("extra_flag", "forgetPay");
                                                        startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_RESET_PAY_PWD);
                                                    }
                                                });

                                            }
                                        }
                                    });
                                    break;
                                // State 4, "trade successful": the buttons are view logistics and
                                // review. updateLogisticsVisibility hides the logistics row and
                                // the first button unless is_send is "1".
                                case 4:
                                    tvOrderStatus.setText("交易成功");
                                    tvRemainTime.setVisibility(View.GONE);
                                    ImageLoader.loadImage(context, R.mipmap.icon_change_hands, imgOrderStatus);
                                    llLogistics.setVisibility(View.VISIBLE);
                                    tvFirstOrder.setText("查看物流");
                                    tvSecondOrder.setText("评价");
                                    updateLogisticsVisibility(is_send, tvFirstOrder);
                                    tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openLogistics(orderId);
                                        }
                                    });
                                    tvSecondOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The goods are converted to CommentGoods by writing
                                            // them to JSON with Gson and reading them back. Gson
                                            // builds an ArrayList here, which openEvaluate can
                                            // pass on as Serializable.
                                            List<OrderList.OrderSummary.CommentGoods> commentGoods = new Gson().fromJson((new Gson()).toJson(apiResponse.data.getGoods()), new TypeToken<List<OrderList.OrderSummary.CommentGoods>>() {
                                            }.getType());
                                            List<Integer> positions = new ArrayList<>();
                                            for (int i = 0; i < commentGoods.size(); i++) {
                                                if (commentGoods.get(i).getGoods_status().equals("2")) {
                                                    positions.add(i);
                                                }
                                            }
                                            // Drops goods whose return_cate is "1" and
                                            // goods_status is "2" before opening the review
                                            // screen. For example, with three goods where only the
                                            // second has return_cate "1" and status "2", two goods
                                            // are passed on. Removing through the Iterator avoids
                                            // a ConcurrentModificationException.
                                            for (Iterator<OrderList.OrderSummary.CommentGoods> it = commentGoods.iterator(); it.hasNext(); ) {
                                                OrderList.OrderSummary.CommentGoods next = it.next();
                                                String returnCate = next.getReturn_cate();
                                                if (!TextUtils.isEmpty(returnCate) && returnCate.equals("1")) {
                                                    if ((next.getGoods_status()).equals("2")) {
                                                        it.remove();
                                                    }
                                                }
                                            }
                                            openEvaluate(orderId, commentGoods);
                                        }
                                    });
                                    break;
                                // State 5, also shown as "trade successful": the actions are
                                // delete order and view logistics. The first button is made
                                // visible again because earlier loads may have hidden it.
                                case 5:
                                    tvOrderStatus.setText("交易成功");
                                    tvRemainTime.setVisibility(View.GONE);
                                    ImageLoader.loadImage(context, R.mipmap.icon_change_hands, imgOrderStatus);
                                    llLogistics.setVisibility(View.VISIBLE);
                                    tvFirstOrder.setText("删除订单");
                                    tvFirstOrder.setVisibility(View.VISIBLE);
                                    tvSecondOrder.setText("查看物流");
                                    // Here the right-hand button is the logistics one, so that is
                                    // the button hidden when is_send is not "1".
                                    updateLogisticsVisibility(is_send, tvSecondOrder);
                                    tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteOrder(orderId);
                                        }
                                    });
                                    tvSecondOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openLogistics(orderId);

                                        }
                                    });
                                    break;
                                // State 9, "order closed": only deletion is offered, and logistics
                                // and the countdown are hidden.
                                case 9:
                                    tvOrderStatus.setText("关闭订单");
                                    ImageLoader.loadImage(context, R.mipmap.icon_trading_closed, imgOrderStatus);
                                    tvRemainTime.setVisibility(View.GONE);
                                    llLogistics.setVisibility(View.GONE);
                                    tvFirstOrder.setText("删除订单");
                                    tvSecondOrder.setVisibility(View.GONE);
                                    tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteOrder(orderId);
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                            // From here on, the sections are filled for every successful response,
                            // whatever the state.
                            tvReceiveMan.setText( "收货人：" + apiResponse.data.getConsignee());
                            tvReceivePhone.setText(apiResponse.data.getMobile());
                            tvReceiveAddress.setText("收货地址："+apiResponse.data.getAddress());
                            tvShopNameDetail.setText(apiResponse.data.getShop_name());
                            // Tapping the shop name opens ShopActivity with the shop id under
                            // "extra_shopid".
                            tvShopNameDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShopActivity.class);
                                    intent.putExtra("extra_shopid", apiResponse.data.getShop_id());
                                    startActivity(intent);
                                }
                            });
                            // A second Gson conversion feeds the adapter. It keeps the goods in
                            // server order, so a position from the adapter also indexes
                            // orderBean.getGoods() in the refund callbacks.
                            final List<OrderList.OrderSummary.CommentGoods> commentGoods = new Gson().fromJson((new Gson()).toJson(apiResponse.data.getGoods()), new TypeToken<List<OrderList.OrderSummary.CommentGoods>>() {
                            }.getType());
                            listViewOrderDetail.setLayoutManager(new LinearLayoutManager(context));
                            // The adapter receives order_status, raw_state and the flag true. It
                            // reports per-item actions back through GoodsActionListener,
                            // implemented below by onRefund, onFinish, onProcessing,
                            // onApplyAfterSale and onCancel2.
                            OrderListAdapter.GoodsListAdapter goodsListAdapter = new OrderListAdapter.GoodsListAdapter(R.layout.item_goods_list_order, commentGoods, apiResponse.data.getOrder_status(), apiResponse.data.getRaw_state(), true);
                            goodsListAdapter.setOrderType(orderType);
                            goodsListAdapter.setAftersaleTime(apiResponse.data.getAftersale_time());
                            listViewOrderDetail.setAdapter(goodsListAdapter);
                            goodsListAdapter.setGoodsListener(OrderDetailActivity.this);
                            // Turns off nested scrolling so the goods list moves with the rest of
                            // the page instead of scrolling on its own.
                            listViewOrderDetail.setNestedScrollingEnabled(false);
                            goodsListAdapter.notifyDataSetChanged();

                            // Opens goods detail for the tapped item. Type "2" and type "4" orders
                            // send an empty goods id, type "4" also sends "discount_spell" and the
                            // group id, and the group-buy id is sent for every type.
                            goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String goodsId = commentGoods.get(position).getGoods_id();
                                    Intent intent = new Intent();
                                    intent.setClass(context, GoodsDetailActivity.class);
                                    if (apiResponse.data.getOrder_type().equals("2")) {
                                        goodsId = "";
                                    }
                                    if (apiResponse.data.getOrder_type().equals("4")) {
                                        //拼团商品
                                        goodsId = "";
                                        intent.putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_spell");
                                        intent.putExtra(GoodsDetailActivity.extraGroupId, apiResponse.data.getGroupId());
                                    }
                                    intent.putExtra(GoodsDetailActivity.extraGoodsId, goodsId);
                                    intent.putExtra(GoodsDetailActivity.extraGroupBuyId, apiResponse.data.getGroupbuyId());
                                    startActivity(intent);
                                }
                            });
                            // Builds the summary from the number of goods and order_price. For
                            // example, 3 goods with order_price "99.00" give "共3件商品 合计：99.00" (3
                            // items, total 99.00).
                            tvPriceOrderDetail.setText("共" + apiResponse.data.getGoods().size() + "件商品 合计：" + apiResponse.data.getOrder_price());
                            freightOrderDetail.setText("(含运费" + apiResponse.data.getFreight_fee() + ")");
                            tvScoreOrderDetail.setText(apiResponse.data.getIntegral() + "积分");
                            tvFreightOrderDetail.setText("￥" + apiResponse.data.getFreight_fee());
                            tvCouponOrderDetail.setText("￥" + apiResponse.data.getCoupon_amount());
                            // The text is rebuilt from plain characters, so only the 12dp size
                            // span on the first character applies to the final text. DensityUtils
                            // converts 12dp to pixels because AbsoluteSizeSpan takes a pixel size
                            // here.
                            tvAxtualPayment.setText(PriceFormatter.createPriceSpannable(context, apiResponse.data.getOrder_price()));
                            Spannable spannable = new SpannableString(tvAxtualPayment.getText().toString());
                            spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 12.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvAxtualPayment.setText(spannable);

                            // A back_integral of "0" hides the returned-points row; any other
                            // value is shown as received.
                            if (apiResponse.data.getBack_integral().equals("0")) {
                                llReturnScore.setVisibility(View.GONE);
                            } else {
                                tvReturnScore.setText(apiResponse.data.getBack_integral());
                            }
                            // Complaints are offered only after shipping (states 3, 4, 5).
                            // Otherwise the row and its divider line are both hidden.
                            if (state == 3 || state == 4 || state == 5) {
                                llComplaintSeller.setVisibility(View.VISIBLE);
                            } else {
                                llComplaintSeller.setVisibility(View.GONE);
                                viewLine.setVisibility(View.GONE);
                            }

                            llComplaintSeller.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // is_complian "0" opens a new complaint carrying the
                                    // complain_reasons list; any other value opens the complaint
                                    // progress screen. Both screens trigger a reload when they
                                    // return RESULT_OK.
                                    if (apiResponse.data.getIs_complian().equals("0")) {
                                        Intent intent = new Intent(context, OrderComplainActivity.class);
                                        intent.putExtra("order_id", orderBean.getOrder_id());
                                        intent.putExtra("data", (Serializable) orderBean.getComplain_reasons());
                                        startActivityForResult(intent, OrderComplainActivity.REQUEST_COMPLAIN);
                                    } else {
                                        Intent intent = new Intent(context, OrderComplainStepActivity.class);
                                        intent.putExtra("order_id", orderBean.getOrder_id());
                                        startActivityForResult(intent, OrderComplainStepActivity.REQUEST_STEP);
                                    }
                                }
                            });
                            // invoice_type has to be numeric. 0 hides the invoice block, 1 is
                            // shown as an ordinary VAT invoice, and any other value as a special
                            // VAT invoice.
                            int invoiceType = Integer.parseInt(apiResponse.data.getInvoice_type());
                            if (invoiceType == 0) {
                                //不开发票
                                llInvoiceInfo.setVisibility(View.GONE);
                            } else {
                                // A non-numeric invoice_obj is caught and leaves 0, which takes
                                // the company-header branch below.
                                int invoiceObj = 0;
                                try {
                                    invoiceObj = Integer.parseInt(apiResponse.data.getInvoice_obj());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // invoice_obj 1 is an individual header, shown without content or
                                // tax number. For example, invoice_type "1" with invoice_obj "1"
                                // shows a personal header with the ordinary VAT type.
                                if (invoiceObj == 1) {
                                    //个人
                                    tvInvoiceContent.setVisibility(View.GONE);
                                    tvInvoiceTaxNum.setVisibility(View.GONE);
                                    tvInvoiceName.setText("发票抬头：个人");
                                } else {
                                    tvInvoiceName.setText("发票抬头：" + apiResponse.data.getInvoice_name());
                                    tvInvoiceContent.setText("发票内容：商品明细");
                                    tvInvoiceTaxNum.setText("纳税人识别号：" + apiResponse.data.getInvoice_tax_num());
                                }
                                //发票类型
                                if (invoiceType == 1) {
                                    tvInvoiceType.setText("发票类型：增值税普通发票");
                                } else {
                                    tvInvoiceType.setText("发票类型：增值税专用发票");
                                }
                            }
                            tvOrderNum.setText(apiResponse.data.getOrder_id());
                            tvCreateTime.setText("创建时间：" + apiResponse.data.getCreat_date());
                            // Payment time is hidden only for unpaid orders (state 1).
                            if (state == 1) {
                                tvPayTime.setVisibility(View.GONE);
                            } else {
                                tvPayTime.setVisibility(View.VISIBLE);
                                tvPayTime.setText("付款时间：" + apiResponse.data.getPay_date());
                            }
                            // States up to 2 and state 9 never show a shipping date. For other
                            // states, is_send "0" hides the line, but the text is filled in either
                            // way.
                            if (state <= 2 || state == 9) {
                                tvLogisticsDate.setVisibility(View.GONE);
                            } else {
                                if (is_send != null && is_send.equals("0")) {
                                    tvLogisticsDate.setVisibility(View.GONE);
                                } else {
                                    tvLogisticsDate.setVisibility(View.VISIBLE);
                                }
                                tvLogisticsDate.setText("发货时间：" + apiResponse.data.getLogistics_date());
                            }
                            shopTel = apiResponse.data.getShop_tel();
                            String logisticsNum = apiResponse.data.getLogistics_num();
                            // With a tracking number, the carrier and the number are shown.
                            // Without one, the line reads "已出库" (left the warehouse).
                            if (!TextUtils.isEmpty(logisticsNum)) {
                                String logisticsName = apiResponse.data.getLogistics();
                                tvExpressAddress.setText("物流公司：" + logisticsName + "  物流单号：" + logisticsNum);
                            } else {
                                tvExpressAddress.setText("已出库");
                            }
                            String logisticsTime = apiResponse.data.getLogistics_date();
                            tvExpressTime.setText(logisticsTime);

                            // Type "2" orders: the participant row replaces the type "4" group
                            // section and the countdown. The share link appears once the order is
                            // paid, and groupbuy_state 1, 2 or 3 overrides the status text set by
                            // the switch.
                            if (orderType.equals("2")) {
                                llRecordUser.setVisibility(View.VISIBLE);
                                llDiscountGroupRecordUser.setVisibility(View.GONE);
                                tvRemainTime.setVisibility(View.GONE);
                                if (state == 1) {
                                    tvShareRecord.setVisibility(View.GONE);
                                } else {
                                    tvShareRecord.setVisibility(View.VISIBLE);
                                }
                                String groupbuyState = apiResponse.data.getGroupbuy_state();
                                if (groupbuyState.equals("1")) {
                                    tvOrderStatus.setText("拼团进行中");
                                } else if (groupbuyState.equals("2")) {
                                    tvOrderStatus.setText("拼团成功");
                                } else if (groupbuyState.equals("3")) {
                                    tvOrderStatus.setText("拼团失败");
                                }
                                imgShopIcon.setBackground(getResources().getDrawable(R.mipmap.icon_groupbuy_help));
                                ImageLoader.loadImage(context, R.mipmap.icon_groupbuy_order, imgOrderStatus);
                                List<OrderDetail.RecordUser> recordUsers = apiResponse.data.getRecordUserList();
                                recyclerRecordUser.setLayoutManager(new GridLayoutManager(context, 6));
                                // Pads the avatar list with empty entries up to acti_num. For
                                // example, acti_num 5 with 3 recorded users gives 3 avatars plus 2
                                // empty cells. When there are more users than acti_num, the loop
                                // bound is negative and no cells are added.
                                int dealUser = recordUsers.size();
                                int needUser = apiResponse.data.getActi_num();
                                List<GoodsDetailBean.GroupBuyInfo.GroupBuyUser> recordUsers2 = new ArrayList<>();
                                for (int i = 0; i < recordUsers.size(); i++) {
                                    GoodsDetailBean.GroupBuyInfo.GroupBuyUser record = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                                    record.setIconurl(recordUsers.get(i).getIconurl());
                                    recordUsers2.add(record);
                                }
                                if (dealUser != needUser) {
                                    //拼团还未完成(未完成头像区域填充固定图片)
                                    for (int i = 0; i < needUser - dealUser; i++) {
                                        GoodsDetailBean.GroupBuyInfo.GroupBuyUser record = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                                        record.setIconurl(null);
                                        record.setNickname(null);
                                        recordUsers2.add(record);
                                    }
                                }
                                RecyclerAdapter recordAdapter = new RecyclerAdapter(R.layout.item_dilog_group_buy, recordUsers2, 0);
                                recyclerRecordUser.setAdapter(recordAdapter);
                                // The share uses the first goods item's URL, activity name and
                                // description together with the order's share_url, and reports the
                                // share result in a toast.
                                tvShareRecord.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.shareMiniProgram(context, apiResponse.data.getGoods().get(0).getGoods_url(), apiResponse.data.getGoods().get(0).getActi_name(), apiResponse.data.getGoods().get(0).getActi_desc(), apiResponse.data.getShare_url(), "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtils.showShortToastText(context, "分享成功");
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                ToastUtils.showShortToastText(context, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                ToastUtils.showShortToastText(context, "分享已取消");
                                            }

                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }
                                        });
                                    }
                                });
                            } else if (orderType.equals("4")) {
                                // Type "4" orders: the section stays hidden only for a closed
                                // order with no group state. Otherwise the group button is hidden
                                // while the order is unpaid, and each groupbuy_state branch below
                                // adjusts it.
                                String groupbuyState = apiResponse.data.getGroupbuy_state();
                                llRecordUser.setVisibility(View.GONE);
                                tvRemainTime.setVisibility(View.VISIBLE);
                                if (state == 9 && TextUtils.isEmpty(groupbuyState)) {
                                    llDiscountGroupRecordUser.setVisibility(View.GONE);
                                } else {
                                    llDiscountGroupRecordUser.setVisibility(View.VISIBLE);
                                    if (state == 1) {
                                        btnDiscountGroup.setVisibility(View.GONE);
                                    } else {
                                        btnDiscountGroup.setVisibility(View.VISIBLE);
                                    }
                                    final OrderDetail.GroupRecordDetail recordDetail = apiResponse.data.getGroupRecordDetail();
                                    // groupbuy_state "1", group in progress: shows the invite
                                    // button, a countdown and the number of people still missing.
                                    // For example, acti_num 3 with sold_num 1 gives "还差2人" (2
                                    // people still needed).
                                    if (groupbuyState.equals("1")) {
                                        tvOrderStatus.setText("拼团进行中");
                                        tvRemainTime.setText("分享给好友快来拼单吧");
                                        ImageLoader.loadImage(context, R.mipmap.icon_discount_group_share, imgOrderStatus);
                                        btnDiscountGroup.setText("邀请好友");
                                        btnDiscountGroup.setVisibility(View.VISIBLE);
                                        int needUser = recordDetail.getActi_num();
                                        int dealUser = recordDetail.getSold_num();
                                        tvGroupState.setText("待分享，还差" + (needUser - dealUser) + "人");
                                        btnInviteDiscountDetail.setVisibility(View.GONE);
                                        btnInviteDiscountDetail.setText("邀请好友");
                                        // For a paid order still waiting on its group, both action
                                        // buttons set by case 2 are hidden.
                                        if (state == 2) {
                                            tvFirstOrder.setVisibility(View.GONE);
                                            tvSecondOrder.setVisibility(View.GONE);
                                        }
                                        long remainTime;
                                        // Remaining time comes from the server's current time and
                                        // end time, both parsed as longs. A missing end time gives
                                        // 0.
                                        if (!TextUtils.isEmpty(recordDetail.getT_end_time())) {
                                            remainTime = TimeUtils.getCountdownMillis(Long.parseLong(recordDetail.getCurr_time()), Long.parseLong(recordDetail.getT_end_time()));
                                        } else {
                                            remainTime = 0;
                                        }
                                        // Clears the previous countdown so repeated reloads leave
                                        // exactly one timer in the container.
                                        llTimeDiscountGroup.removeAllViews();
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);

                                        TextView countdownView = createCountdownView(remainTime);
                                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        countdownView.setGravity(Gravity.CENTER);

                                        llTimeDiscountGroup.addView(countdownView, layoutParams);
                                        llTimeDiscountGroup.setVisibility(View.VISIBLE);
                                        // Both invite buttons share the same goods through
                                        // shareGoods.
                                        btnDiscountGroup.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                shareGoods(apiResponse, recordDetail);
                                            }
                                        });
                                        btnInviteDiscountDetail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                shareGoods(apiResponse, recordDetail);
                                            }
                                        });
                                    } else if (groupbuyState.equals("2")) {
                                        tvOrderStatus.setText("拼团成功");
                                        tvRemainTime.setText("我们将尽快安排发货,请您耐心等待。");
                                        ImageLoader.loadImage(context, R.mipmap.icon_discount_group_success, imgOrderStatus);
                                        btnDiscountGroup.setVisibility(View.GONE);
                                        llTimeDiscountGroup.setVisibility(View.GONE);
                                        tvGroupState.setText("拼团成功");
                                        btnInviteDiscountDetail.setVisibility(View.GONE);
                                        if (state == 2) {
                                            tvFirstOrder.setVisibility(View.VISIBLE);
                                            tvSecondOrder.setVisibility(View.GONE);
                                            tvFirstOrder.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    remindDelivery(orderId);
                                                }
                                            });
                                        }
                                    } else if (groupbuyState.equals("3")) {
                                        tvOrderStatus.setText("拼团失败");
                                        tvRemainTime.setText("金额将原路返还至您的账户");
                                        ImageLoader.loadImage(context, R.mipmap.icon_discount_group_failure, imgOrderStatus);
                                        btnDiscountGroup.setText("重新开团");
                                        btnDiscountGroup.setVisibility(View.VISIBLE);
                                        llTimeDiscountGroup.setVisibility(View.GONE);
                                        tvGroupState.setText("拼团失败");
                                        btnInviteDiscountDetail.setVisibility(View.GONE);
                                        btnDiscountGroup.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, GoodsDetailActivity.class);
                                                intent.putExtra(GoodsDetailActivity.extraGoodsId, "");
                                                intent.putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_spell");
                                                intent.putExtra(GoodsDetailActivity.extraGroupBuyId, apiResponse.data.getGroupbuyId());
                                                intent.putExtra(GoodsDetailActivity.extraGroupId, apiResponse.data.getGroupId());
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (state == 1) {
                                        int needUser = recordDetail.getActi_num();
                                        int dealUser = recordDetail.getSold_num();
                                        tvGroupState.setText("待付款，还差" + (needUser - dealUser) + "人");
                                    }

                                    imgShopIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_discount_group_goods_name));
                                    // Same padding as for type "2", but the filled count is the
                                    // size of the group user list, while the target is
                                    // recordDetail's acti_num.
                                    List<OrderDetail.GroupRecordDetail.GroupUser> groupUser = apiResponse.data.getGroupRecordDetail().getGroupUserList();
                                    int dealUser = groupUser.size();
                                    int needUser = recordDetail.getActi_num();
                                    List<GoodsDetailBean.GroupBuyInfo.GroupBuyUser> groupUserList = new ArrayList<>();
                                    for (int i = 0; i < groupUser.size(); i++) {
                                        GoodsDetailBean.GroupBuyInfo.GroupBuyUser groupBuyUser = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                                        groupBuyUser.setIconurl(groupUser.get(i).getIconurl());
                                        groupUserList.add(groupBuyUser);
                                    }
                                    if (dealUser != needUser) {
                                        //拼团还未完成(空缺头像区域填充固定图片)
                                        for (int i = 0; i < needUser - dealUser; i++) {
                                            GoodsDetailBean.GroupBuyInfo.GroupBuyUser groupBuyUser = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                                            groupBuyUser.setIconurl(null);
                                            groupBuyUser.setNickname(null);
                                            groupUserList.add(groupBuyUser);
                                        }
                                    }
                                    GridLayoutManager layoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
                                    recyclerRecordUserDiscount.setLayoutManager(layoutManager);
                                    RecyclerAdapter groupAdapter = new RecyclerAdapter(R.layout.item_dilog_group, groupUserList, 1);
                                    recyclerRecordUserDiscount.setAdapter(groupAdapter);
                                }
                            } else {
                                // Other order types: hides the participant row and puts the
                                // default shop icon back in place of any group-buy icon.
                                llRecordUser.setVisibility(View.GONE);
                                imgShopIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_shop_acti));
                            }

                        } else {
                            // On a response the server marks as unsuccessful, its msg is shown and
                            // the screen keeps its previous contents.
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log("order_detail", e.toString());
                        // After the base error handling, the activity closes itself if the
                        // exception's text contains "603".
                        if (e.toString().contains("603")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Builds the group countdown view from the remaining milliseconds with the pattern
     * "剩余HH:mm:ss" (time remaining), white 16-size text and the timer background drawable.
     */
    private TextView createCountdownView(long remainTime) {
        TextView countdown = CountdownTextBuilder.create(3, context, remainTime, "剩余HH:mm:ss", R.drawable.timer_shape)
                .setPadding(10, 13, 10, 10)
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setBackgroundColor(R.color.limit_time_bg_color)
                .build();
        return countdown;
    }

    /**
     * Shares the first goods item's URL and title with the share description and URL of the group
     * record. Success, failure and cancel each show a toast, and onStart does nothing.
     */
    private void shareGoods(ApiResponse<OrderDetail> apiResponse, OrderDetail.GroupRecordDetail recordDetail) {
        ShareUtils.shareMiniProgram(context, apiResponse.data.getGoods().get(0).getGoods_url(), apiResponse.data.getGoods().get(0).getGoods_title(), recordDetail.getShare_desc(), recordDetail.getShare_url(), "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.showShortToastText(context, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShortToastText(context, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShortToastText(context, "分享已取消");
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Only is_send "1" shows the logistics row. Any other value, including null, hides both the
     * row and the given button when one is passed. For example, in state 4 with is_send "0", "view
     * logistics" disappears and only "review" remains.
     */
    private void updateLogisticsVisibility(String is_send, TextView viewLeft) {
        if (is_send != null && is_send.equals("1")) {
            llLogistics.setVisibility(View.VISIBLE);
        } else {
            llLogistics.setVisibility(View.GONE);
            if (viewLeft != null)
                viewLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the clicked view's id. The four named cases are handled, and any other id does
     * nothing. The dial, contact and logistics cases use shopTel, orderBean and orderId from the
     * last load.
     */
    @OnClick({2131755743, 2131755407, 2131755410, 2131755395, 2131755751})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dail_seller:
                TimeUtils.callPhone(context, shopTel);
                break;
            case R.id.tv_contact_seller:
                // Opens a private chat keyed by the shop id and name of the loaded order.
                RongUserInfoManager.startPrivateChat2(context, orderBean.getShop_id(), orderBean.getShop_name());
                break;
            case R.id.tv_order_copy:
                onClickCopy(view);
                break;
            case R.id.ll_logistics:
                Intent intent = new Intent();
                intent.setClass(context, LogisticsInfoActivity.class);
                // EXTRA_ORDER_ID has the same value, "extra_order_id", as the key openLogistics
                // writes, so both routes hand LogisticsInfoActivity the same extra.
                intent.putExtra(EXTRA_ORDER_ID, orderId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the order number currently shown in tvOrderNum to the clipboard and confirms with a
     * toast.
     */
    public void onClickCopy(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(tvOrderNum.getText());
        ToastUtils.showShortToastText(context, "复制成功");
    }

    /**
     * The four checks are independent. The set-password code resumes or dismisses the payment
     * dialog, the two complaint codes reload on success, and the reset-password code uses the
     * returned password to confirm receipt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD) {
            if (resultCode == RESULT_OK) {
                // The new password comes back under "pwd" and goes straight to the balance
                // payment. Any result other than RESULT_OK dismisses the payment dialog.
                String pwd = data.getStringExtra("pwd");
                payDialog.requestBalancePay(pwd, null);
            } else {
                payDialog.dismiss();
            }
        }
        if (requestCode == OrderComplainActivity.REQUEST_COMPLAIN && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
        if (requestCode == OrderComplainStepActivity.REQUEST_STEP && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
        if (requestCode == ChangePayPwdActivity.REQUEST_CODE_RESET_PAY_PWD && resultCode == RESULT_OK) {
            String pwd = data.getStringExtra("pwd");
            // There is no password dialog to close on this route, so null is passed and
            // confirmReceive skips the dismiss.
            confirmReceive(orderId, pwd, null);
        }
    }

    /**
     * Deletes the order on the server. On code 200 it shows the message, sets RESULT_OK and closes
     * this screen; any other code only shows the message.
     */
    public void deleteOrder(String orderId) {
        String params = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/order/del")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                        if (apiResponse.code == 200) {
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                        }
                    }
                });
    }


    /**
     * Opens the review screen with the filtered goods list as a Serializable extra and the order
     * id under "extra_order_id".
     */
    public void openEvaluate(String orderId, List<OrderList.OrderSummary.CommentGoods> commentGoods) {
        Intent intent = new Intent();
        intent.setClass(context, OrderEvaluateActivity.class);
        intent.putExtra("extra_goods_list", (Serializable) commentGoods);
        intent.putExtra("extra_order_id", orderId);
        startActivity(intent);
    }

    /**
     * Asks the server for payment info, then shows PayMethodDialog2 built from it and the given
     * type, with the payment total as amount. Both password callbacks open a password screen with
     * REQUEST_CODE_SET_PAY_PWD, so the entered password returns through onActivityResult to
     * payDialog.
     */
    public void payOrder(String orderId, final String type) {
        String params = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/order/orderPay")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<OrderInfo>>((Activity) context) {
                    @Override
                    public void onSuccess(final ApiResponse<OrderInfo> apiResponse, Call call, Response response) {
                        // Each call replaces payDialog, so onActivityResult works on the most
                        // recently opened payment dialog.
                        payDialog = new PayMethodDialog2(context, apiResponse.data, type);
                        payDialog.setPayAmount(apiResponse.data.getTotal());
                        payDialog.setOrderId(orderId);
                        payDialog.show();
                        payDialog.setTitleText("确认订单");
                        payDialog.setOnPayDoneListener(OrderDetailActivity.this);
                        payDialog.setPasswordCallback(new PayMethodDialog2.PayCallback() {
                            @Override
                            public void onSetPasswordRequired() {
                                //没设置支付密码
                                Intent intent = new Intent(context, ChangePayPwdActivity.class);
                                //修改支付密码flag
                                intent.putExtra("extra_flag", "pay");
                                startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                            }

                            @Override
                            public void onPasswordEntered(PayMethodDialog2 dialog, PayPasswordDialog passwordDialog) {
                                Intent intent = new Intent();
                                intent.setClass(context, ForgetPayPwdActivity.class);
                                intent.putExtra("extra_flag", "pay");
                                startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                            }
                        });
                    }
                });
    }


    /**
     * Cancelling always goes through the reason dialog, which sends the request itself.
     */
    public void cancelOrder(String orderId) {
        showCancelReasonDialog(orderId);
    }

    /**
     * Sends a shipping reminder and shows the server's message whatever its code.
     */
    public void remindDelivery(String orderId) {
        String params = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/order/remind")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                        ToastUtils.showShortToastText(context, apiResponse.msg);
                    }
                });
    }

    /**
     * Opens the logistics screen for the given order under the "extra_order_id" key.
     */
    public void openLogistics(String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, LogisticsInfoActivity.class);
        intent.putExtra("extra_order_id", orderId);
        startActivity(intent);

    }

    /**
     * Sends the order id with the pay password as "deal_passwd". On code 200 it closes the
     * password dialog if one was given and reloads through initPage. On any other code the dialog
     * stays open and the message is shown.
     */
    public void confirmReceive(String orderId, String pwd, final PayPasswordDialog dialog) {
        String params = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .addParam("deal_passwd", pwd).build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/order/receive")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                        if (apiResponse.code == 200) {
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            initPage();
                        } else {
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                        }
                    }
                });
    }


    /**
     * Shows a full-width bottom sheet listing orderBean's cancel reasons as a single choice. The
     * confirm button's tag holds the chosen reason id, which is sent with the order id when
     * confirm is pressed. The dialog depends on a completed load, because it reads orderBean.
     */
    private void showCancelReasonDialog(final String orderId) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.MyDialog);
        View contextView = View.inflate(context, R.layout.view_cancel_reason, null);
        contextView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(contextView);

        RecyclerView mCancelOrderRecyclerView = (RecyclerView) contextView.findViewById(R.id.mCancelOrderRecyclerView);
        mCancelOrderRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<OrderDetail.ReturnReason, BaseViewHolder> adapter = new BaseQuickAdapter<OrderDetail.ReturnReason, BaseViewHolder>(R.layout.item_cancel_reason, orderBean.getCancel_reasons()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDetail.ReturnReason item) {
                helper.setText(R.id.cancel_reason_tv, item.getContent());

                //选中状态
                ImageView cancel_reason_iv = helper.getView(R.id.cancel_reason_iv);
                cancel_reason_iv.setImageResource(R.mipmap.icon_pay_unchecked);
                // Looks up the checked flag by adapter position in orderBean's list, which is the
                // list the adapter was given, so it matches the bound item.
                if ((orderBean.getCancel_reasons().get(helper.getAdapterPosition())).isChecked()) {
                    cancel_reason_iv.setImageResource(R.mipmap.icon_pay_checked);
                } else {
                    cancel_reason_iv.setImageResource(R.mipmap.icon_pay_unchecked);
                }
            }
        };
        mCancelOrderRecyclerView.setAdapter(adapter);

        final TextView cancel = (TextView) contextView.findViewById(R.id.cancel);
        final TextView confirm = (TextView) contextView.findViewById(R.id.confirm);
        // Seeds the confirm tag from the reason pre-checked by loadOrderDetail. If several were
        // checked, the last one in the list wins.
        for (int i = 0; i < orderBean.getCancel_reasons().size(); i++) {
            if (orderBean.getCancel_reasons().get(i).isChecked()) {
                confirm.setTag(orderBean.getCancel_reasons().get(i).getReason_id());
            }
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then sets the tapped one, which keeps exactly one reason
                // selected, and copies that reason's id into the confirm tag.
                for (int i = 0; i < orderBean.getCancel_reasons().size(); i++) {
                    orderBean.getCancel_reasons().get(i).setChecked(false);
                }
                orderBean.getCancel_reasons().get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                confirm.setTag(orderBean.getCancel_reasons().get(position).getReason_id());
            }
        });
        adapter.notifyDataSetChanged();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the request starts, and a successful cancel
                // reloads the page through initPage.
                dialog.dismiss();
                if (!StringUtils.isEmpty(String.valueOf(confirm.getTag()))) {
                    String params = new JsonParams.Builder()
                            .addParam("order_id", orderId)
                            .addParam("reason_id", String.valueOf(confirm.getTag()))
                            .build().toJson();
                    HttpClient.post("https://www.shop.example/teas/api/order/cancel")
                            .params("params", params, new boolean[0])
                            .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                                @Override
                                public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                                    if (apiResponse.code == 200) {
                                        ToastUtils.showShortToastText(context, apiResponse.msg);
                                        initPage();
                                    } else {
                                        ToastUtils.showShortToastText(context, apiResponse.msg);
                                    }
                                }
                            });
                }
            }
        });
        dialog.show();
    }

    /**
     * Marks the result OK for whoever started this activity and reloads the order. Confirming
     * receipt and cancelling both end here.
     */
    @Override
    public void initPage() {
        setResult(RESULT_OK);
        loadOrderDetail();
    }

    /**
     * ButterKnife binds the annotated views after super.onCreate, which must already have set the
     * content view for the ids to resolve.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Starts a refund for the goods at pos with return_cate "1". The goods are passed as Gson JSON
     * under "data", and "has_apply" is added when the item already has a return_id.
     */
    @Override
    public void onRefund(int pos, String orderStatus) {
        String odetailId = orderBean.getGoods().get(pos).getOdetail_id();
        Intent intent = new Intent(context, RefundChooseTypeActivity.class);
        intent.putExtra("odetail_id", odetailId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("return_id", orderBean.getGoods().get(pos).getReturn_id());
        intent.putExtra("data", (new Gson()).toJson(orderBean.getGoods().get(pos)));
        intent.putExtra("return_cate", "1");
        if (!TextUtils.isEmpty(orderBean.getGoods().get(pos).getReturn_id())) {
            intent.putExtra("extra_order_detail_has_apply", "has_apply");
        }
        startActivity(intent);
    }

    /**
     * Opens the refund status screen for the item at pos; orderStatus is not used.
     */
    @Override
    public void onFinish(int pos, String orderStatus) {
        String odetailId = orderBean.getGoods().get(pos).getOdetail_id();
        Intent intent = new Intent(context, RefundStatusActivity.class);
        intent.putExtra("odetail_id", odetailId);
        startActivity(intent);
    }

    /**
     * Same route as onFinish: refund status by the item's odetail_id.
     */
    @Override
    public void onProcessing(int pos, String orderStatus) {
        String odetailId = orderBean.getGoods().get(pos).getOdetail_id();
        Intent intent = new Intent(context, RefundStatusActivity.class);
        intent.putExtra("odetail_id", odetailId);
        startActivity(intent);
    }

    /**
     * Starts an after-sale request with return_cate "2". Unlike onRefund, it never adds the
     * "has_apply" flag.
     */
    @Override
    public void onApplyAfterSale(int pos, String orderStatus) {
        String odetailId = orderBean.getGoods().get(pos).getOdetail_id();
        Intent intent = new Intent(context, RefundChooseTypeActivity.class);
        intent.putExtra("odetail_id", odetailId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("return_cate", "2");
        intent.putExtra("return_id", orderBean.getGoods().get(pos).getReturn_id());
        intent.putExtra("data", (new Gson()).toJson(orderBean.getGoods().get(pos)));
        startActivity(intent);
    }

    /**
     * Also opens the refund status screen by odetail_id, ignoring orderStatus.
     */
    @Override
    public void onCancel2(int pos, String orderStatus) {
        String odetailId = orderBean.getGoods().get(pos).getOdetail_id();
        Intent intent = new Intent(context, RefundStatusActivity.class);
        intent.putExtra("odetail_id", odetailId);
        startActivity(intent);
    }

    /**
     * Intent extra key for the order id. initData reads it, and it is written when starting the
     * help-success and logistics screens.
     */
    public static final String EXTRA_ORDER_ID="extra_order_id";
    public static final int REQUEST_CODE = 10014;


}
