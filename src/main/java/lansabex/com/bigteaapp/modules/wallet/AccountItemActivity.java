/*
 * Shows the details of one wallet or bill record. initData reads the launching Intent's extras,
 * sets the title from the flag extra, parses the detail type into the detailType field and wraps
 * the record id in a JSON string. loadDetail then posts that string to one of two endpoints chosen
 * by detailType. On a successful response the callback branches on the record's type code, and for
 * withdrawals also on the draw state, filling labels and values and showing or hiding rows.
 * detailType is read again there to decide how the order-amount and payment-method rows are
 * filled, and a failed response only shows its message in a short toast.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.wallet.card.WalletRecord;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

/**
 * 账户 - 账单详情界面
 */
public class AccountItemActivity extends BaseActivity {
    /**
     * Set once in initData from the detail-type extra, before loadDetail runs. The value 1 selects
     * the bill endpoint and the channel-aware payment rows. The value 2 selects the record
     * endpoint with a fixed balance payment method. Any other value also uses the record endpoint
     * but fills neither variant of those rows.
     */
    private int detailType;
    /**
     * Intent extra keys. The record id and detail type are read with getStringExtra, so callers
     * must put them as String extras, and the detail type must parse as an int.
     */
    public static final String extraRecordId = "extra_record_id";
    public static final String extraDetailType = "extra_detail_type";
    /**
     * Read with getIntExtra defaulting to 0; only whether the value is zero matters, see initData.
     */
    public static final String extraFlag = "extra_flag";

