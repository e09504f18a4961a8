/*
 * Loads one agency order by the id passed in the intent and fills the detail screen: status,
 * receiver, goods list, fees, price and dates. Only a successful response updates the views.
 * Status "2" hides the logistics rows, while status "3" shows them and wires the tracking link.
 * The loaded order is kept in a field so the goods-item click can look up goods ids. Clicks let
 * the user copy the order number, call the seller, or open the logistics screen with the same
 * order id.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.adapter.AgencyGoodsListAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.LogisticsInfoActivity;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.modules.order.bean.OrderList;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AgencyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_receive_man)
    TextView tvReceiveMan;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_express_time)
    TextView tvExpressTime;
    @BindView(R.id.tv_express_address)
    TextView tvExpressAddress;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_check_logitics)
    TextView tvCheckLogitics;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.list_view_order_detail)
    RecyclerView listViewOrderDetail;
    @BindView(R.id.tv_score_order_detail)
    TextView tvScoreOrderDetail;
    @BindView(R.id.tv_axtual_payment)
    TextView tvAxtualPayment;
    @BindView(R.id.tv_share_record)
    TextView tvShareRecord;
    @BindView(R.id.recycler_record_user)
    RecyclerView recyclerRecordUser;
    @BindView(R.id.ll_record_user)
    LinearLayout llRecordUser;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_dail_seller)
    DrawableCenterTextView tvDailSeller;
    @BindView(R.id.tv_logistics_date)
    TextView tvLogisticsDate;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.rl_check_logitics)
    RelativeLayout rlCheckLogitics;

    /**
     * Intent extra key under which callers pass the order id read in initData.
     */
    public static final String EXTRA_ORDER_ID="extra_order_id";
    private String orderId;
    /**
     * Set by a successful load; the goods-list click listener later reads from it by position.
     */
    private OrderDetail order;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_order_detail;
    }

    @Override
    public void initData() {
        setBackButton();
        setTitle("订单详情");
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        loadOrderDetail(orderId);

    }

    private void loadOrderDetail(final String orderId) {
        String params = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        // Request body is JSON carrying only order_id.
        HttpClient.post("https://shop.example/teas/api/agency/order/detail").params("params", params, new boolean[0])
        .execute(new LoadingCallback<ApiResponse<OrderDetail>>(this,"正在加载中...") {
            @Override
            public void onSuccess(ApiResponse<OrderDetail> result, Call call, Response response) {
                // A failed result has no else branch, so the screen keeps its layout defaults and
                // shows no message.
                if (result.isSuccess()) {
                    order = result.data;
                    String order_status = order.getOrder_status();
                    // Statuses other than "2" and "3" leave the status text, image and logistics
                    // rows exactly as the layout defines them.
                    if(order_status.equals("2")) {
                        tvOrderStatus.setText("买家已付款");
                        ImageLoader.loadImage(context,R.mipmap.icon_wait_send,imgOrderStatus);
                        llLogistics.setVisibility(View.GONE);
                        rlCheckLogitics.setVisibility(View.GONE);
                    } else if (order_status.equals("3")) {
                        tvOrderStatus.setText("商家已发货");
                        ImageLoader.loadImage(context,R.mipmap.icon_wait_receive,imgOrderStatus);
                        llLogistics.setVisibility(View.VISIBLE);
                        rlCheckLogitics.setVisibility(View.VISIBLE);
                        String logistics_num = order.getLogistics_num();
                        // With an empty tracking number, the express address text keeps its layout
                        // value.
                        if(!TextUtils.isEmpty(logistics_num)){
                            tvExpressAddress.setText("物流公司："+order.getLogistics()+"  物流单号："+logistics_num);
                        }
                        String logistics_date = order.getLogistics_date();
                        tvExpressTime.setText(logistics_date);
                        // This listener is attached only for status "3", the only case in which
                        // its row is visible.
                        tvCheckLogitics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent checkLogisticts=new Intent();
                                checkLogisticts.setClass(context,LogisticsInfoActivity.class);
                                // This uses the same extra key as the ll_logistics branch in
                                // onViewClicked, so both entry points open the logistics screen
                                // the same way.
                                checkLogisticts.putExtra("extra_agent_order_id",orderId);
                                startActivity(checkLogisticts);
                            }
                        });
                    }
                    tvReceiveMan.setText("收货人："+order.getConsignee());
                    tvReceivePhone.setText(order.getMobile());
                    tvReceiveAddress.setText("收货地址："+ order.getAddress());
                    // 列表的填充
                    Gson gson1 = new Gson();
                    List<OrderList.OrderSummary.CommentGoods> goods = gson1.fromJson(gson1.toJson(order.getGoods()), new TypeToken<List<OrderList.OrderSummary.CommentGoods>>() {
                    }.getType());
                    listViewOrderDetail.setLayoutManager(new LinearLayoutManager(context));
                    // A new adapter is built on each successful load, over the goods list of the
                    // loaded order.
                    final AgencyGoodsListAdapter agencyGoodsListAdapter = new AgencyGoodsListAdapter(R.layout.item_goods_list_order, order.getGoods());
                    listViewOrderDetail.setAdapter(agencyGoodsListAdapter);
                    listViewOrderDetail.setNestedScrollingEnabled(false);
                    //跳转至商品详情
                    agencyGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(context, GoodsDetailActivity.class);
                            // The clicked position indexes order.getGoods(), the same list the
                            // adapter was given, to find the goods id for the detail screen.
                            intent.putExtra(GoodsDetailActivity.extraGoodsId, order.getGoods().get(position).getGoods_id());
                            startActivity(intent);
                        }
                    });
                    // The freight fee is written into the view bound as tvScoreOrderDetail.
                    tvScoreOrderDetail.setText(order.getFreight_fee());
                    // The order price is shown as a styled spannable built by PriceFormatter.
                    tvAxtualPayment.setText(PriceFormatter.createPriceSpannable(context, order.getOrder_price()));
                    tvOrderNum.setText(order.getOrder_id());
                    tvCreateTime.setText("创建时间："+order.getCreat_date());
                    tvPayTime.setText("付款时间："+order.getPay_date());
                    // The delivery-date line follows the same status split as above: hidden for
                    // "2", filled from the logistics date for "3".
                    if(order_status.equals("2")){
                        tvLogisticsDate.setVisibility(View.GONE);
                    }else if(order_status.equals("3")) {
                        tvLogisticsDate.setVisibility(View.VISIBLE);
                        tvLogisticsDate.setText("发货时间："+order.getLogistics_date());
                    }

                    // The copy listener is attached only after a successful load, so it copies the
                    // order id that was actually loaded.
                    tvOrderCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // This copies the text now shown in tvOrderNum, which is the order id
                            // set above.
                            cmb.setText(tvOrderNum.getText());
                            ToastUtils.showShortToastText(context,"复制成功");
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.tv_dail_seller, R.id.ll_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dail_seller:
                // Dials a fixed service number through TimeUtils.callPhone, whatever order is
                // shown.
                TimeUtils.callPhone(context, "400-0000-000");

                break;
            case R.id.ll_logistics:
                // This opens the logistics screen from the logistics row, whatever the order
                // status, using the same order id extra.
                Intent logisticts=new Intent();
                logisticts.setClass(context,LogisticsInfoActivity.class);
                logisticts.putExtra("extra_agent_order_id",orderId);
                startActivity(logisticts);
                break;
        }
    }
}
