/*
 * Shows one return or refund request and lets the buyer act on it. The order-detail id and return
 * id are read from the launching intent. initPage posts both ids to the return-detail endpoint,
 * stores the reply in refundDetail and fills the goods, amount and status views. It then shows or
 * hides the action buttons based on return_status, and for status "12" on platform_in_status as
 * well. The buttons cancel the request, confirm receipt, add or view logistics, modify or reapply,
 * upload proof, call the shop or open the negotiation history. initPage runs again when one of the
 * registered broadcasts arrives, after receipt is confirmed, or when the proof screen returns
 * RESULT_OK, so refundDetail, returnId, shopTel and orderStatus are replaced on every load.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ReturnOrder;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.LogisticsInfoActivity;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.DateUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;

import com.google.gson.Gson;

import java.util.Objects;

public class RefundStatusActivity extends BaseActivity {


    @BindView(R.id.view_bottom)
    View viewBottom;
    /**
     * Both ids start as empty strings, not null, so a missing intent extra still sends an empty
     * value in the detail request. returnId is overwritten with the server's id after each
     * successful load and is then used by cancel, confirm receipt, add logistics and the proof
     * screen.
     */
    String odetailId = "";
    String returnId = "";

    /**
     * Holds the last successful detail response. It is null until the first load succeeds;
     * openModifyRefund and openLogisticsInfo check for that, while the click listeners set inside
     * the success handler only exist once it is filled.
     */
    private ReturnOrder refundDetail; // 退款详情
    /**
     * Copied from each loaded detail and passed to the phone dialer by the contact-shop click;
     * before the first load it is null.
     */
    private String shopTel;
    /**
     * Order status from the last load, only forwarded to the modify screen as the "orderStatus"
     * extra.
     */
    private String orderStatus;
    @BindView(R.id.item_goods_pic_goods)
    ImageView mItemGoodsPicGoods;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.item_tv_goods_name)
    TextView mItemTvGoodsName;
    @BindView(R.id.item_price_list_goods)
    TextView mItemPriceListGoods;
    @BindView(R.id.item_origin_list_goods)
    TextView mItemOriginListGoods;
    @BindView(R.id.item_count_list_goods)
    TextView mItemCountListGoods;
    @BindView(R.id.item_status_list_goods)
    TextView mItemStatusListGoods;
    @BindView(R.id.item_tv_attr_name)
    TextView mItemTvAttrName;
    @BindView(R.id.rl_refund_logistics)
    LinearLayout rlRefundLogistics;
    @BindView(R.id.refund_info)
    TextView mRefundInfo;
    @BindView(R.id.refund_again)
    TextView refundAgain;
    @BindView(R.id.refund_cancel)
    TextView refundCancel;
    @BindView(R.id.refund_modify)
    TextView mRefundModify;
    @BindView(R.id.refund_contact)
    TextView mRefundContact;
    @BindView(R.id.refund_add_logistic)
    TextView mRefundAddLogistic;
    @BindView(R.id.refund_confirm_goods)
    TextView mRefundConfirmGoods;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.refund_step_name)
    TextView mRefundStepName;
    @BindView(R.id.refund_step_time)
    TextView mRefundStepTime;
    @BindView(R.id.refund_status_bottom)
    TextView mRefundStatusBottom;
    @BindView(R.id.tv_receive_man_refund)
    TextView tvReceiveManRefund;
    @BindView(R.id.tv_receive_phone_refund)
    TextView tvReceivePhoneRefund;
    @BindView(R.id.tv_receive_address_refund)
    TextView tvReceiveAddressRefund;
    @BindView(R.id.ll_refund_address)
    LinearLayout llRefundAddress;
    @BindView(R.id.tv_refund_logistics)
    TextView tvRefundLogistics;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.contact_shop)
    LinearLayout mContactShop;
    @BindView(R.id.view_remark)
    View viewRemark;
    @BindView(R.id.refund_status_remark)
    TextView refundStatusRemark;
    @BindView(R.id.tv_consult_histroy)
    TextView tvConsultHistroy;
    /**
     * The Handler is created while the activity object is constructed, so it posts to that
     * thread's looper; countDownTask uses it to reschedule itself.
     */
    private Handler handler = new Handler();
    /**
     * Value handed to DateUtils.formatDuration for the step-time text; it is set to 0 when the
     * response has no surplus_time and is decremented by one on every countDownTask run.
     */
    private long remainingTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick methods below to this activity's views;
        // until this runs the view fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, supplied to the base class.
        return R.layout.activity_refund_status;
    }


    @Override
    public void initData() {

        // Subscribes to three broadcast actions through the base class; onAction reloads the page
        // when any of them is received, so other screens can trigger a refresh after adding
        // logistics, a refund or a complaint.
        registerActions(new String[]{"com.dachasi.app.add.logistics", "com.dachasi.app.add.refund", "com.dachasi.app.add.complain"});
        initPage();
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // Objects.equals tolerates an intent with a null action, and only these three actions
        // cause a reload; other actions go only to the base implementation.
        if (Objects.equals(intent.getAction(), "com.dachasi.app.add.complain") ||
                Objects.equals(intent.getAction(), "com.dachasi.app.add.logistics") || Objects.equals(intent.getAction(), "com.dachasi.app.add.refund")) {
            initPage();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
        setTitle("退款详情");
        // Each extra is optional; when it is absent the field keeps its empty-string default.
        // initPage sends whatever these fields hold, so they must be set before the first initPage
        // call.
        if (getIntent().hasExtra("odetail_id")) {
            odetailId = getIntent().getStringExtra("odetail_id");
        }
        if (getIntent().hasExtra("return_id")) {
            returnId = getIntent().getStringExtra("return_id");
        }
    }

    private void initPage() {
        // Hides these four buttons before every load because the status branches below only switch
        // on the ones they need; without the reset, a button shown for an earlier status would
        // stay visible after a refresh. Other views such as refundCancel, refundAgain, llBtn and
        // llRefundAddress are not reset here.
        mRefundModify.setVisibility(View.GONE);
        mRefundAddLogistic.setVisibility(View.GONE);
        mRefundContact.setVisibility(View.GONE);
        mRefundConfirmGoods.setVisibility(View.GONE);
        // The request body is a single form field named "params" whose value is a JSON string
        // holding both ids.
        String params = new JsonParams.Builder()
                .addParam("odetail_id", odetailId)
                .addParam("return_id", returnId)
                .build().toJson();
        PostRequest request = HttpClient
                .post("https://api.shop.example/teas/api/return/detail")
                .params("params", params);

        // The callback is built with the context cast to Activity; all view updates below happen
        // only in onSuccess.
        request.execute(new LoadingCallback<ApiResponse<ReturnOrder>>((Activity) context) {
            @Override
            public void onSuccess(ApiResponse<ReturnOrder> apiResponse, Call call, Response response) {
                // Any business code other than 200 returns silently, leaving the buttons in the
                // hidden state set above.
                if (apiResponse.code != 200)
                    return;

                refundDetail = apiResponse.data;
                // Adopts the server's return id so later actions use it even when the screen was
                // opened with only odetail_id.
                returnId = refundDetail.getReturn_id();
                mRefundStepName.setText(refundDetail.getReturn_statusName());
                mRefundStatusBottom.setText(refundDetail.getReturn_statusNameDesc());
                refundStatusRemark.setText(refundDetail.getReturn_statusRemark());
                // Step-time rule: an empty surplus_time hides the view, statuses "10", "11" and
                // "8" also hide it, and any other status parses the value as a long and shows it.
                // A non-numeric value makes parseLong throw. The status branches below set this
                // view's visibility again, so their choice decides what is finally shown.
                if (StringUtils.isEmpty(refundDetail.getSurplus_time())) {
                    remainingTime = 0;
                    mRefundStepTime.setVisibility(View.GONE);
                } else {
                    if (refundDetail.getReturn_status().equals("10") || refundDetail.getReturn_status().equals("11") || refundDetail.getReturn_status().equals("8")) {
                        mRefundStepTime.setVisibility(View.GONE);
                    } else {
                        mRefundStepTime.setVisibility(View.VISIBLE);
                        remainingTime = Long.parseLong(refundDetail.getSurplus_time());
                        // When the formatted duration equals the zero-minutes string, a processing
                        // label replaces the countdown. Otherwise the text is the remaining-time
                        // prefix followed by the formatted duration.
                        if (DateUtils.formatDuration(remainingTime).equals("0分")) {
                            mRefundStepTime.setText("处理中");
                        } else {
                            mRefundStepTime.setText("还剩" + DateUtils.formatDuration(remainingTime));
                        }
                    }

                }

                shopTel = refundDetail.getShop_tel();
                orderStatus = refundDetail.getOrder_status();

                // Loads the goods picture into the thumbnail and falls back to the default goods
                // image resource.
                ImageLoader.loadImage(context, refundDetail.getGoods_url(), mItemGoodsPicGoods, R.mipmap.pic_default_goods);
                mItemTvGoodsName.setText(refundDetail.getGoods_title());
                mItemPriceListGoods.setText(String.format("￥%s", refundDetail.getSale_price()));
                mItemOriginListGoods.setText("￥" + refundDetail.getPrice());
                // ORs the strike-through flag into the existing paint flags so other flags such as
                // anti-aliasing are kept; the original price is drawn crossed out next to the sale
                // price.
                mItemOriginListGoods.getPaint().setFlags(mItemOriginListGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mItemCountListGoods.setText("x" + refundDetail.getNum());
                mItemTvAttrName.setText(refundDetail.getAttr_name());
                // showRefundInfo runs at the end of every successful load and replaces both the
                // heading and this text according to return_type, so edits to the info layout
                // belong there.
                mRefundInfo.setText(String.format("退款编号：%s\n退款原因：%s\n退款金额：¥%s(包含运费¥%s)\n申请件数：%s\n申请时间：%s",
                        refundDetail.getReturn_id(), refundDetail.getReason(), refundDetail.getReturn_amt(), refundDetail.getFreight(), refundDetail.getReturn_num(), refundDetail.getCreate_date()));
                // 根据不同退款状态，设置内容
                if (refundDetail.getReturn_status().equals("1")) {
                    // Status "1": the request can still be modified or withdrawn, so modify and
                    // cancel are shown and reapply is hidden.
                    mRefundModify.setVisibility(View.VISIBLE);
                    refundCancel.setVisibility(View.VISIBLE);
                    refundAgain.setVisibility(View.GONE);
                    mRefundStepTime.setVisibility(View.VISIBLE);
                } else if (refundDetail.getReturn_status().equals("2")) {
                    // Status "2": the return address block is filled from the return_* fields, and
                    // adding logistics is the only action offered. Name and mobile share one line,
                    // and the address joins city, area and street with no separators.
                    llRefundAddress.setVisibility(View.VISIBLE);
                    tvReceiveManRefund.setText("收货人：" + refundDetail.getReturn_name() + "  " + refundDetail.getReturn_mobile());
                    tvReceiveAddressRefund.setText("地址：" + refundDetail.getReturn_city() + refundDetail.getReturn_area() + refundDetail.getReturn_address());
                    mRefundModify.setVisibility(View.GONE);
                    mRefundAddLogistic.setVisibility(View.VISIBLE);
                    refundCancel.setVisibility(View.GONE);
                    // The listener is set again on each load and replaces the previous one, so
                    // repeated refreshes do not stack handlers.
                    mRefundAddLogistic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAddLogistics();
                        }
                    });
                    mRefundStepTime.setVisibility(View.VISIBLE);
                } else if (refundDetail.getReturn_status().equals("3")) {
                    mRefundInfo.setText(String.format("退款编号：%s\n退款原因：%s\n退款金额：¥%s(包含运费¥%s)\n申请件数：%s\n申请时间：%s",
                            refundDetail.getReturn_id(), refundDetail.getReason(), refundDetail.getReturn_amt(), refundDetail.getFreight(), refundDetail.getReturn_num(), refundDetail.getCreate_date(),
                            refundDetail.getRefuse_des()));
                    // Status "3": cancel is hidden. While is_end is "0" the button row is shown,
                    // with modify when is_update is "0" and the proof-upload button for any other
                    // is_update value; once is_end is not "0" the whole row is hidden.
                    refundCancel.setVisibility(View.GONE);
                    if (refundDetail.getIs_end().equals("0")) {
                        llBtn.setVisibility(View.VISIBLE);
                        if (refundDetail.getIs_update().equals("0")) {
                            mRefundModify.setVisibility(View.VISIBLE);
                            mRefundContact.setVisibility(View.GONE);
                        } else {
                            mRefundModify.setVisibility(View.GONE);
                            mRefundContact.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llBtn.setVisibility(View.GONE);
                    }
                    mRefundStepTime.setVisibility(View.VISIBLE);
                } else if (refundDetail.getReturn_status().equals("4")) {

                } else if (refundDetail.getReturn_status().equals("5")) {
                    // Status "5": no buttons. Return types "1" and "2" show the remark and
                    // return_date, type "3" shows the bottom status text and finish_date, and any
                    // other type only makes the step time visible, keeping the text set earlier.
                    llBtn.setVisibility(View.GONE);
                    mRefundStepTime.setVisibility(View.VISIBLE);
                    if (refundDetail.getReturn_type().equals("1") || refundDetail.getReturn_type().equals("2")) {
                        mRefundStatusBottom.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        refundStatusRemark.setVisibility(View.VISIBLE);
                        viewRemark.setVisibility(View.VISIBLE);
                        mRefundStepTime.setText(refundDetail.getReturn_date());
                    } else if (refundDetail.getReturn_type().equals("3")) {
                        mRefundStatusBottom.setVisibility(View.VISIBLE);
                        viewBottom.setVisibility(View.GONE);
                        refundStatusRemark.setVisibility(View.GONE);
                        viewRemark.setVisibility(View.GONE);
                        mRefundStepTime.setText(refundDetail.getFinish_date());
                    }
                } else if (refundDetail.getReturn_status().equals("6")) {
                    // Status "6": the address block is replaced by a tappable logistics row
                    // showing the buyer's carrier and waybill, with the latest tracking text from
                    // getDelivery(); a tap opens buyer logistics.
                    llBtn.setVisibility(View.GONE);
                    llRefundAddress.setVisibility(View.GONE);
                    rlRefundLogistics.setVisibility(View.VISIBLE);
                    tvRefundLogistics.setText("退货物流：" + refundDetail.getBuyer_logistics() + "  运单号：" + refundDetail.getBuyer_num());
                    tvRefundTime.setText(refundDetail.getDelivery().getContext());
                    rlRefundLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLogisticsInfo("6");
                        }
                    });
                    mRefundStepTime.setVisibility(View.VISIBLE);
                } else if (refundDetail.getReturn_status().equals("7")) {
                    // Status "7": the add-logistics button is relabelled to view logistics and
                    // opens the seller's shipment ("7"), and the confirm-receipt button posts to
                    // the receive endpoint.
                    mRefundStatusBottom.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    mRefundAddLogistic.setVisibility(View.VISIBLE);
                    mRefundAddLogistic.setText("查看物流");
                    mRefundAddLogistic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLogisticsInfo("7");
                        }
                    });
                    mRefundConfirmGoods.setVisibility(View.VISIBLE);
                    mRefundConfirmGoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmReceipt();
                        }
                    });
                    mRefundStepTime.setVisibility(View.VISIBLE);
                } else if (refundDetail.getReturn_status().equals("8")) {
                    // Status "8": the button row and the step time are hidden.
                    llBtn.setVisibility(View.GONE);
                    mRefundStepTime.setVisibility(View.GONE);
                } else if (refundDetail.getReturn_status().equals("9")) {
                    mRefundStepTime.setVisibility(View.VISIBLE);
                } else if (refundDetail.getReturn_status().equals("10")) {
                    // Status "10": the bottom status is hidden. While is_end is "0", reapply shows
                    // when is_update is "0" and proof upload shows when it is "1"; any other
                    // is_update value shows neither. Once is_end is not "0" the row is hidden.
                    mRefundStatusBottom.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    if (refundDetail.getIs_end().equals("0")) {
                        if (refundDetail.getIs_update().equals("0")) {
                            refundAgain.setVisibility(View.VISIBLE);
                        } else if (refundDetail.getIs_update().equals("1")) {
                            mRefundContact.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llBtn.setVisibility(View.GONE);
                    }
                    mRefundStepTime.setVisibility(View.GONE);
                } else if (refundDetail.getReturn_status().equals("11")) {

                } else if (refundDetail.getReturn_status().equals("12")) {
                    // Status "12": the title, bottom text and remark are replaced with the
                    // platform_* fields and the negotiation-history link is shown. The layout then
                    // follows platform_in_status; values outside "1" to "14" keep only the shared
                    // setup above.
                    mRefundStepName.setText(refundDetail.getPlatform_statusName());
                    mRefundStatusBottom.setText(refundDetail.getPlatform_statusNameDesc());
                    refundStatusRemark.setText(refundDetail.getPlatform_statusRemark());
                    tvConsultHistroy.setVisibility(View.VISIBLE);
                    String platform_in_status = refundDetail.getPlatform_in_status();
                    String platform_in_type = refundDetail.getPlatform_in_type();
                    String is_end = refundDetail.getIs_end();
                    if (platform_in_status.equals("1")) {
                        mRefundStatusBottom.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                    } else if (platform_in_status.equals("2")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.GONE);
                    } else if (platform_in_status.equals("3")) {
                        refundStatusRemark.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.GONE);
                    } else if (platform_in_status.equals("4")) {
                        // Platform status "4": platform_in_type "1" hides all buttons; any other
                        // type shows the row with a fill-in-logistics button that opens the
                        // add-logistics screen.
                        if (platform_in_type.equals("1")) {
                            llBtn.setVisibility(View.GONE);
                        } else {
                            llBtn.setVisibility(View.VISIBLE);
                            refundCancel.setVisibility(View.GONE);
                            mRefundAddLogistic.setVisibility(View.VISIBLE);
                            mRefundAddLogistic.setText("填写物流信息");
                            mRefundAddLogistic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openAddLogistics();
                                }
                            });
                            mRefundStepTime.setVisibility(View.VISIBLE);
                        }
                    } else if (platform_in_status.equals("5")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                        mRefundStepTime.setText(refundDetail.getReturn_date());
                    } else if (platform_in_status.equals("6")) {
                        // Platform status "6" mirrors return status "6": the buyer shipment row
                        // with latest tracking, tapping opens buyer logistics.
                        rlRefundLogistics.setVisibility(View.VISIBLE);
                        tvRefundLogistics.setText("退货物流：" + refundDetail.getBuyer_logistics() + "  运单号：" + refundDetail.getBuyer_num());
                        tvRefundTime.setText(refundDetail.getDelivery().getContext());
                        llBtn.setVisibility(View.GONE);
                        rlRefundLogistics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLogisticsInfo("6");
                            }
                        });
                        mRefundStepTime.setVisibility(View.VISIBLE);
                    } else if (platform_in_status.equals("7")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.GONE);
                    } else if (platform_in_status.equals("8")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                    } else if (platform_in_status.equals("9")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStatusBottom.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                        mRefundStepTime.setText(refundDetail.getReturn_date());
                    } else if (platform_in_status.equals("10")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                        mRefundStepTime.setText(refundDetail.getReturn_date());
                    } else if (platform_in_status.equals("11")) {
                        // Platform status "11" mirrors return status "7": view seller logistics
                        // plus confirm receipt, with the button row forced visible.
                        llBtn.setVisibility(View.VISIBLE);
                        mRefundStatusBottom.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        mRefundAddLogistic.setVisibility(View.VISIBLE);
                        mRefundAddLogistic.setText("查看物流");
                        mRefundConfirmGoods.setVisibility(View.VISIBLE);
                        mRefundAddLogistic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLogisticsInfo("7");
                            }
                        });
                        mRefundConfirmGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceipt();
                            }
                        });
                        mRefundStepTime.setVisibility(View.VISIBLE);
                    } else if (platform_in_status.equals("12")) {
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.GONE);
                    } else if (platform_in_status.equals("13")) {
                        // Platform status "13" shows the bottom status with finish_date and hides
                        // the remark; "14" shows finish_date but hides the bottom status instead.
                        mRefundStatusBottom.setVisibility(View.VISIBLE);
                        refundStatusRemark.setVisibility(View.GONE);
                        viewRemark.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                        mRefundStepTime.setText(refundDetail.getFinish_date());
                    } else if (platform_in_status.equals("14")) {
                        mRefundStatusBottom.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                        mRefundStepTime.setVisibility(View.VISIBLE);
                        mRefundStepTime.setText(refundDetail.getFinish_date());
                    }
                } else if (refundDetail.getReturn_status().equals("13")) {
                    // Status "13": while is_end is "0" the row is shown with cancel hidden, and
                    // reapply appears for is_update "0" or proof upload for "1"; otherwise the row
                    // is hidden. The step time is always shown.
                    if (refundDetail.getIs_end().equals("0")) {
                        llBtn.setVisibility(View.VISIBLE);
                        if (refundDetail.getIs_update().equals("0")) {
                            refundCancel.setVisibility(View.GONE);
                            refundAgain.setVisibility(View.VISIBLE);
                        } else if (refundDetail.getIs_update().equals("1")) {
                            mRefundContact.setVisibility(View.VISIBLE);
                            refundCancel.setVisibility(View.GONE);
                        }
                    } else {
                        llBtn.setVisibility(View.GONE);
                    }
                    mRefundStepTime.setVisibility(View.VISIBLE);
                }
                // 按退款或换货类型重新显示申请信息
                showRefundInfo();
                // Attached on every load whatever the status; only the visibility set above
                // decides whether it can be tapped. The dialog's negative button has no listener,
                // so it only dismisses; the positive button calls cancelRefund.
                refundCancel.setOnClickListener(new View.OnClickListener() { // 取消退款
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("您将撤销本次维权申请，确定继续吗?");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelRefund();
                            }
                        });
                        builder.create().show();
                    }
                });

                // Opens the proof-upload screen with request code 1000 and the current returnId;
                // onActivityResult reloads the page when that screen reports RESULT_OK.
                mRefundContact.setOnClickListener(new View.OnClickListener() { // 上传凭证
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(context, ProofActivity.class)
                                .putExtra("extra_return_id", returnId), 1000);
                    }
                });
            }
        });
    }

    // -------------------- 显示退款详情 ------------------------------------
    private void showRefundInfo() {
        // Return types "1" and "2" get the refund heading and reason label; every other type,
        // including null-safe mismatches, gets the exchange heading and an exchange-reason label.
        // The amount, freight, count and date lines are the same for both.
        if (refundDetail.getReturn_type().equals("1") || refundDetail.getReturn_type().equals("2")) {
            tvRefundType.setText("退款信息");
            mRefundInfo.setText(String.format("退款编号：%s\n退款原因：%s\n退款金额：¥%s(包含运费¥%s)\n申请件数：%s\n申请时间：%s",
                    refundDetail.getReturn_id(), refundDetail.getReason(), refundDetail.getReturn_amt(), refundDetail.getFreight(), refundDetail.getReturn_num(), refundDetail.getCreate_date(),
                    refundDetail.getRefuse_des()));
        } else {
            tvRefundType.setText("换货信息");
            mRefundInfo.setText(String.format("退款编号：%s\n换货原因：%s\n退款金额：¥%s(包含运费¥%s)\n申请件数：%s\n申请时间：%s",
                    refundDetail.getReturn_id(), refundDetail.getReason(), refundDetail.getReturn_amt(), refundDetail.getFreight(), refundDetail.getReturn_num(), refundDetail.getCreate_date(),
                    refundDetail.getRefuse_des()));
        }
    }

    // -------------------- 取消退货 ---------------------------------------
    private void cancelRefund() {
        // Cancelling needs only the return id, taken from the last load rather than the intent.
        String params = new JsonParams.Builder()
                .addParam("return_id", returnId)
                .build().toJson();

        PostRequest request = HttpClient
                .post("https://api.shop.example/teas/api/return/cancel")
                .params("params", params);
        request.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
            @Override
            public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                // A non-200 code returns without closing the screen or notifying anyone.
                if (apiResponse.code != 200) {
                    return;
                }
                // 取消退款成功，退回上一个界面
                finish();
                // finish only schedules the activity to close, so this broadcast is still sent;
                // listeners can refresh their own lists after the cancellation.
                sendBroadcast(new Intent("com.dachasi.app.order.cancel.refuse"));
            }
        });
    }

    // --------------------确认收货 -------------------------------
    private void confirmReceipt() {
        // Confirming receipt sends both ids, like the detail request.
        String params = new JsonParams.Builder()
                .addParam("odetail_id", odetailId)
                .addParam("return_id", returnId)
                .build().toJson();

        PostRequest request = HttpClient
                .post("https://api.shop.example/teas/api/return/receive")
                .params("params", params);
        request.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
            @Override
            public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                // On success the page reloads to show the new status and sends the same broadcast
                // as a cancellation; on any other code nothing changes.
                if (apiResponse.code == 200) {
                    initPage();
                    sendBroadcast(new Intent("com.dachasi.app.order.cancel.refuse"));
                }
            }
        });
    }

    @OnClick({R.id.refund_modify, R.id.refund_again, R.id.tv_consult_histroy})
    public void onViewClicked(View view) {
        // Modify and reapply both open the same modify screen. The history link passes the
        // detail's in_id to the negotiation-history screen.
        switch (view.getId()) {
            case R.id.refund_modify:
                openModifyRefund();
                break;
            case R.id.refund_again://再次申请
                openModifyRefund();
                break;
            case R.id.tv_consult_histroy://协商历史
                startActivity(new Intent(context, ConsultHistroyActivity.class)
                        .putExtra("extra_in_id", refundDetail.getIn_id()));
                break;
        }
    }

    private void openModifyRefund() { // 打开修改退款界面
        // Does nothing before the first successful load.
        if (refundDetail == null) return;
        String odetail_id = refundDetail.getOdetail_id();

        Intent intent = new Intent(context, RefundChooseTypeActivity.class);
        intent.putExtra("odetail_id", odetail_id);
        intent.putExtra("return_cate", refundDetail.getCate());
        // Builds a goods object with only picture, title and attribute set and passes it as JSON
        // under "data"; the chooser receives no price or quantity this way.
        OrderDetail.OrderGoods orderGoods = new OrderDetail.OrderGoods();
        orderGoods.setGoods_url(refundDetail.getGoods_url());
        orderGoods.setGoods_title(refundDetail.getGoods_title());
        orderGoods.setAttr_name(refundDetail.getAttr_name());
        intent.putExtra("data", new Gson().toJson(orderGoods));
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("type", refundDetail.getReturn_type());
        intent.putExtra("return_id", refundDetail.getReturn_id());
        // The "modify" marker, together with return_id and return_cate, tells the chooser screen
        // that an existing request is being edited rather than a new one created.
        intent.putExtra("extra_modify", "modify");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the proof screen's request code with RESULT_OK triggers a reload; a cancelled proof
        // upload leaves the page as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            initPage();
        }
    }

    private void openAddLogistics() { // 新增物流
        // Uses returnId as updated by the last load; the add-logistics screen reports back through
        // the broadcast registered in initData.
        Intent intent = new Intent(context, AddLogisticsInfoActivity.class);
        intent.putExtra("return_id", returnId);
        startActivity(intent);
    }

    private void openLogisticsInfo(String type) { // 查看物流
        // Does nothing before the first successful load.
        if (refundDetail == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, LogisticsInfoActivity.class);
        // "6" sends the buyer's return shipment and "7" the seller's shipment; any other value
        // sends only the order code, without carrier or waybill extras.
        if (type.equals("6")) {//退货物流
            intent.putExtra("extra_data_logistics_code", refundDetail.getBuyer_code());
            intent.putExtra("extra_data_logistics_name", refundDetail.getBuyer_logistics());
            intent.putExtra("extra_data_logistics_num", refundDetail.getBuyer_num());
        } else if (type.equals("7")) {//商家物流
            intent.putExtra("extra_data_logistics_code", refundDetail.getSeller_code());
            intent.putExtra("extra_data_logistics_name", refundDetail.getSeller_logistics());
            intent.putExtra("extra_data_logistics_num", refundDetail.getSeller_num());
        }
        intent.putExtra("extra_order_code", refundDetail.getOrder_id());
        startActivity(intent);
    }

    /**
     * 联系卖家
     * 拨打电话
     */

    @OnClick(R.id.contact_shop)
    public void onViewClicked() {
        // Passes shopTel from the last load to the phone helper; before any load it is null.
        TimeUtils.callPhone(context, shopTel);
    }

    /**
     * 剩余时间显示倒计时
     */
    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Each run shows the processing label when the formatted time equals the zero-minutes
            // string, and otherwise shows the remaining-time text with an auto-confirm suffix.
            // This text differs from the one initPage writes.
            if (DateUtils.formatDuration(remainingTime).equals("0分")) {
                mRefundStepTime.setText("处理中");
            } else {
                mRefundStepTime.setText("剩余" + DateUtils.formatDuration(remainingTime) + "自动确认");
            }
            // Removing any pending copy before posting keeps at most one scheduled run. The task
            // reposts itself every 1000 ms and then lowers remainingTime by one: starting at 120,
            // the shown value is formatDuration(120), then formatDuration(119) a second later, and
            // so on.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000);
            remainingTime--;
        }
    };
}