    /**
     * Header: the amount text, prefixed with a sign by most branches, and a status label whose
     * color switches between the normal and attention colors depending on the outcome.
     */
    @BindView(R.id.tv_amount_state)
    TextView tvAmountState;
    @BindView(R.id.tv_state_handle)
    TextView tvStateHandle;
    /**
     * Two-row block. Each row has a label view and a value view, and branches rewrite both labels.
     * The same views therefore show source and level, order amount and payment method, or refund
     * method, depending on the type code. llStatusSecond is the second row and is hidden only for
     * refunds.
     */
    @BindView(R.id.ll_other_status)
    LinearLayout llOtherStatus;
    @BindView(R.id.tv_status_type_first_account)
    TextView tvStatusTypeFirstAccount;
    @BindView(R.id.tv_status_type_content_first)
    TextView tvStatusTypeContentFirst;
    @BindView(R.id.ll_status_second)
    LinearLayout llStatusSecond;
    @BindView(R.id.tv_status_second_account)
    TextView tvStatusSecondAccount;
    @BindView(R.id.tv_status_type_content_second)
    TextView tvStatusTypeContentSecond;
    /**
     * Time row. Its label tvTimeAccount is relabelled per type, and in the commission case the row
     * holds the order trade amount instead of a time.
     */
    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;
    @BindView(R.id.tv_time_account)
    TextView tvTimeAccount;
    @BindView(R.id.tv_create_time_account)
    TextView tvCreateTimeAccount;
    /**
     * Audit row, shown only for withdrawals that reached review; it holds the agree date or the
     * refuse date.
     */
    @BindView(R.id.ll_audit_time)
    LinearLayout llAuditTime;
    @BindView(R.id.tv_audit_time_account)
    TextView tvAuditTimeAccount;
    /**
     * Row whose label tvOrderIdAccount and value tvPaymentTimeAccount are reused. Depending on the
     * type it shows the trade time, the order number, the flow id or the withdrawal success date.
     */
    @BindView(R.id.ll_payment_data)
    LinearLayout llPaymentData;
    @BindView(R.id.tv_order_id_account)
    TextView tvOrderIdAccount;
    @BindView(R.id.tv_payment_time_account)
    TextView tvPaymentTimeAccount;
    /**
     * Row whose label tvOrderCode and value tvOrderCodeAccount show either the order id or the
     * flow id, depending on the type code.
     */
    @BindView(R.id.ll_order_code)
    LinearLayout llOrderCode;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_code_account)
    TextView tvOrderCodeAccount;
    /**
     * Withdrawal progress: three steps, each with an icon and a status text, joined by two
     * connector views. A step is marked as reached by swapping its icon to the success icon and
     * coloring its text, and the connector before it, light blue.
     */
    @BindView(R.id.ll_with_draw)
    LinearLayout llWithDraw;
    @BindView(R.id.tv_draw_account)
    TextView tvDrawAccount;
    @BindView(R.id.img_with_draw_first)
    ImageView imgWithDrawFirst;
    @BindView(R.id.view_with_draw_first)
    View viewWithDrawFirst;
    @BindView(R.id.img_with_draw_second)
    ImageView imgWithDrawSecond;
    @BindView(R.id.img_with_draw_thrid)
    ImageView imgWithDrawThrid;
    /**
     * Withdrawal fee row; the withdrawal branches prefix the fee with ￥.
     */
    @BindView(R.id.ll_service_charge)
    LinearLayout llServiceCharge;
    @BindView(R.id.tv_status_first)
    TextView tvStatusFirst;
    @BindView(R.id.tv_with_draw_first_time)
    TextView tvWithDrawFirstTime;
    @BindView(R.id.view_with_draw_second)
    View viewWithDrawSecond;
    @BindView(R.id.tv_status_second)
    TextView tvStatusSecond;
    @BindView(R.id.tv_with_draw_second_time)
    TextView tvWithDrawSecondTime;
    @BindView(R.id.tv_status_third)
    TextView tvStatusThird;
    @BindView(R.id.tv_with_draw_third_time)
    TextView tvWithDrawThirdTime;

    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    /**
     * Note under the withdrawal block, set to the expected arrival text for every withdrawal
     * state.
     */
    @BindView(R.id.tv_draw_success_time)
    TextView tvDrawSuccessTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_item;
    }

    /**
     * Sets up the screen and starts the single detail request. The detail-type extra must be
     * parsed into detailType before loadDetail is called, because loadDetail reads it to choose
     * the endpoint and the callback reads it again. Integer.parseInt throws NumberFormatException
     * if the extra is absent or not numeric.
     */
    @Override
    public void initData() {

        // getIntExtra defaults to 0, so an Intent without the flag gets the 账单详情 title. For
        // example, flag 1 gives 佣金详情.
        if (getIntent().getIntExtra(extraFlag, 0) != 0) {
            setTitle("佣金详情");
        } else {
            setTitle("账单详情");
        }

        setBackButton();
        String record_id = getIntent().getStringExtra(extraRecordId);
        LogUtils.log("2222", "initData: ---->>" + getIntent().getStringExtra(extraRecordId));
        String type = getIntent().getStringExtra(extraDetailType);
        detailType = Integer.parseInt(type);
        // The body is a JSON string holding the single key record_id. It is sent as the form
        // parameter named params.
        String params = new JsonParams.Builder()
                .addParam("record_id", record_id)
                .build().toJson();
        loadDetail(params);
    }

    /**
     * Posts params and renders the response. Only a detailType equal to 1 picks the bill-detail
     * endpoint; every other value, including 2, picks the wallet-record endpoint. All rendering
     * happens in the callback, so views keep their layout defaults until a response arrives.
     */
    private void loadDetail(String params) {
        PostRequest<ApiResponse<WalletRecord>> request = detailType == 1 ? HttpClient.post("https://www.shop-api.example/teas/api/user/bill/detail") : HttpClient.post("https://www.shop-api.example/teas/api/wallet/record/detail");
        // The response is parsed into an ApiResponse wrapping a WalletRecord; the callback is
        // built with this activity as its argument.
        request.params("params", params).execute(new LoadingCallback<ApiResponse<WalletRecord>>(this) {
            @Override
            public void onSuccess(ApiResponse<WalletRecord> data1, Call call, Response response) {
                // Nothing below is rendered unless the response reports success; otherwise the
                // final else shows a toast.
                if (data1.isSuccess()) {
                    WalletRecord data = data1.data;
                    // Type code that selects the layout below. Codes are compared as two-character
                    // strings, so "1" does not match "01". A code with no branch, such as "04",
                    // leaves every view as the layout defines it.
                    String change_type = data.getType();
                    // Commission income. The two-row block shows the rebate source and level, with
                    // a fixed suffix after the level. The time row is relabelled to hold the order
                    // trade amount, and the payment-data row is relabelled to hold the order date.
                    if (change_type.equals("01")) {
                        //收入 - 分销佣金
                        tvAmountState.setText("+" + data.getAmount());
                        tvStateHandle.setText("分销佣金");
                        // Successful outcomes color the status label with text_other_login_color,
                        // while pending and failed withdrawals use shop_attention_color.
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        llOtherStatus.setVisibility(View.VISIBLE);
                        tvStatusTypeFirstAccount.setText("分销来源");
                        tvStatusTypeContentFirst.setText(data.getRebate_source());
                        tvStatusSecondAccount.setText("分销类型");
                        tvStatusTypeContentSecond.setText(data.getRebate_level() + "分销购物");
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("订单交易金额");
                        tvCreateTimeAccount.setText(data.getOrder_price());
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("交易时间");
                        tvPaymentTimeAccount.setText(data.getOrder_date());
                        llOrderCode.setVisibility(View.VISIBLE);
                        // tvOrderCode is not relabelled in this case, so the order-code row keeps
                        // its layout label while showing the order id.
                        tvOrderCodeAccount.setText(data.getOrder_id());

                    } else if (change_type.equals("02")) {
                        // Purchase paid out, so the amount gets a minus sign. With detailType 1
                        // the payment method comes from the channel code. With 2 the method is
                        // always balance. With any other detailType the two-row block is left
                        // untouched.
                        tvAmountState.setText("-" + data.getAmount());
                        tvStateHandle.setText("交易成功");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        if (detailType == 1) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getOrder_price());
                            tvStatusSecondAccount.setText("付款方式");
                            // Channels "1" and "2" get their named payment methods, and every
                            // other channel value is shown as balance.
                            if (data.getChannel().equals("1")) {
                                tvStatusTypeContentSecond.setText("微信");
                            } else if (data.getChannel().equals("2")) {
                                tvStatusTypeContentSecond.setText("支付宝");
                            } else {
                                tvStatusTypeContentSecond.setText("余额");
                            }
                        } else if (detailType == 2) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getOrder_price());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        }
                        // Lower rows for purchases: the order-code row carries the flow id and the
                        // payment-data row carries the order id.
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("交易时间");
                        tvCreateTimeAccount.setText(data.getOrder_date());
                        tvOrderCode.setText("交易流水号");
                        llOrderCode.setVisibility(View.VISIBLE);
                        tvOrderCodeAccount.setText(data.getFlow_id());
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("订单编号");
                        tvPaymentTimeAccount.setText(data.getOrder_id());
                    } else if (change_type.equals("03")) {
                        //账户充值
                        llOtherStatus.setVisibility(View.VISIBLE);
                        // Recharge. Only channels 1 and 2 set the first value, so any other
                        // channel leaves that view with its layout text. The second row always
                        // shows a fixed recharge note.
                        tvStatusTypeFirstAccount.setText("付款方式");
                        if (data.getChannel().equals("1")) {
                            tvStatusTypeContentFirst.setText("微信");
                        } else if (data.getChannel().equals("2")) {
                            tvStatusTypeContentFirst.setText("支付宝");
                        }
                        tvStatusSecondAccount.setText("充值说明");
                        tvStatusTypeContentSecond.setText("普通充值");

                        tvAmountState.setText("+" + data.getAmount());
                        tvStateHandle.setText("充值成功");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        // tvTimeAccount is not relabelled here, so the time row keeps its layout
                        // label while showing record_date rather than order_date.
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvCreateTimeAccount.setText(data.getRecord_date());
                        llOrderCode.setVisibility(View.GONE);
                        tvOrderCodeAccount.setText(data.getOrder_id());
                        // Recharge puts the flow id in the payment-data row rather than in the
                        // order-code row.
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("交易流水号");
                        tvPaymentTimeAccount.setText(data.getFlow_id());
                    } else if (change_type.equals("05")) {
                        //退款
                        llOtherStatus.setVisibility(View.VISIBLE);
                        // Refund. The first row uses the same 1/2/other channel mapping as
                        // purchases. The second row is hidden because a refund shows only one
                        // method line.
                        tvStatusTypeFirstAccount.setText("退款方式");
                        if (data.getChannel().equals("1")) {
                            tvStatusTypeContentFirst.setText("微信");
                        } else if (data.getChannel().equals("2")) {
                            tvStatusTypeContentFirst.setText("支付宝");
                        } else {
                            tvStatusTypeContentFirst.setText("余额");
                        }
                        llStatusSecond.setVisibility(View.GONE);
                        tvAmountState.setText("+" + data.getAmount());
                        tvStateHandle.setText("退款成功");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        // Refund time comes from record_date, as for recharge, and the flow id and
                        // order id fill the lower rows in the purchase order.
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("交易时间");
                        tvCreateTimeAccount.setText(data.getRecord_date());
                        llOrderCode.setVisibility(View.VISIBLE);
                        tvOrderCode.setText("交易流水号");
                        tvOrderCodeAccount.setText(data.getFlow_id());
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("订单编号");
                        tvPaymentTimeAccount.setText(data.getOrder_id());
                    } else if (change_type.equals("06")) {
                        //提现
                        llOtherStatus.setVisibility(View.GONE);
                        // Withdrawal. The generic two-row block is hidden, and the progress block
                        // and fee row are shown. The steps are then marked by draw_state: "1" and
                        // "5" are in progress, "2" succeeded and "3" failed. An unmatched state
                        // marks no steps, but the account and note at the end are still set.
                        llWithDraw.setVisibility(View.VISIBLE);
                        llServiceCharge.setVisibility(View.VISIBLE);
                        // The fee is shown as ￥ followed by draw_charge exactly as received, with
                        // no number formatting.
                        tvServiceCharge.setText("￥" + data.getDraw_charge());
                        String draw_state = data.getDraw_state();
                        //提现进度 - 处理中
                        if (draw_state.equals("1")) {
                            // State "1": only the first step is marked, with its short time, and
                            // the status uses the attention color.
                            tvStateHandle.setText("处理中");
                            tvStateHandle.setTextColor(getResources().getColor(R.color.shop_attention_color));
                            tvAmountState.setText(data.getAmount());
                            imgWithDrawFirst.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusFirst.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            // Each step time drops its first five characters with substring(5).
                            // The isEmpty check skips empty values, but a non-empty value must
                            // still be at least five characters long or substring throws. For
                            // example, a 16-character date string is shown as its last 11
                            // characters.
                            if (!StringUtils.isEmpty(data.getDraw_create_date())) {
                                tvWithDrawFirstTime.setText(data.getDraw_create_date().substring(5));
                            }
                            llCreateTime.setVisibility(View.VISIBLE);
                            tvCreateTimeAccount.setText(data.getDraw_create_date());
                            llOrderCode.setVisibility(View.VISIBLE);
                            tvOrderCodeAccount.setText(data.getOrder_id());
                        }
                        //提现进度 - 成功
                        else if (draw_state.equals("2")) {
                            // State "2": all three steps and both connectors are marked. The step
                            // times come from the create, agree and success dates. The audit row
                            // shows the agree date, and the payment-data row shows the success
                            // date under its layout label.
                            tvAmountState.setText("-" + data.getAmount());
                            tvStateHandle.setText("提现成功");
                            tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                            imgWithDrawFirst.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusFirst.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            if (!StringUtils.isEmpty(data.getDraw_create_date())) {
                                tvWithDrawFirstTime.setText(data.getDraw_create_date().substring(5));
                            }
                            viewWithDrawFirst.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                            imgWithDrawSecond.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusSecond.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            viewWithDrawSecond.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                            imgWithDrawThrid.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusThird.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            if (!StringUtils.isEmpty(data.getDraw_agree_date())) {
                                tvWithDrawSecondTime.setText(data.getDraw_agree_date().substring(5));
                            }
                            if (!StringUtils.isEmpty(data.getDraw_success_date())) {
                                tvWithDrawThirdTime.setText(data.getDraw_success_date().substring(5));
                            }
                            llCreateTime.setVisibility(View.VISIBLE);
                            tvCreateTimeAccount.setText(data.getDraw_create_date());
                            llAuditTime.setVisibility(View.VISIBLE);
                            tvAuditTimeAccount.setText(data.getDraw_agree_date());
                            llPaymentData.setVisibility(View.VISIBLE);
                            tvPaymentTimeAccount.setText(data.getDraw_success_date());
                            llOrderCode.setVisibility(View.VISIBLE);
                            tvOrderCodeAccount.setText(data.getOrder_id());
                        }
                        //提现进度 - 失败
                        else if (draw_state.equals("3")) {
                            // State "3": steps one and two and the first connector are marked, and
                            // the second step is relabelled as refused. The third step gets the
                            // fail icon, and its text is set to the arrival label without being
                            // colored. The second step's time and the audit row both use the
                            // refuse date.
                            tvAmountState.setText("-" + data.getAmount());
                            tvStateHandle.setText("提现失败");
                            tvStateHandle.setTextColor(getResources().getColor(R.color.shop_attention_color));
                            imgWithDrawFirst.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusFirst.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            if (!StringUtils.isEmpty(data.getDraw_create_date())) {
                                tvWithDrawFirstTime.setText(data.getDraw_create_date().substring(5));
                            }
                            viewWithDrawFirst.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                            imgWithDrawSecond.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusSecond.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            tvStatusSecond.setText("审核拒绝");
                            tvStatusThird.setText("到账成功");
                            imgWithDrawThrid.setImageResource(R.mipmap.icon_fail_with_draw);
                            if (!StringUtils.isEmpty(data.getDraw_refuse_date())) {
                                tvWithDrawSecondTime.setText(data.getDraw_refuse_date().substring(5));
                            }
                            llCreateTime.setVisibility(View.VISIBLE);
                            tvCreateTimeAccount.setText(data.getDraw_create_date());
                            llAuditTime.setVisibility(View.VISIBLE);
                            tvAuditTimeAccount.setText(data.getDraw_refuse_date());
                            llOrderCode.setVisibility(View.VISIBLE);
                            tvOrderCodeAccount.setText(data.getOrder_id());
                        } else if (draw_state.equals("5")) {
                            //提现进度 -提现中
                            tvStateHandle.setText("处理中");
                            // State "5": marks steps one and two and the first connector, with the
                            // second step's time taken from the agree date. The amount is signed
                            // negative, and the third step stays as the layout draws it.
                            tvStateHandle.setTextColor(getResources().getColor(R.color.shop_attention_color));
                            tvAmountState.setText("-" + data.getAmount());
                            imgWithDrawFirst.setImageResource(R.mipmap.icon_success_with_draw);
                            tvStatusFirst.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            if (!StringUtils.isEmpty(data.getDraw_create_date())) {
                                tvWithDrawFirstTime.setText(data.getDraw_create_date().substring(5));
                            }
                            viewWithDrawFirst.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                            tvStatusSecond.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                            imgWithDrawSecond.setImageResource(R.mipmap.icon_success_with_draw);
                            if (!StringUtils.isEmpty(data.getDraw_agree_date())) {
                                tvWithDrawSecondTime.setText(data.getDraw_agree_date().substring(5));
                            }
                            llCreateTime.setVisibility(View.VISIBLE);
                            tvCreateTimeAccount.setText(data.getDraw_create_date());
                            llOrderCode.setVisibility(View.VISIBLE);
                            tvOrderCodeAccount.setText(data.getOrder_id());
                        }
                        // Runs after the state chain for every withdrawal, whatever draw_state
                        // holds.
                        tvDrawAccount.setText(data.getDraw_account());
                        tvDrawSuccessTime.setText("预计48小时内到账");
                    } else if (change_type.equals("07")) {
                        //提现退款
                        llOtherStatus.setVisibility(View.GONE);
                        // Withdrawal refund. It gets the same progress setup as withdrawal state
                        // "3": refused review and the fail icon on the third step. The amount gets
                        // a plus sign and is set only when draw_state is "3"; otherwise the amount
                        // view keeps its layout text. The draw account and arrival note are not
                        // set here.
                        llWithDraw.setVisibility(View.VISIBLE);
                        llServiceCharge.setVisibility(View.VISIBLE);
                        tvServiceCharge.setText("￥" + data.getDraw_charge());

                        if (data.getDraw_state().equals("3")) {
                            tvAmountState.setText("+" + data.getAmount());
                        }
                        tvStateHandle.setText("提现失败");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.shop_attention_color));
                        imgWithDrawFirst.setImageResource(R.mipmap.icon_success_with_draw);
                        tvStatusFirst.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                        if (!StringUtils.isEmpty(data.getDraw_create_date())) {
                            tvWithDrawFirstTime.setText(data.getDraw_create_date().substring(5));
                        }
                        viewWithDrawFirst.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                        imgWithDrawSecond.setImageResource(R.mipmap.icon_success_with_draw);
                        tvStatusSecond.setTextColor(getResources().getColor(R.color.card_light_blue_color));
                        tvStatusSecond.setText("审核拒绝");
                        tvStatusThird.setText("到账成功");
                        imgWithDrawThrid.setImageResource(R.mipmap.icon_fail_with_draw);
                        if (!StringUtils.isEmpty(data.getDraw_refuse_date())) {
                            tvWithDrawSecondTime.setText(data.getDraw_refuse_date().substring(5));
                        }
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvCreateTimeAccount.setText(data.getDraw_create_date());
                        llAuditTime.setVisibility(View.VISIBLE);
                        tvAuditTimeAccount.setText(data.getDraw_refuse_date());
                        llOrderCode.setVisibility(View.VISIBLE);
                        tvOrderCodeAccount.setText(data.getOrder_id());

                    } else if (change_type.equals("10")) {
                        // Code 10 follows the purchase layout with three differences. With
                        // detailType 2 the first value is the record amount rather than
                        // order_price. The order-code row is hidden. The flow id goes into the
                        // payment-data row.
                        tvAmountState.setText("-" + data.getAmount());
                        tvStateHandle.setText("交易成功");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        if (detailType == 1) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getOrder_price());
                            tvStatusSecondAccount.setText("付款方式");
                            if (data.getChannel().equals("1")) {
                                tvStatusTypeContentSecond.setText("微信");
                            } else if (data.getChannel().equals("2")) {
                                tvStatusTypeContentSecond.setText("支付宝");
                            } else {
                                tvStatusTypeContentSecond.setText("余额");
                            }
                        } else if (detailType == 2) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getAmount());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        }
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("交易时间");
                        tvCreateTimeAccount.setText(data.getRecord_date());
                        llOrderCode.setVisibility(View.GONE);
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("交易流水号");
                        tvPaymentTimeAccount.setText(data.getFlow_id());
                    } else if (change_type.equals("11")) {
                        // Code 11 matches code 10 for the header and the two-row block. Its lower
                        // rows are laid out like code 02: the flow id in the order-code row and
                        // the order id in the payment-data row.
                        tvAmountState.setText("-" + data.getAmount());
                        tvStateHandle.setText("交易成功");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        if (detailType == 1) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getOrder_price());
                            tvStatusSecondAccount.setText("付款方式");
                            if (data.getChannel().equals("1")) {
                                tvStatusTypeContentSecond.setText("微信");
                            } else if (data.getChannel().equals("2")) {
                                tvStatusTypeContentSecond.setText("支付宝");
                            } else {
                                tvStatusTypeContentSecond.setText("余额");
                            }
                        } else if (detailType == 2) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getAmount());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        }
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("交易时间");
                        tvCreateTimeAccount.setText(data.getRecord_date());
                        tvOrderCode.setText("交易流水号");
                        llOrderCode.setVisibility(View.VISIBLE);
                        tvOrderCodeAccount.setText(data.getFlow_id());
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("订单编号");
                        tvPaymentTimeAccount.setText(data.getOrder_id());
                    } else if (change_type.equals("12")) {
                        //  奖励金收入
                        tvAmountState.setText("+" + data.getAmount());
                        // Reward income with a positive amount. Both detailType 1 and 2 show
                        // balance as the payment method; they differ only in whether the first
                        // value is order_price or the amount. The lower rows match code 10.
                        tvStateHandle.setText("奖励金");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        if (detailType == 1) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getOrder_price());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        } else if (detailType == 2) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getAmount());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        }
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("交易时间");
                        tvCreateTimeAccount.setText(data.getRecord_date());
                        llOrderCode.setVisibility(View.GONE);
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("交易流水号");
                        tvPaymentTimeAccount.setText(data.getFlow_id());
                    } else if (change_type.equals("13")) {
                        //领取红包
                        tvAmountState.setText("+" + data.getAmount());
                        // Red-packet income. It uses the same layout as code 12, including the
                        // rows hidden and the flow id placement, and differs only in the status
                        // label.
                        tvStateHandle.setText("领取红包");
                        tvStateHandle.setTextColor(getResources().getColor(R.color.text_other_login_color));
                        if (detailType == 1) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getOrder_price());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        } else if (detailType == 2) {
                            llOtherStatus.setVisibility(View.VISIBLE);
                            tvStatusTypeFirstAccount.setText("订单金额");
                            tvStatusTypeContentFirst.setText(data.getAmount());
                            tvStatusSecondAccount.setText("付款方式");
                            tvStatusTypeContentSecond.setText("余额");
                        }
                        llCreateTime.setVisibility(View.VISIBLE);
                        tvTimeAccount.setText("交易时间");
                        tvCreateTimeAccount.setText(data.getRecord_date());
                        llOrderCode.setVisibility(View.GONE);
                        llPaymentData.setVisibility(View.VISIBLE);
                        tvOrderIdAccount.setText("交易流水号");
                        tvPaymentTimeAccount.setText(data.getFlow_id());
                    }
                } else {
                    // A failed response shows the server message in a short toast and leaves the
                    // screen as laid out; context is supplied by the base activity.
                    ToastUtils.showShortToastText(context, data1.msg);
                }
            }
        });
    }
}
