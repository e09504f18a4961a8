/*
 * Shows an order-confirmation screen for a checkout, lets the user pick address, coupon, points
 * and per-shop invoices, then submits the order and opens a payment dialog. initTitleBar reads the
 * CheckoutInfo extra, and initData builds the adapter, header and footer around it.
 * onActivityResult feeds back results from the address, invoice, pay-password and coupon screens.
 * An address change calls loadConfirmOrder, which replaces checkoutInfo with the server reply and
 * reruns initData. The groupbuyOrder extra selects the plain cart flow (empty) or the "yes",
 * "tea_tree" or "discount_spell" flow, which changes endpoints, parameters and row display.
 * Payment outcomes arrive as broadcasts handled in onAction.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.PaySuccessActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.setting.AddressManageActivity;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer;
import lansabex.com.bigteaapp.modules.shopcart.bean.CartTotal;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutRequest;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PayMethodDialog2;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;
import lansabex.com.bigteaapp.widgets.ShopcartCountDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the bottom submit button and the title back area; onClick
 * dispatches on the view id.
 */
public class OrderSubmitPreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the "type" value when AddressManageActivity is launched, not read back as an extra
     * key here.
     */
    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_COUPON_ID = "extra_coupon_id";
    public static final String EXTRA_COUPON_PRICE = "extra_coupon_price";
    /**
     * Key for the flow selector; a missing or empty value means the plain shopping-cart flow.
     */
    public static final String EXTRA_GROUPBUY_ORDER = "extra_groupbuy_order";
    /**
     * Int extra; when it equals 1 the submit request sends the EXTRA_RECORD_ID value as gbrId,
     * otherwise gbrId is "0".
     */
    public static final String EXTRA_GROUPBUY_HELP = "extra_groupbuy_help";
    public static final String EXTRA_RECORD_ID = "extra_record_id";
    @BindView(R.id.title_left_rl)
    RelativeLayout titleLeftRl;
    /**
     * Bottom payable amount; written by initData, the points switch, the coupon result,
     * resetTotalPrice and, in the discount_spell flow, by each row bind.
     */
    @BindView(R.id.shopcart_amount)
    TextView mShopcartAmount;
    @BindView(R.id.shopcart_op)
    TextView mShopcartOp;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Replaced wholesale by the server reply in loadConfirmOrder; its shops list is the list the
     * adapter renders and mutates.
     */
    private CheckoutInfo checkoutInfo;
    /**
     * Overwritten in initData by getStringExtra, which can yield null, so every branch tests it
     * with TextUtils.isEmpty before calling equals.
     */
    private String groupbuyOrder = "";

    private View headerView;
    private LinearLayout showAddressLayout;
    private LinearLayout addAddressLayout;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView addressText;
    private OrderConfirmAdapter orderConfirmAdapter;
    /**
     * Set from the submit reply and passed to the pay dialog and the pay-success screens opened in
     * onAction.
     */
    private String orderId;

    /**
     * Yuan value of usable points: the smaller of owned and maximum points divided by 100.
     */
    private float scoreDiscount = 0f;
    private String cartIds;
    /**
     * Total after coupon and points deductions, recomputed by the switch listener, the coupon
     * result and resetTotalPrice.
     */
    private float payableAmount = 0f;
    private Switch useScoreSwitch;

    /**
     * Formats amounts with exactly two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Computed in the adapter for the discount_spell flow as quantity times price plus freight;
     * shown at the bottom and handed to the pay dialog and PaySuccessActivity.
     */
    private String payAmount;
    private PayMethodDialog2 payDialog;
    private View footerView;

    private int groupbuyHelp;
    /**
     * Empty means no coupon; sent as user_coupon_id at submit and cleared whenever the checkout is
     * reloaded.
     */
    private String couponId = "";
    private TextView couponText;
    private String couponPriceText = "";
    private boolean unusedFlag;
    /**
     * Coupon deduction reported by the total_price_reset reply; subtracted when points change
     * while a coupon is selected.
     */
    private double couponDiscount = 0d;
    /**
     * Mirrors the points switch at the moment the coupon screen is opened or the switch toggles;
     * resetTotalPrice reads it to choose total_price.
     */
    private boolean useScore;
    /**
     * True when a coupon id was already selected at the last switch change or coupon-row tap.
     */
    private boolean couponApplied;
    private float unusedAmount;
    private float unusedPrice;
    private boolean unusedOption;
    private String unusedText;
    public static final String EXTRA_GROUPBUY_ID = "extra_groupbuy_id"; // 拼团商品ID
    public static final String EXTRA_GROUPBUY_SKU_ID = "extra_groupbuy_sku_id"; // 拼团规格ID
    public static final String EXTRA_ACTI_NUM = "extra_acti_num";
    /**
     * Purchase quantity; taken from the first goods of the first shop, then overwritten by
     * updateQuantityButtons, and sent as num in the discount_spell requests.
     */
    private int goodsNum = 0;
    private String orderTotal;
    public static final String EXTRA_GOODS_ID = "extra_goods_id"; // 茶树商品ID
    public static final String EXTRA_GOODS_NUM = "extra_goods_num"; // 拼团商品数量

    /**
     * checkoutInfo is read here and not in initData, so rerunning initData after a reload keeps
     * the server's reply instead of restoring the intent copy.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
        setTitle("确认订单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        checkoutInfo = (CheckoutInfo) getIntent().getSerializableExtra("data");
        // Subscribes to the payment broadcasts that onAction handles.
        registerActions(new String[]{
                "com.dachasi.app.alipay",
                "com.dachasi.app.wxpay", "com.dachasi.app.wxpay.cancle"});
    }

    /**
     * Builds the whole list from checkoutInfo; it is rerun after each address reload, so the
     * adapter, header and footer are recreated each time.
     */
    @Override
    public void initData() {
        groupbuyOrder = getIntent().getStringExtra(EXTRA_GROUPBUY_ORDER);
        groupbuyHelp = getIntent().getIntExtra(EXTRA_GROUPBUY_HELP, 0);
        cartIds = getIntent().getStringExtra("carids");
        if (!TextUtils.isEmpty(groupbuyOrder) && groupbuyOrder.equals("discoumt_spell")) {
            goodsNum = Integer.parseInt(getIntent().getStringExtra(EXTRA_GOODS_NUM));
        }
        // Gives each shop a fresh InvoiceInfo; for invoice values "0" to "3" its invoice is "0",
        // so any invoice choice made before a reload is replaced.
        for (int i = 0; i < checkoutInfo.getShops().size(); i++) {
            CheckoutRequest.InvoiceInfo data = new CheckoutRequest.InvoiceInfo();
            if (checkoutInfo.getShops().get(i).getInvoice().equals("0")) {
                data.setInvoice("0");
            } else if (checkoutInfo.getShops().get(i).getInvoice().equals("1")) {
                data.setInvoice("0");
            } else if (checkoutInfo.getShops().get(i).getInvoice().equals("2")) {
                data.setInvoice("0");
            } else if (checkoutInfo.getShops().get(i).getInvoice().equals("3")) {
                data.setInvoice("0");
            }
            checkoutInfo.getShops().get(i).setInvoiceDetails(data);
        }
        // Requires at least one shop with at least one goods entry, otherwise get(0) throws.
        goodsNum = checkoutInfo.getShops().get(0).getGoods().get(0).getNum();
        orderConfirmAdapter = new OrderConfirmAdapter(R.layout.item_confirm_order, checkoutInfo.getShops());
        mRecyclerView.setAdapter(orderConfirmAdapter);

        // The header takes adapter position 0, which is why the invoice result subtracts one from
        // the returned position.
        headerView = View.inflate(this, R.layout.view_comfirm_order_header, null);
        orderConfirmAdapter.addHeaderView(headerView);

        // Inflated on every run, but only attached in the plain cart flow; its views are still
        // looked up so the listeners below can be set.
        footerView = View.inflate(this, R.layout.view_comfirm_order_footer, null);
        LinearLayout couponOrderRelative = (LinearLayout) footerView.findViewById(R.id.item_ll_score);
        useScoreSwitch = (Switch) footerView.findViewById(R.id.item_switch);
        TextView info = (TextView) footerView.findViewById(R.id.item_info);
        RelativeLayout relativeCoupon = (RelativeLayout) footerView.findViewById(R.id.item_rl_coupon_order);
        couponText = (TextView) footerView.findViewById(R.id.item_confirm_order_coupon);
        // Syncs useScore and couponApplied with the switch and the current couponId, then opens
        // the coupon picker with the cart ids and total; the choice comes back through
        // onActivityResult.
        relativeCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> shops = new ArrayList<>();
                List<String> goodsId = new ArrayList<>();

                for (int i = 0; i < checkoutInfo.getShops().size(); i++) {
                    for (int j = 0; j < checkoutInfo.getShops().get(i).getGoods().size(); j++) {
                        goodsId.add(checkoutInfo.getShops().get(i).getGoods().get(j).getGoods_id());
                    }
                }
                // Both branches set couponApplied to whether a coupon id exists; only useScore
                // depends on the switch.
                if (useScoreSwitch.isChecked()) {
                    useScore = true;
                    if (!TextUtils.isEmpty(couponId)) {
                        couponApplied = true;
                    } else {
                        couponId = "";
                        couponApplied = false;
                    }
                } else {
                    useScore = false;
                    if (!TextUtils.isEmpty(couponId)) {
                        couponApplied = true;
                    } else {
                        couponId = "";
                        couponApplied = false;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(context, ShopcartCouponActivity.class);
                intent.putExtra("extra_shop_id_list", cartIds);
                intent.putExtra("extra_order_price", checkoutInfo.getTotal_price());
                startActivityForResult(intent, ShopcartCouponActivity.REQUEST_CODE);
            }
        });

        // Only the plain cart flow shows the points and coupon footer; group flows submit
        // use_integral as "0".
        if (TextUtils.isEmpty(groupbuyOrder)) {
            orderConfirmAdapter.addFooterView(footerView);
            String useScore = checkoutInfo.getUse_score();
            final String userScore = checkoutInfo.getUser_score();
            // With no usable or no owned points the row is hidden and the switch stays off, so
            // submit sends use_integral "0".
            if (useScore.equals("0") || userScore.equals("0")) {
                useScoreSwitch.setChecked(false);
                couponOrderRelative.setVisibility(View.GONE);
            } else {
                // Both values must be numeric strings, otherwise parseInt throws.
                int maxScore = Integer.parseInt(useScore);
                int ownScore = Integer.parseInt(userScore);
                // Caps the deduction at the allowed maximum, e.g. owned 350, maximum 200 gives 200
                // points and 2.00 yuan.
                if (ownScore <= maxScore) {
                    scoreDiscount = (float) ownScore / 100f;
                    info.setText(String.format("可用%s积分抵扣%s元", ownScore, decimalFormat.format(scoreDiscount)));
                } else {
                    scoreDiscount = (float) maxScore / 100f;
                    info.setText(String.format("可用%s积分抵扣%s元", maxScore, decimalFormat.format(scoreDiscount)));
                }
                couponOrderRelative.setVisibility(View.VISIBLE);
                // Recomputes the payable amount as total minus coupon deduction (if a coupon is
                // set) minus points (if on), e.g. 50.00 - 10.00 - 2.00 = 38.00.
                useScoreSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            OrderSubmitPreActivity.this.useScore = true;
                            if (!TextUtils.isEmpty(couponId)) {
                                couponApplied = true;
                                // The double coupon deduction is turned into a float through its
                                // string form before the subtraction.
                                payableAmount = Float.parseFloat(checkoutInfo.getTotal_price())
                                        - Float.parseFloat(String.valueOf(couponDiscount)) - scoreDiscount;
                            } else {
                                couponApplied = false;
                                couponId = "";
                                payableAmount = Float.parseFloat(checkoutInfo.getTotal_price()) - scoreDiscount;
                            }
                            // A deduction larger than the total shows 0.00 instead of a negative
                            // amount.
                            if (payableAmount < 0f) {
                                mShopcartAmount.setText("￥0.00");
                            } else {
                                mShopcartAmount.setText("￥" + decimalFormat.format(payableAmount));
                            }
                        } else {
                            OrderSubmitPreActivity.this.useScore = false;
                            if (!TextUtils.isEmpty(couponId)) {
                                couponApplied = true;
                                payableAmount = Float.parseFloat(checkoutInfo.getTotal_price())
                                        - Float.parseFloat(String.valueOf(couponDiscount));
                            } else {
                                couponApplied = false;
                                couponId = "";
                                payableAmount = Float.parseFloat(checkoutInfo.getTotal_price());
                            }
                            mShopcartAmount.setText("￥" + decimalFormat.format(payableAmount));
                        }
                    }
                });
            }
        } else {
            if (groupbuyOrder.equals("yes")) {

            } else if (groupbuyOrder.equals("tea_tree")) {

            } else if (groupbuyOrder.equals("discount_spell")) {

            }
        }

        showAddressLayout = (LinearLayout) headerView.findViewById(R.id.header_show_address);
        addAddressLayout = (LinearLayout) headerView.findViewById(R.id.header_show_add_address);
        consigneeText = (TextView) headerView.findViewById(R.id.item_confirm_order_consignee);
        mobileText = (TextView) headerView.findViewById(R.id.item_confirm_order_mobile);
        addressText = (TextView) headerView.findViewById(R.id.item_confirm_order_address);

        // With no address id the header shows the add-address prompt instead of the consignee
        // details.
        if (StringUtils.isEmpty(checkoutInfo.getAddress_id())) {
            showAddressLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);
        } else {
            showAddressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            consigneeText.setText("收货人：" + checkoutInfo.getConsignee());
            mobileText.setText(checkoutInfo.getMobile());
            addressText.setText("收货地址：" + checkoutInfo.getAddress());
        }

        // Shows the server total unformatted; in the discount_spell flow the row bind later
        // overwrites this with payAmount.
        mShopcartAmount.setText("￥" + checkoutInfo.getTotal_price());
        mShopcartOp.setOnClickListener(this);
        titleLeftRl.setOnClickListener(this);

        setAddressClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The whole header and the add-address layout open the same address picker; its result is
     * handled in onActivityResult.
     */
    private void setAddressClickListeners() {
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddressManageActivity.class);
                intent.putExtra("type", OrderSubmitPreActivity.EXTRA_ADDRESS);
                startActivityForResult(intent, AddressManageActivity.REQUEST_CODE);
            }
        });

        addAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddressManageActivity.class);
                intent.putExtra("type", OrderSubmitPreActivity.EXTRA_ADDRESS);
                startActivityForResult(intent, AddressManageActivity.REQUEST_CODE);
            }
        });
    }

    /**
     * Each request code is tested separately; the RESULT_OK branches read extras from data, so
     * they expect a non-null intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the header and checkoutInfo with the chosen address, then reloads the checkout
        // for that address, which also clears any coupon.
        if (requestCode == AddressManageActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            ItemContainer.AddressBean resultData = (ItemContainer.AddressBean) data.getSerializableExtra("data");
            LogUtils.log("DATA", resultData.getAddress());
            showAddressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            consigneeText.setText(String.format("收货人：%s", resultData.getConsignee()));
            mobileText.setText(resultData.getMobile());
            addressText.setText(String.format("收货地址：%s", resultData.getAddress()));
            checkoutInfo.setAddress(resultData.getAddress());
            checkoutInfo.setAddress_id(resultData.getAddress_id());
            loadConfirmOrder(resultData.getAddress_id());
        }
        // Stores the edited invoice on the shop whose header-inclusive position was sent to the
        // invoice screen; -1 means no position came back.
        if (requestCode == InvoiceManagerActivity.REQUEST_INVOICE && resultCode == RESULT_OK) {
            CheckoutRequest.InvoiceInfo invoiceInfo = (CheckoutRequest.InvoiceInfo) data.getSerializableExtra("data");
            int position = data.getIntExtra("position", -1);
            if (position == -1) return;
            LogUtils.log("result:", new Gson().toJson(invoiceInfo));
            LogUtils.log("result :", new Gson().toJson(checkoutInfo.getShops()));
            // 列表含头部视图，位置需减一
            checkoutInfo.getShops().get(position - 1).setInvoiceDetails(invoiceInfo);
            orderConfirmAdapter.notifyDataSetChanged();
        }

        // Both pay-password callbacks use this code; on success the new password goes straight
        // into a balance payment on the dialog created at submit.
        if (requestCode == ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD) {
            if (resultCode == RESULT_OK) {
                String pwd = data.getStringExtra("pwd");
                payDialog.requestBalancePay(pwd, null);
            } else {
                payDialog.dismiss();
            }
        }
        // A returned coupon id triggers a server recalculation; an empty id restores the total,
        // minus points when the switch is on.
        if (requestCode == ShopcartCouponActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            couponId = data.getStringExtra("couponId");
            couponPriceText = data.getStringExtra("couponPrice");
            if (!TextUtils.isEmpty(couponId)) {
                resetTotalPrice(couponId);
            } else {
                couponText.setText("请选择");
                couponId = "";
                if (useScoreSwitch.isChecked()) {
                    payableAmount = Float.parseFloat(checkoutInfo.getTotal_price()) - scoreDiscount;
                    mShopcartAmount.setText("￥" + decimalFormat.format(payableAmount));
                } else {
                    mShopcartAmount.setText("￥" + checkoutInfo.getTotal_price());
                }
            }
        }
    }

    /**
     * Chooses the confirm endpoint and parameters by flow, posts them as one form field, and on
     * code 200 replaces checkoutInfo, clears the coupon and rebuilds the screen.
     */
    private void loadConfirmOrder(String id) {
        PostRequest request = null;
        String json = "";
        if (TextUtils.isEmpty(groupbuyOrder)) {
            // Cart ids are re-read from the intent so the reload uses the same cart as the first
            // load.
            cartIds = getIntent().getStringExtra("carids");
            json = new JsonParams.Builder()
                    .addParam("cars_id", cartIds)
                    .addParam("address_id", id)
                    .build().toJson();
            request = HttpClient.post("https://www.sampleshop.example/teas/api/order/confirm");

        } else {
            // Group flows send their product and sku ids from the intent with the new address;
            // discount_spell also sends the current quantity.
            if (groupbuyOrder.equals("yes")) {
                String groupbuyId = getIntent().getStringExtra(EXTRA_GROUPBUY_ID);
                String groupbuy_sku_id = getIntent().getStringExtra(EXTRA_GROUPBUY_SKU_ID);
                json = new JsonParams.Builder()
                        .addParam("groupbuyId", groupbuyId)
                        .addParam("groupbuy_sku_id", groupbuy_sku_id)
                        .addParam("address_id", id)
                        .build().toJson();
                request = HttpClient.post("https://www.sampleshop.example/teas/api/order/binit");
            } else if (getIntent().getStringExtra(EXTRA_GROUPBUY_ORDER).equals("tea_tree")) {
                String goods_id = getIntent().getStringExtra(EXTRA_GOODS_ID);
                json = new JsonParams.Builder()
                        .addParam("goods_id", goods_id)
                        .addParam("address_id", id)
                        .build().toJson();
                request = HttpClient.post("https://www.sampleshop.example/teas/api/tree/confirm");
            } else if (getIntent().getStringExtra(EXTRA_GROUPBUY_ORDER).equals("discount_spell")) {
                String groupbuy_id = getIntent().getStringExtra(EXTRA_GROUPBUY_ID);
                String groupbuy_sku_id = getIntent().getStringExtra(EXTRA_GROUPBUY_SKU_ID);
                json = new JsonParams.Builder()
                        .addParam("groupId", groupbuy_id)
                        .addParam("group_sku_id", groupbuy_sku_id)
                        .addParam("num", goodsNum)
                        .addParam("address_id", id)
                        .build().toJson();
                request = HttpClient.post("https://www.sampleshop.example/teas/api/order/groupBinit");
            }
        }
        // The JSON string goes as a single form field named params.
        request.params("params", json, new boolean[0])
                .execute(new JsonCallback<ApiResponse<CheckoutInfo>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<CheckoutInfo> r, Call call, Response response) {
                        // Replies with any other code leave the screen unchanged.
                        if (r.code == 200) {
                            MobclickAgent.onEvent(context, "OrderPreCommit");
                            checkoutInfo = r.data;
                            couponId = "";
                            initData();
                        }
                    }
                });
    }

    /**
     * Asks the server to recompute the total for a coupon. The total_price sent depends on flags
     * from the last switch or coupon-row change: with points and a prior coupon it is
     * payableAmount plus the old coupon deduction, e.g. 38.00 + 10.00 = 48.00; with points only it
     * is payableAmount; without points it is the raw total.
     */
    private void resetTotalPrice(String id) {
        String params;
        JsonParams.Builder builder = new JsonParams.Builder().addParam("cars_id", cartIds);
        if (useScore) {
            if (couponApplied) {
                builder.addParam("total_price", Double.valueOf(payableAmount + couponDiscount));
            } else {
                builder.addParam("total_price", Float.valueOf(payableAmount));
            }
        } else {
            builder.addParam("total_price", checkoutInfo.getTotal_price());
        }
        builder.addParam("user_coupon_id", id)
                .build().toJson();
        // The builder keeps every parameter added above, so this build holds cars_id, total_price
        // and user_coupon_id.
        params = builder.build().toJson();

        HttpClient.post("https://www.sampleshop.example/teas/api/order/total_price_reset")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<CartTotal>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<CartTotal> r, Call call, Response response) {
                        // Shows the server's new total and coupon deduction; the reply code is not
                        // checked before reading data.
                        String data = r.data.getTotal_price();
                        couponDiscount = Double.parseDouble(r.data.getTotleCouponPrice());
                        mShopcartAmount.setText("￥" + decimalFormat.format(Float.parseFloat(data)));
                        couponText.setText("优惠" + decimalFormat.format(couponDiscount) + "元");
                        // With points on, keeps payableAmount as total minus coupon minus points,
                        // e.g. 50.00 - 10.00 - 2.00 = 38.00, so a later switch change starts from
                        // the same figures.
                        if (useScore) {
                            payableAmount = Float.parseFloat(checkoutInfo.getTotal_price())
                                    - (float) couponDiscount - scoreDiscount;
                        }
                    }
                });
    }

    /**
     * Handles payment broadcasts: the plain cart flow sends pay result 2, the "yes" and
     * discount_spell flows send 0 and, on success, open their success screens with orderId;
     * tea_tree orders never reach payment here.
     */
    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // One intent is reused by whichever success branch fires.
        Intent i = new Intent();
        if (Objects.equals(intent.getAction(), "com.dachasi.app.wxpay")) {
            if (TextUtils.isEmpty(groupbuyOrder)) {
                TimeUtils.sendPayResult(context, 2);
            } else {
                if (groupbuyOrder.equals("yes")) {
                    TimeUtils.sendPayResult(context, 0);
                    i.setClass(context, ShopcartHelpSuccessActivity.class);
                    i.putExtra("extra_order_id", orderId);
                    startActivity(i);
                } else if (groupbuyOrder.equals("discount_spell")) {
                    TimeUtils.sendPayResult(context, 0);
                    i.setClass(context, PaySuccessActivity.class);
                    // payAmount is only set in the discount_spell flow, which is the only flow
                    // that passes it here.
                    i.putExtra("extra_pay_amount", payAmount);
                    i.putExtra("extra_order_id", orderId);
                    startActivity(i);
                }
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.alipay")) {
            if (TextUtils.isEmpty(groupbuyOrder)) {
                TimeUtils.sendPayResult(context, 2);
            } else {
                if (groupbuyOrder.equals("yes")) {
                    TimeUtils.sendPayResult(context, 0);
                    i.setClass(context, ShopcartHelpSuccessActivity.class);
                    i.putExtra("extra_order_id", orderId);
                    startActivity(i);
                } else if (groupbuyOrder.equals("discount_spell")) {
                    TimeUtils.sendPayResult(context, 0);
                    i.setClass(context, PaySuccessActivity.class);
                    i.putExtra("extra_pay_amount", payAmount);
                    i.putExtra("extra_order_id", orderId);
                    startActivity(i);
                }
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.wxpay.failed")) {
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.wxpay.cancle")) {
            if (TextUtils.isEmpty(groupbuyOrder)) {
                TimeUtils.sendPayResult(context, 2);
            } else {
                if (groupbuyOrder.equals("yes")) {
                    TimeUtils.sendPayResult(context, 0);
                } else if (groupbuyOrder.equals("discount_spell")) {
                    TimeUtils.sendPayResult(context, 0);
                }
            }
        }
    }

    /**
     * The back area finishes the screen; the submit button builds and posts the order for the
     * current flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_rl:
                finish();
                break;
            case R.id.shopcart_op:
                JSONObject details = null;
                try {
                    // Maps each shop_id to that shop's invoice details and buyer message,
                    // converting each through Gson into a JSONObject.
                    details = new JSONObject();
                    for (int i = 0; i < checkoutInfo.getShops().size(); i++) {
                        JSONObject object = new JSONObject(new Gson().toJson(checkoutInfo.getShops().get(i).getInvoiceDetails()));
                        details.put(checkoutInfo.getShops().get(i).getShop_id(), object);
                    }
                    LogUtils.log("details", "" + details);
                    PostRequest request = null;
                    String json = null;
                    // The plain cart flow uses the cart ids from the server's checkout reply, the
                    // switch state for use_integral and the chosen coupon.
                    if (TextUtils.isEmpty(groupbuyOrder)) {
                        String cartsIds = checkoutInfo.getCars_id();
                        json = new JsonParams.Builder()
                                .addParam("cars_id", cartsIds)
                                .addParam("address_id", checkoutInfo.getAddress_id())
                                .addParam("source", "1")
                                .addParam("use_integral", useScoreSwitch.isChecked() ? "1" : "0")
                                .addParam("user_coupon_id", couponId)
                                .addParam("details", details)
                                .build().toJson();
                        request = HttpClient.post("https://www.sampleshop.example/teas/api/order/submit");
                    } else {
                        // Group-buy orders never use points; gbrId carries the joined record id
                        // only when groupbuyHelp is 1.
                        if (groupbuyOrder.equals("yes")) {
                            JsonParams.Builder builder = new JsonParams.Builder()
                                    .addParam("address_id", checkoutInfo.getAddress_id())
                                    .addParam("groupbuyId", getIntent().getStringExtra(EXTRA_GROUPBUY_ID))
                                    .addParam("source", "1")
                                    .addParam("groupbuy_sku_id", getIntent().getStringExtra(EXTRA_GROUPBUY_SKU_ID))
                                    .addParam("use_integral", "0")
                                    .addParam("details", details);
                            if (groupbuyHelp == 1) {
                                builder.addParam("gbrId", getIntent().getStringExtra(EXTRA_RECORD_ID));
                            } else {
                                builder.addParam("gbrId", "0");
                            }

                            json = builder.build().toJson();
                            request = HttpClient.post("https://www.sampleshop.example/teas/api/order/addGroupbuy");
                        } else if (groupbuyOrder.equals("tea_tree")) {
                            json = new JsonParams.Builder()
                                    .addParam("goods_id", getIntent().getStringExtra(EXTRA_GOODS_ID))
                                    .addParam("address_id", checkoutInfo.getAddress_id())
                                    .build().toJson();
                            request = HttpClient.post("https://www.sampleshop.example/teas/api/tree/addTeaOrder");
                        } else if (groupbuyOrder.equals("discount_spell")) {
                            JsonParams.Builder builder = new JsonParams.Builder()
                                    .addParam("num", goodsNum)
                                    .addParam("address_id", checkoutInfo.getAddress_id())
                                    .addParam("groupId", getIntent().getStringExtra(EXTRA_GROUPBUY_ID))
                                    .addParam("source", "1")
                                    .addParam("group_sku_id", getIntent().getStringExtra(EXTRA_GROUPBUY_SKU_ID))
                                    .addParam("use_integral", "0")
                                    .addParam("details", details);
                            if (groupbuyHelp == 1) {
                                builder.addParam("gbrId", getIntent().getStringExtra(EXTRA_RECORD_ID));
                            } else {
                                builder.addParam("gbrId", "0");
                            }

                            json = builder.build().toJson();
                            request = HttpClient.post("https://www.sampleshop.example/teas/api/order/addGroup");

                        }
                    }

                    request.params("params", json, new boolean[0])
                            .execute(new LoadingCallback<ApiResponse<OrderInfo>>((Activity) context) {
                                @Override
                                public void onSuccess(final ApiResponse<OrderInfo> r, Call call, Response response) {
                                    if (r.code == 200) {

                                        // Tea tree orders skip payment: a result dialog opens and
                                        // a refresh broadcast is sent.
                                        if (!TextUtils.isEmpty(groupbuyOrder) && groupbuyOrder.equals("tea_tree")) {
                                            showTeaTreeDialog(r.data.getOrder_id());
                                            sendBroadcast(new Intent("com.dachasi.app.refresh.tea.tree"));
                                        } else {
                                            if (!TextUtils.isEmpty(couponId)) {
                                                MobclickAgent.onEvent(context, "SelectCoupon");
                                            }
                                            MobclickAgent.onEvent(context, "SubmitOrder");
                                            // Order total and id are kept for the payment
                                            // broadcasts; the dialog receives the full reply.
                                            orderTotal = r.data.getTotal();
                                            orderId = r.data.getOrder_id();
                                            payDialog = new PayMethodDialog2(context, r.data, groupbuyOrder);
                                            // For discount_spell the dialog is given the locally
                                            // computed amount, quantity times price plus freight.
                                            if (!TextUtils.isEmpty(groupbuyOrder) && groupbuyOrder.equals("discount_spell")) {
                                                payDialog.setPayAmount(payAmount);
                                            }
                                            payDialog.setOrderId(r.data.getOrder_id());
                                            payDialog.show();
                                            payDialog.setTitleText("确认订单");
                                            // Both callbacks open a pay-password screen with the
                                            // same request code, so either result reaches the same
                                            // branch of onActivityResult.
                                            payDialog.setPasswordCallback(new PayMethodDialog2.PayCallback() {
                                                @Override
                                                public void onSetPasswordRequired() {
                                                    Intent intent = new Intent(context, ChangePayPwdActivity.class);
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
                                            TeaApp.getInstance().setRefresh(false);
                                        }
                                    }
                                }
                            });
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
        }
    }

    /**
     * Shows a non-cancelable result dialog for a tea tree order. Checking the order opens its
     * detail and closes this screen and every open WebViewActivity; planting dismisses, finishes
     * and broadcasts a refresh; closing finishes this screen and the web views.
     */
    private void showTeaTreeDialog(final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_tea_tree, null);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_close_tea_tree);
        TextView check = (TextView) view.findViewById(R.id.dialog_check_order);
        TextView plant = (TextView) view.findViewById(R.id.dialog_sow_tea);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                startActivity(intent);
                finish();
                for (int i = 0; i < TeaApp.activities.size(); i++) {
                    if (TeaApp.activities.get(i) instanceof WebViewActivity) {
                        TeaApp.activities.get(i).finish();
                    }
                }
            }
        });

        plant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
                sendBroadcast(new Intent("com.dachasi.app.refresh.tea.tree"));
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                for (int i = 0; i < TeaApp.activities.size(); i++) {
                    if (TeaApp.activities.get(i) instanceof WebViewActivity) {
                        TeaApp.activities.get(i).finish();
                    }
                }
            }
        });
    }


    /**
     * Renders one row per shop with its freight, discount, subtotal, invoice label and message,
     * plus a nested goods list; in the discount_spell flow the nested rows also edit the quantity.
     */
    private class OrderConfirmAdapter extends BaseQuickAdapter<CheckoutInfo.ShopItem, BaseViewHolder> {
        public OrderConfirmAdapter(int layoutResId, @Nullable List<CheckoutInfo.ShopItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CheckoutInfo.ShopItem item) {
            TextView shopName = (TextView) helper.getView(R.id.item_confirm_order_shop_name);
            RecyclerView goodsRecycler = (RecyclerView) helper.getView(R.id.goodRecycler);
            TextView fee = (TextView) helper.getView(R.id.item_confirm_order_ems_price);
            TextView invoice = (TextView) helper.getView(R.id.item_confirm_order_invoice);
            TextView totalMoney = (TextView) helper.getView(R.id.item_confirm_order_money);
            TextView goodsCount = (TextView) helper.getView(R.id.item_confirm_order_count);
            final EditText message = (EditText) helper.getView(R.id.item_confirm_order_message);
            TextView disCount = (TextView) helper.getView(R.id.item_confirm_order_discount);
            // Recycled views keep the last watcher in a tag; it is removed before setText so that
            // setText does not write this shop's message into another shop's invoice details, and
            // watchers do not pile up.
            if (message.getTag(R.id.item_confirm_order_message) instanceof TextWatcher) {
                message.removeTextChangedListener((TextWatcher) message.getTag(R.id.item_confirm_order_message));
            }
            // The message lives in the shop's invoice details, so it is sent inside details at
            // submit.
            message.setText(item.getInvoiceDetails().getMessage());

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.getInvoiceDetails().setMessage(s.toString());
                }
            };
            message.addTextChangedListener(watcher);
            message.setTag(R.id.item_confirm_order_message, watcher);
            // The Done key hides the cursor and saves the text again; other actions fall through
            // to default handling.
            message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        message.setCursorVisible(false);
                        item.getInvoiceDetails().setMessage(message.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
            // The cursor stays hidden until the field is tapped.
            message.setCursorVisible(false);
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.setCursorVisible(true);
                }
            });
            shopName.setText(item.getShop_name());
            // A freight fee of zero or less shows the free-shipping label; the fee must be
            // numeric, otherwise parseFloat throws.
            if (Float.parseFloat(item.getFreight_fee()) <= 0) {
                fee.setText("包邮");
            } else {
                fee.setText(String.format("快递：￥%s", item.getFreight_fee()));
            }
            if (TextUtils.isEmpty(groupbuyOrder)) {
                // The discount note appears only when the shop's discount amount is positive.
                if (Float.parseFloat(item.getDiscount_amt()) <= 0) {
                    disCount.setVisibility(View.GONE);
                    disCount.setText("");
                } else {
                    disCount.setVisibility(View.VISIBLE);
                    disCount.setText(String.format("(折扣金额:￥%s)", item.getDiscount_amt()));
                }
                goodsCount.setText(String.format("共%s件商品  小计：", item.getGoods_count()));
                totalMoney.setText(String.format("￥%s", item.getSubtotal()));
            } else {
                if (groupbuyOrder.equals("yes") || groupbuyOrder.equals("tea_tree") || groupbuyOrder.equals("discount_spell")) {
                    // Subtotal is quantity times the first goods' sale price plus freight, e.g. 3
                    // × 19.90 + 6.00 = 65.70; it is also written to payAmount and the bottom
                    // amount, so every rebind after a quantity change refreshes both.
                    if (groupbuyOrder.equals("discount_spell")) {
                        disCount.setVisibility(View.GONE);
                        goodsCount.setText(String.format("共%s件商品  小计：", goodsNum));
                        payAmount = PriceFormatter.formatPrice(goodsNum * Double.parseDouble(item.getGoods().get(0).getSale_price()) + Double.parseDouble(item.getFreight_fee()));
                        totalMoney.setText(String.format("￥%s", payAmount));
                        mShopcartAmount.setText("￥" + payAmount);
                    } else {
                        disCount.setVisibility(View.GONE);
                        // Other group flows always show one item and the checkout total.
                        goodsCount.setText(String.format("共%s件商品  小计：", "1"));
                        totalMoney.setText(String.format("￥%s", checkoutInfo.getTotal_price()));
                    }
                }
            }

            // Before an invoice is edited the label depends on the shop's invoice capability, with
            // "0" meaning none; after editing it is chosen by the invoice type "1" versus any
            // other, and invoice_obj "1" versus any other.
            if (!item.getInvoiceDetails().isEdit()) {
                if (item.getInvoice().equals("0")) {
                    invoice.setText("不可开票");
                } else if (item.getInvoice().equals("1")) {
                    invoice.setText("请选择");
                } else if (item.getInvoice().equals("2")) {
                    invoice.setText("请选择");
                } else {
                    invoice.setText("请选择");
                }
            } else {
                if (item.getInvoiceDetails().getInvoice().equals("1")) {
                    if (item.getInvoiceDetails().getInvoice_obj().equals("1")) {
                        invoice.setText("普票（个人）");
                    } else {
                        invoice.setText("普票（公司）");
                    }

                } else {
                    if (item.getInvoiceDetails().getInvoice_obj().equals("1")) {
                        invoice.setText("专票（个人）");
                    } else {
                        invoice.setText("专票（公司）");
                    }
                }
            }
            // Shops with invoice "0" ignore taps; others open the invoice editor with the
            // header-inclusive adapter position that comes back with the result.
            invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getInvoice().equals("0")) return;
                    Intent intent = new Intent(context, InvoiceManagerActivity.class);
                    intent.putExtra("position", helper.getAdapterPosition());
                    intent.putExtra("type", item.getInvoice());
                    intent.putExtra("data", item.getInvoiceDetails());
                    LogUtils.log("intent:getAdapterPosition", helper.getAdapterPosition() + "");
                    LogUtils.log("intent:getLayoutPosition", helper.getLayoutPosition() + "");
                    startActivityForResult(intent, InvoiceManagerActivity.REQUEST_INVOICE);
                }
            });

            // A new layout manager and nested adapter are created on every bind of the shop row.
            goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            goodsRecycler.setAdapter(new BaseQuickAdapter<CheckoutInfo.ShopItem.CartGoods, BaseViewHolder>(R.layout.item_confirm_order_goods, item.getGoods()) {

                @Override
                protected void convert(BaseViewHolder helper, final CheckoutInfo.ShopItem.CartGoods item) {

                    ImageView img = (ImageView) helper.getView(R.id.item_shopcart_logo);
                    TextView name = (TextView) helper.getView(R.id.item_shopcart_name);
                    TextView specName = (TextView) helper.getView(R.id.item_shopcart_brand_weight);
                    TextView price = (TextView) helper.getView(R.id.item_shopcart_price);
                    TextView count = (TextView) helper.getView(R.id.item_shopcart_count);
                    final EditText et_num_input = (EditText) helper.getView(R.id.item_et_quantity_input);
                    final TextView btn_num_plus = (TextView) helper.getView(R.id.item_btn_quantity_plus);
                    final TextView btn_num_minus = (TextView) helper.getView(R.id.item_btn_quantity_minus);
                    LinearLayout item_ll_edit_discount = (LinearLayout) helper.getView(R.id.item_ll_edit_discount);
                    if (!TextUtils.isEmpty(groupbuyOrder) && groupbuyOrder.equals("discount_spell")) {//限购商品
                        //库存是否小于限购数量
                        final int configNum;
                        // Caps the quantity at the remaining purchase limit unless stock is below
                        // it, e.g. limit 5 with 2 already ordered and stock 10 gives 3, while
                        // stock 1 gives 1.
                        final int stockNum = item.getStock();
                        if (stockNum >= checkoutInfo.getLimit_buy() ||
                                stockNum >= (checkoutInfo.getLimit_buy() - checkoutInfo.getOrder_goods_num())) {
                            configNum = checkoutInfo.getLimit_buy() - checkoutInfo.getOrder_goods_num();
                        } else {
                            configNum = stockNum;
                        }
                        item_ll_edit_discount.setVisibility(View.VISIBLE);
                        count.setVisibility(View.GONE);
                        // Every editable row shows the activity-wide goodsNum.
                        et_num_input.setText(goodsNum+"");
                        updateQuantityButtons(btn_num_plus, btn_num_minus, et_num_input, goodsNum, configNum);
                        et_num_input.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Lets the user type a quantity up to configNum in a dialog.
                                final ShopcartCountDialog dialog = new ShopcartCountDialog(
                                        context, "修改购买数量", "确定", "取消",
                                        et_num_input.getText().toString(), configNum);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                dialog.show();
                                dialog.setListener(new ShopcartCountDialog.CountListener() {
                                    @Override
                                    public void onConfirm(int count) {
                                        // Clamps the typed count: 1 or less becomes 1 (0 also
                                        // shows a toast), configNum or more becomes configNum,
                                        // e.g. 7 with a cap of 3 gives 3. Each path stores it in
                                        // goodsNum and rebinds the list so the subtotal is
                                        // recomputed.
                                        if (count == 0) {
                                            et_num_input.setText("1");
                                            ToastUtils.showShortToastText(context, "最少选择一件商品");
                                        }
                                        if (count <= 1) {
                                            et_num_input.setText("1");
                                            et_num_input.setSelection(1);
                                            updateQuantityButtons(btn_num_plus, btn_num_minus, et_num_input, 1, configNum);
                                            orderConfirmAdapter.notifyDataSetChanged();
                                        } else if (count >= configNum) {
                                            String value = String.valueOf(configNum);
                                            et_num_input.setText(value);
                                            et_num_input.setSelection(value.length());
                                            updateQuantityButtons(btn_num_plus, btn_num_minus, et_num_input, Integer.parseInt(value), configNum);
                                            orderConfirmAdapter.notifyDataSetChanged();
                                        } else {
                                            et_num_input.setText("" + count);
                                            et_num_input.setSelection(("" + count).length());
                                            updateQuantityButtons(btn_num_plus, btn_num_minus, et_num_input, count, configNum);
                                            orderConfirmAdapter.notifyDataSetChanged();
                                        }

                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        // Adds one while below the cap; the field must hold a number, otherwise
                        // parseInt throws.
                        btn_num_plus.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (item == null) return;
                                String value = et_num_input.getText().toString();
                                int i = Integer.parseInt(value);
                                if (i < configNum) {
                                    i++;
                                    String str = String.valueOf(i);
                                    et_num_input.setText(str);
                                    updateQuantityButtons(btn_num_plus, btn_num_minus, et_num_input, i, configNum);
                                    orderConfirmAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Subtracts one while above 1; an empty field is ignored.
                        btn_num_minus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String value = et_num_input.getText().toString();
                                if (TextUtils.isEmpty(value)) return;
                                int i = Integer.parseInt(value);
                                if (i > 1) {
                                    i--;
                                    String str = String.valueOf(i);
                                    et_num_input.setText(str);
                                    updateQuantityButtons(btn_num_plus, btn_num_minus, et_num_input, i, configNum);
                                    orderConfirmAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        // Outside discount_spell the quantity is read-only and shown with an x
                        // prefix.
                        count.setText(String.format("x%s", item.getNum()));
                        count.setVisibility(View.VISIBLE);
                        item_ll_edit_discount.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImage(mContext, item.getMain_img(), img, R.mipmap.pic_default_goods);
                    name.setText(item.getGoods_name());
                    price.setText(PriceFormatter.createPriceSpannable(mContext, item.getSale_price()));
                    specName.setText(item.getSpecs_name());
                    View divider = helper.getView(R.id.item_shopcart_divider);
                    // Hides the divider under the last goods row of this shop; mData is the nested
                    // adapter's goods list.
                    if (helper.getAdapterPosition() == mData.size() - 1) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        /**
         * Stores num in goodsNum, the value used for the subtotal and sent as num, then sets the
         * controls. With no checkout all are disabled; 0 clears the field with only plus on; 1
         * turns minus off, and plus off only when the cap is also 1; at or above the cap only
         * minus is on, e.g. cap 3 and num 3.
         */
        private void updateQuantityButtons(TextView btn_num_plus, TextView btn_num_minus, EditText et_num_input,
                                           int num, int stock_num) {
            goodsNum = num;
            if (checkoutInfo==null) {
                btn_num_minus.setEnabled(false);
                btn_num_plus.setEnabled(false);
                et_num_input.setEnabled(false);
            } else {
                if (num == 0) {
                    btn_num_minus.setEnabled(false);
                    btn_num_plus.setEnabled(true);
                    et_num_input.setText("");
                } else if (num == 1) {
                    btn_num_minus.setEnabled(false);
                    if (num == stock_num) {
                        btn_num_plus.setEnabled(false);
                    } else {
                        btn_num_plus.setEnabled(true);
                    }
                    et_num_input.setText("1");
                } else if (num >= stock_num) {
                    btn_num_minus.setEnabled(true);
                    btn_num_plus.setEnabled(false);
                } else {
                    btn_num_minus.setEnabled(true);
                    btn_num_plus.setEnabled(true);
                }
                et_num_input.setEnabled(true);
            }

        }


    }

    /**
     * KEYCODE_BACK (4) on ACTION_DOWN (0) finishes the screen directly and consumes the event;
     * other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getAction() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_submit_pre;
    }

}
