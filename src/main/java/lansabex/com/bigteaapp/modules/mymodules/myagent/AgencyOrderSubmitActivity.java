/*
 * Shows an agency order for confirmation, submits it, and then hands payment to a dialog. initData
 * reads OrderConfirmData from the starting intent and copies its goods into CartGoods rows for a
 * RecyclerView that has an address header and a totals footer. The header opens
 * AddressManageActivity, and its result updates both the header views and orderData's address
 * fields. The submit button needs an address_id before submitOrder posts the order. A successful
 * reply opens PayMethodDialog, and one of the registered payment success broadcasts later
 * dismisses it and closes the screen.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgentOrder;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.OrderConfirmData;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.AddressManageActivity;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.AgencyPayDialog;
import lansabex.com.bigteaapp.widgets.PayMethodDialog;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AgencyOrderSubmitActivity extends BaseActivity {

    /**
     * Intent key for the Serializable OrderConfirmData that the starter passes in; initData reads
     * the goods from it straight away, so this extra must be present.
     */
    public static final String EXTRA_ORDER_SUBMIT_INIT_DATA = "extra_order_submit_init_data";
    /**
     * Sent as the "type" extra to AddressManageActivity from both places that open the address
     * picker.
     */
    public static final String EXTRA_ADDRESS = "extra_address";
    @BindView(R.id.recyclerView_agency)
    RecyclerView recyclerViewAgency;
    @BindView(R.id.shopcart_amount_agency)
    TextView shopcartAmountAgency;
    @BindView(R.id.shopcart_op_agency)
    TextView shopcartOpAgency;
    @BindView(R.id.shopcart_bottom_agency)
    LinearLayout shopcartBottomAgency;

    private View headerView;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView addressText;
    private TextView emsPriceText;
    private TextView goodsCountText;
    private TextView totalPriceText;
    private EditText messageEdit;
    /**
     * Order being confirmed; it is filled from the intent in initData, and its address and
     * address_id are replaced when an address is picked, so submitOrder sends the most recently
     * chosen address_id.
     */
    private OrderConfirmData orderData;
    /**
     * Only one of this row and addAddressLayout is visible at a time: the address details when an
     * address id exists, otherwise the prompt to add one.
     */
    private LinearLayout showAddressLayout;
    private LinearLayout addAddressLayout;
    private View footerView;
    /**
     * Created only inside a successful submit reply; onAction dismisses it when a payment success
     * broadcast arrives.
     */
    private PayMethodDialog payDialog;

    @Override
    public void initData() {
        setTitle("确认订单");
        setBackButton();

        orderData = (OrderConfirmData) getIntent().getSerializableExtra(EXTRA_ORDER_SUBMIT_INIT_DATA);
        // Copies each order goods entry into the CartGoods type the adapter uses, keeping only
        // name, main image, count, sale price and spec name.
        List<CheckoutInfo.ShopItem.CartGoods> goods=new ArrayList<>();
        for (int i = 0; i <orderData.getGoods().size() ; i++) {
            CheckoutInfo.ShopItem.CartGoods cartGoods=new CheckoutInfo.ShopItem.CartGoods();
            cartGoods.setGoods_name(orderData.getGoods().get(i).getGoods_name());
            cartGoods.setMain_img(orderData.getGoods().get(i).getMain_img());
            cartGoods.setNum(orderData.getGoods().get(i).getNum());
            cartGoods.setSale_price(orderData.getGoods().get(i).getSale_price());
            cartGoods.setSpecs_name(orderData.getGoods().get(i).getSpecs_name());
            goods.add(cartGoods);
        }
        recyclerViewAgency.setLayoutManager(new LinearLayoutManager(context));
        // item_confirm_order_goods is the layout that convert fills for each goods row.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(R.layout.item_confirm_order_goods, goods);
        recyclerViewAgency.setAdapter(adapter);

        // Adding the header makes it adapter position 0, and the divider check in convert depends
        // on that offset.
        headerView = View.inflate(this, R.layout.view_confirm_order_agency_header, null);
        adapter.addHeaderView(headerView);
        footerView = View.inflate(this, R.layout.view_comfirm_order_agency_footer, null);
        adapter.addFooterView(footerView);

        showAddressLayout = (LinearLayout) headerView.findViewById(R.id.header_show_address);
        addAddressLayout = (LinearLayout) headerView.findViewById(R.id.header_show_add_address);

        consigneeText = (TextView) headerView.findViewById(R.id.item_confirm_order_consignee);
        mobileText = (TextView) headerView.findViewById(R.id.item_confirm_order_mobile);
        addressText = (TextView) headerView.findViewById(R.id.item_confirm_order_address);

        emsPriceText = (TextView) footerView.findViewById(R.id.item_confirm_order_ems_price_agency);
        goodsCountText = (TextView) footerView.findViewById(R.id.item_confirm_order_count_agency);
        totalPriceText = (TextView) footerView.findViewById(R.id.item_confirm_order_money_agency);
        messageEdit = (EditText) footerView.findViewById(R.id.item_confirm_order_message_agency);

        // An empty address_id shows the add-address prompt; otherwise the header shows consignee,
        // mobile and address taken from the order.
        if (StringUtils.isEmpty(orderData.getAddress_id())) {
            showAddressLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);
        } else {
            showAddressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            consigneeText.setText("收货人：" + orderData.getConsignee());
            mobileText.setText(orderData.getMobile());
            addressText.setText("收货地址：" + orderData.getAddress());
        }
        // The footer shows freight, item count and total price, and the bottom bar shows
        // getFact_price(); the prices are shown as the raw strings behind a "￥" sign, with no
        // formatting.
        emsPriceText.setText(orderData.getFreight_fee());
        goodsCountText.setText("共" + orderData.getGoods_count() + "件商品  合计：");
        totalPriceText.setText("￥" + orderData.getTotal_price());
        shopcartAmountAgency.setText("￥" + orderData.getFact_price());

        // initPage attaches listeners to headerView and addAddressLayout, so it has to run after
        // both are inflated and looked up.
        initPage();
        // onAction handles these four actions: the three success actions close the screen, and the
        // cancel action marks the payment as failed.
        registerActions(new String[]{"com.dachasi.app.agency.alipay",
                "com.dachasi.app.agency.wxpay.success",
                "com.dachasi.app.wxpay.cancle",
                "com.dachasi.app.agency.balance.success"});
    }


    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.agency.alipay") ||
                intent.getAction().equals("com.dachasi.app.agency.wxpay.success") ||
                intent.getAction().equals("com.dachasi.app.agency.balance.success")) {
            payDialog.dismiss();
            finish();
        } else if (intent.getAction().equals("com.dachasi.app.wxpay.cancle")) {
            ToastUtils.showShortToastText(context, "取消支付");
            PayMethodDialog.payFailed = true;
        }
    }

    /**
     * The whole header and the add-address row both launch the same address picker with
     * REQUEST_CODE, so either path returns through onActivityResult.
     */
    private void initPage() {

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AddressManageActivity.class);
                intent.putExtra("type", EXTRA_ADDRESS);
                startActivityForResult(intent, AddressManageActivity.REQUEST_CODE);
            }
        });
        addAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AddressManageActivity.class);
                intent.putExtra("type", EXTRA_ADDRESS);
                startActivityForResult(intent, AddressManageActivity.REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddressManageActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // The picked address arrives as a Serializable AddressBean under the "data" extra.
            ItemContainer.AddressBean itemContainer = (ItemContainer.AddressBean) data.getSerializableExtra("data");
            LogUtils.log("DATA", itemContainer.getAddress());
            showAddressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            consigneeText.setText(String.format("收货人：%s", itemContainer.getConsignee()));
            mobileText.setText(itemContainer.getMobile());
            addressText.setText(String.format("收货地址：%s", itemContainer.getAddress()));
            // Writing address and address_id back into orderData is what lets the submit button
            // pass its empty-address check afterwards.
            orderData.setAddress(itemContainer.getAddress());
            orderData.setAddress_id(itemContainer.getAddress_id());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_order_submit;
    }

    /**
     * Binds each CartGoods into a row: the discount editor is hidden, the image falls back to
     * pic_default_goods, and the count shows as "x" followed by num, so a num of 2 gives "x2".
     */
    class OrderGoodsAdapter extends BaseQuickAdapter<CheckoutInfo.ShopItem.CartGoods, BaseViewHolder> {
        public OrderGoodsAdapter(int layoutResId, @Nullable List<CheckoutInfo.ShopItem.CartGoods> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckoutInfo.ShopItem.CartGoods item) {
            ImageView logo = (ImageView) helper.getView(R.id.item_shopcart_logo);
            TextView name = (TextView) helper.getView(R.id.item_shopcart_name);
            TextView brandWeight = (TextView) helper.getView(R.id.item_shopcart_brand_weight);
            TextView price = (TextView) helper.getView(R.id.item_shopcart_price);
            TextView count = (TextView) helper.getView(R.id.item_shopcart_count);
            LinearLayout layout = (LinearLayout) helper.getView(R.id.item_ll_edit_discount);
            layout.setVisibility(View.GONE);
            count.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, item.getMain_img(), logo, R.mipmap.pic_default_goods);
            name.setText(item.getGoods_name());
            price.setText(PriceFormatter.createPriceSpannable(mContext, item.getSale_price()));
            count.setText(String.format("x%s", item.getNum()));
            brandWeight.setText(item.getSpecs_name());
            // The header takes position 0, so with 3 goods the rows sit at positions 1 to 3; only
            // the last row, whose position 3 equals mData.size(), hides its divider.
            View divider = helper.getView(R.id.item_shopcart_divider);
            // the last item has no divider below it
            if (helper.getAdapterPosition() == mData.size()) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.shopcart_op_agency)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopcart_op_agency:
                if (TextUtils.isEmpty(orderData.getAddress_id())) {
                    ToastUtils.showShortToastText(context, "收货地址不能为空");
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Posts the order as one JSON string under the form field "params", holding address_id, source
     * "1" and the message text; the message may be empty.
     */
    private void submitOrder() {
        String message = messageEdit.getText().toString();
        String params = new JsonParams.Builder().addParam("address_id", orderData.getAddress_id())
                .addParam("source", "1")
                .addParam("message", message).build().toJson();

        PostRequest<ApiResponse<AgentOrder>> orderPost = HttpClient.post("https://www.app-server.example/teas/api/agency/order/submit")
                .params("params", params);
        // LoadingCallback receives this activity and a progress message together with the
        // callbacks below.
        orderPost.execute(new LoadingCallback<ApiResponse<AgentOrder>>(AgencyOrderSubmitActivity.this, "正在提交中...") {
            @Override
            public void onSuccess(ApiResponse<AgentOrder> result, Call call, Response response) {
                // Only a reply whose success flag is set opens payment. The dialog gets
                // result.data and is shown before its title and callback are set, so both apply to
                // a dialog that is already visible.
                if (result.isSuccess()) {
                    payDialog = new PayMethodDialog(context, result.data);
                    payDialog.show();
                    payDialog.setTitleText("确认订单");
                    payDialog.setCallback(new PayMethodDialog.PayCallback() {
                        @Override
                        public void onForgetPassword(PayMethodDialog dialog, PayPasswordDialog floatyWindow) {
                            Intent intent = new Intent();
                            intent.setClass(context, ForgetPayPwdActivity.class);
                            intent.putExtra("extra_flag", "pay");
                            startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                        }

                        @Override
                        public void onNoPayPassword() {
                            Intent intent = new Intent(context, ChangePayPwdActivity.class);
                            intent.putExtra("extra_flag", "pay");
                            startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception cause) {
                super.onError(call, response, cause);
                LogUtils.log("eeeeee", cause.toString());
                LogUtils.log("eeeeee", new Gson().toJson(cause.toString()));
                // If "700" appears anywhere in the exception text, this screen finishes,
                // removeForgetActivity is called on the app instance, and MyAgencyActivity opens.
                // Any other error gets only the base handling and the two log lines above.
                if (cause.toString().contains("700")){
                    finish();
                    TeaApp.getInstance().removeForgetActivity();
                    startActivity(new Intent(context,MyAgencyActivity.class));
                }

            }
        });
    }
}
