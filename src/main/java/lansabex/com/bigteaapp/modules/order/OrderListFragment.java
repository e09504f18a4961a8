/*
 * Shows one tab of the user's order list and handles the actions on each order. The tab position
 * passed to newInstance picks the order status asked of the server. Pages of six orders are
 * loaded: loadCurrentTab and pull-to-refresh reset page to 1, load-more advances it, and
 * loadOrders posts the request and fills the list the adapter was built with. Loading waits until
 * the fragment has been created and is visible. Order actions either post a request and call
 * initPage on success, or start another screen. Results and registered actions come back through
 * onActivityResult and onActionReceived, which reuse selectedOrderId, payType and payDialog set
 * earlier.
 */
package lansabex.com.bigteaapp.modules.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.BaseFragment;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.RefundChooseTypeActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.RefundStatusActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.modules.order.bean.OrderList;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.modules.shopcart.ShopcartHelpSuccessActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PayMethodDialog2;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the pay-done listener of each payment dialog built in payOrder.
 */
public class OrderListFragment extends BaseFragment implements PayMethodDialog2.OnPayDoneListener {

    @BindView(R.id.recycler_order_list)
    RecyclerView recyclerOrderList;
    @BindView(R.id.refresh_order_list)
    SmartRefreshLayout refreshOrderList;
    Unbinder unbinder;

    /**
     * Argument key under which newInstance stores the tab position that onCreate reads back.
     */
    public static final String EXTRA_TAB = "extra_tab";

    /**
     * Tab position for this instance, 0 to 5. loadCurrentTab and the refresh listeners turn it
     * into the order_status sent to the server; any other value sends no request.
     */
    private int tabIndex;
    /**
     * Together with userVisible this gates tryLoad. It is set only once onCreate has read the
     * arguments, so a visibility hint that arrives before onCreate starts no request.
     */
    private boolean created;
    protected boolean userVisible;
    private List<OrderList.OrderSummary> fetchedOrders;

    private PayMethodDialog2 payDialog;

    /**
     * One-based index of the last page requested. Load-more advances it before its request, and
     * onError steps it back after a failed load-more.
     */
    private int page = 1;

    public static OrderListFragment newInstance(int tabIndex) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TAB, tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adapter over orders; loadOrders adds each fetched page to it.
     */
    private OrderListAdapter orderAdapter;
    /**
     * List handed to the adapter. refundGoods and the other goods callbacks index into it by order
     * position, so it must match the rows on screen.
     */
    private List<OrderList.OrderSummary> orders = new ArrayList<>();
    /**
     * Pay method chosen in payOrder. When it is non-empty, the next payment action opens the
     * success screen and then clears it.
     */
    private String payType;
    /**
     * Flag copied from the last list response; "0" makes confirmReceipt open the set-password
     * screen first. It starts empty, so before any list loads the password dialog is shown
     * directly.
     */
    private String hasDealPwd = "";
    /**
     * Cancel reasons from the last list response, shared with the cancel dialog, which keeps the
     * single checked choice inside these objects.
     */
    private List<OrderDetail.ReturnReason> cancelReasons = new ArrayList<>();
    /**
     * Order waiting on a result from another screen. payOrder and the confirmReceipt password
     * paths set it; onActivityResult and the payment actions read it. Empty means no order is
     * waiting.
     */
    private String selectedOrderId = "";

    /**
     * Relies on the arguments set by newInstance to read the tab, then marks the fragment created
     * so later visibility hints may load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        tabIndex = arguments.getInt(EXTRA_TAB);
        created = true;
    }

    /**
     * Records visibility and tries a load when the tab is shown. When it is hidden, the empty
     * onInvisible runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;
            tryLoad();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * Loads only when both created and userVisible hold, so every time the tab becomes visible
     * again a fresh first page is fetched.
     */
    protected void tryLoad() {
        if (created && userVisible) {
            loadCurrentTab();
        } else {
            return;
        }
    }

    /**
     * Skipped when the fragment is not attached, since the request's callback is built from
     * getActivity. Resets page so that a later load-more asks for page 2. For example, tab 2 posts
     * page 1 with order_status 99.
     */
    private void loadCurrentTab() {
        if (isAdded()) {
            page = 1;
            // maps the tab position to the server's order_status
            switch (tabIndex) {
                case 0:
                    loadOrders(1, 0);
                    break;
                case 1:
                    loadOrders(1, 1);
                    break;
                case 2:
                    loadOrders(1, 99);
                    break;
                case 3:
                    loadOrders(1, 2);
                    break;
                case 4:
                    loadOrders(1, 3);
                    break;
                case 5:
                    loadOrders(1, 4);
                    break;
            }
        }
    }

    /**
     * Collects results from the screens this fragment starts for a result. Each branch checks its
     * own request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode", "onActivityResult: ---->>" + requestCode);
        // Result of the set-password screen opened from the payment dialog's callbacks. On
        // RESULT_OK the returned "pwd" goes to the open payDialog for a balance payment; any other
        // result closes that dialog.
        if (requestCode == ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD) {
            if (resultCode == Activity.RESULT_OK) {
                String pwd = data.getStringExtra("pwd");
                payDialog.requestBalancePay(pwd, null);
            } else {
                payDialog.dismiss();
            }
        }
        // 10014 is the request code used for the evaluate and order-detail screens. A positive
        // result reloads the first page.
        if (requestCode == 10014 && resultCode == Activity.RESULT_OK) {
            initPage();
        }
        // Result of the password screens opened from confirmReceipt. The stored order is received
        // with the returned password, and null is passed because no password dialog is open here.
        if (requestCode == ChangePayPwdActivity.REQUEST_CODE_RESET_PAY_PWD && resultCode == Activity.RESULT_OK) {
            // Returns early when no order has been stored.
            if (selectedOrderId.equals("")) {
                return;
            }
            String pwd = data.getStringExtra("pwd");
            receiveOrder(selectedOrderId, pwd, null);
        }
    }

    /**
     * Posts one page of orders as a JSON string in the form field "params", six per page. The
     * tabIndex parameter here is already the server status code, not the tab position.
     */
    private void loadOrders(int pageIndex, int tabIndex) {
        // Shows the refresh header; onAfter closes it whatever the outcome.
        refreshOrderList.autoRefresh();
        String url = "https://www.teashop.example/teas/api/order/list";
        String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(pageIndex))
                .addParam("page_size", "6")
                .addParam("order_status", String.valueOf(tabIndex))
                .build()
                .toJson();

        PostRequest req = HttpClient.post(url)
                .params("params", params);
        req.execute(new JsonCallback<ApiResponse<OrderList>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<OrderList> model, Call call, Response response) {
                if (model.isSuccess()) {
                    // Each successful page also refreshes hasDealPwd and the cancel reasons. The
                    // first reason is pre-checked so the cancel dialog opens with a default
                    // choice.
                    fetchedOrders = model.data.getOrders();
                    List<OrderList.OrderSummary> orders = model.data.getOrders();
                    hasDealPwd = model.data.getHas_dealpwd();
                    cancelReasons.clear();
                    cancelReasons.addAll(model.data.getCancel_reasons());
                    cancelReasons.get(0).setChecked(true);
                    // A first-page load clears the field list given to the adapter before the new
                    // rows are added; later pages append to it.
                    if (pageIndex == 1) {
                        OrderListFragment.this.orders.clear();
                    }
                    // A non-empty page ends the load-more state normally; an empty page marks that
                    // no more data exists.
                    if (orders.size() != 0) {
                        orderAdapter.addData(orders);
                        refreshOrderList.finishLoadMore(0);
                    } else {
                        refreshOrderList.finishLoadMoreWithNoMoreData();
                    }
                    orderAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastText(OrderListFragment.this.getContext(), model.msg);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.log("eeee", "onError: ---->>"+e.toString());
                // Rolls back the page counter after a failed load-more so the same page is asked
                // for again. For example, page 2 is bumped to 3 and the request fails, so page
                // returns to 2 and the next load-more asks for 3 again. The page == pageIndex
                // check leaves page alone if a newer request has already moved it.
                if (pageIndex > 1 && page == pageIndex) {
                    page--;
                }
                refreshOrderList.finishLoadMore(false);
            }

            @Override
            public void onAfter(ApiResponse<OrderList> orderListApiResponse, Exception e) {
                super.onAfter(orderListApiResponse, e);
                refreshOrderList.finishRefresh(0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The five actions registered here are the ones onActionReceived branches on.
        registerActions(new String[]{"com.dachasi.app.add.refund", "com.dachasi.app.refresh.orderdetails", "com.dachasi.app.wxpay", "com.dachasi.app.alipay", "com.dachasi.app.order.cancel.refuse"});
        return view;
    }

    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        // The refund and order-detail refresh actions only reload the first page.
        if (Objects.equals(intent.getAction(), "com.dachasi.app.add.refund") || Objects.equals(intent.getAction(), "com.dachasi.app.refresh.orderdetails")) {
            LogUtils.log("2222", "handleReceiver: ---->>33333");
            initPage();
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.wxpay")) {
            initPage();
            LogUtils.log("isGroupbuy", "handleReceiver: ---->>" + payType);
            // The success screen opens only after payOrder has set payType, and payType is
            // cleared once it has opened. The incoming broadcast intent is reused with its class
            // replaced, so its extras travel along with the order id.
            if (!TextUtils.isEmpty(payType)) {
                intent.setClass(getContext(), ShopcartHelpSuccessActivity.class);
                intent.putExtra("extra_order_id", selectedOrderId);
                getContext().startActivity(intent);
                payType = null;
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.alipay")) {
            initPage();
            LogUtils.log("isGroupbuy", "handleReceiver: ---->>" + payType);
            if (!TextUtils.isEmpty(payType)) {
                intent.setClass(getContext(), ShopcartHelpSuccessActivity.class);
                intent.putExtra("extra_order_id", selectedOrderId);
                getContext().startActivity(intent);
                payType = null;
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.order.cancel.refuse")) {
            initPage();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-applies a visibility hint that was set before the views existed, so the tab that is
        // already visible loads once the fragment has been created.
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        recyclerOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderListAdapter(R.layout.item_order_list, orders);
        recyclerOrderList.setAdapter(orderAdapter);
        // Empty state that the adapter shows when the list has no rows.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView emptyIcon = (ImageView) empty.findViewById(R.id.empty_img);
        ImageLoader.loadImage(getContext(), R.mipmap.pic_empty_order, emptyIcon);
        TextView emptyText = (TextView) empty.findViewById(R.id.empty_txt);
        emptyText.setText("亲，你还没有订单哦~");
        orderAdapter.bindToRecyclerView(recyclerOrderList);
        orderAdapter.setEmptyView(empty);

        refreshOrderList.a(true);
        refreshOrderList.l(true);
        refreshOrderList.j(true);
        refreshOrderList.q(true);
        refreshOrderList.p(true);
        // Pull-to-refresh restarts at page 1 and uses the same tab-to-status mapping as
        // loadCurrentTab.
        refreshOrderList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                switch (tabIndex) {
                    case 0:
                        loadOrders(page, 0);
                        break;
                    case 1:
                        loadOrders(page, 1);
                        break;
                    case 2:
                        loadOrders(page, 99);
                        break;
                    case 3:
                        loadOrders(page, 2);
                        break;
                    case 4:
                        loadOrders(page, 3);
                        break;
                    case 5:
                        loadOrders(page, 4);
                        break;
                }
            }
        });
        // Load-more advances page before the request. For example, after the first page, page
        // becomes 2 and page 2 is asked for. onError undoes the step if the request fails.
        refreshOrderList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                switch (tabIndex) {
                    case 0:
                        loadOrders(page, 0);
                        break;
                    case 1:
                        loadOrders(page, 1);
                        break;
                    case 2:
                        loadOrders(page, 99);
                        break;
                    case 3:
                        loadOrders(page, 2);
                        break;
                    case 4:
                        loadOrders(page, 3);
                        break;
                    case 5:
                        loadOrders(page, 4);
                        break;
                }
            }
        });
        // Callbacks from the buttons in each order row. Every callback gets an order id or
        // positions; position indexes orders, and pos indexes the goods inside that order.
        orderAdapter.setActionListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void deleteOrder(String orderId) {
                String url = "https://www.teashop.example/teas/api/order/del";
                String json = new JsonParams.Builder()
                        .addParam("order_id", orderId)
                        .build()
                        .toJson();
                PostRequest req = HttpClient.post(url)
                        .params("params", json);
                req.execute(new LoadingCallback<ApiResponse<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                        if (voidApiResponse.code == 200) {
                            ToastUtils.showShortToastText(OrderListFragment.this.getContext(), voidApiResponse.msg);
                            initPage();
                        } else {
                            ToastUtils.showShortToastText(OrderListFragment.this.getContext(), voidApiResponse.msg);
                        }
                    }
                });
            }

            @Override
            public void commentOrder(String orderId, List<OrderList.OrderSummary.CommentGoods> goodsList) {
                Intent intent = new Intent();
                intent.setClass(getContext(), OrderEvaluateActivity.class);
                Iterator<OrderList.OrderSummary.CommentGoods> iterator = goodsList.iterator();
                while (iterator.hasNext()) {
                    OrderList.OrderSummary.CommentGoods good = iterator.next();
                    String return_cate = good.getReturn_cate();
                    String goods_status = good.getGoods_status();
                    if (!TextUtils.isEmpty(return_cate) && return_cate.equals("1") && goods_status.equals("2")) {
                        iterator.remove();
                    }
                }
                intent.putExtra("extra_goods_list", (Serializable) goodsList);
                intent.putExtra("extra_order_id", orderId);
                // Started with 10014, so a positive result reloads the list.
                startActivityForResult(intent, 10014);
            }

            @Override
            public void payOrder(String orderId, String payMethod) {
                // Stored before the request so that the payment actions and onActivityResult know
                // which order and method are in progress.
                payType = payMethod;
                selectedOrderId = orderId;
                final String url = "https://www.teashop.example/teas/api/order/orderPay";
                String json = new JsonParams.Builder()
                        .addParam("order_id", orderId)
                        .build()
                        .toJson();
                PostRequest req = HttpClient.post(url)
                        .params("params", json);

                req.execute(new LoadingCallback<ApiResponse<OrderInfo>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<OrderInfo> model, Call call, Response response) {
                        // No dialog is shown when the request fails or returns no data; the server
                        // message is shown instead.
                        if (!model.isSuccess() || model.data == null) {
                            ToastUtils.showShortToastText(OrderListFragment.this.getContext(), model.msg);
                            return;
                        }
                        payDialog = new PayMethodDialog2(OrderListFragment.this.getContext(), model.data, payMethod);
                        payDialog.setOrderId(orderId);
                        // For "discount_spell", the dialog's amount is set to the order total from
                        // the response.
                        if (payMethod.equals("discount_spell")) {
                            payDialog.setPayAmount(model.data.getTotal());
                        }
                        payDialog.show();
                        payDialog.setTitleText("确认订单");
                        // payDialog is kept in a field because onActivityResult later either
                        // continues its balance payment or dismisses it.
                        payDialog.setOnPayDoneListener(OrderListFragment.this);
                        // Both password callbacks start their screen with
                        // REQUEST_CODE_SET_PAY_PWD, so either result lands in the first branch of
                        // onActivityResult and feeds payDialog.
                        payDialog.setPasswordCallback(new PayMethodDialog2.PayCallback() {
                            @Override
                            public void onSetPasswordRequired() {
                                Intent intent = new Intent(getActivity(), ChangePayPwdActivity.class);
                                intent.putExtra("extra_flag", "pay");
                                startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                            }

                            @Override
                            public void onPasswordEntered(PayMethodDialog2 dialog, PayPasswordDialog passwordDialog) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ForgetPayPwdActivity.class);
                                intent.putExtra("extra_flag", "pay");
                                startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                            }
                        });
                    }
                });
            }

            @Override
            public void cancelOrder(String orderId) {
                showCancelDialog(orderId);
            }

            @Override
            public void remindShipment(String orderId) {
                String url = "https://www.teashop.example/teas/api/order/remind";
                String json = new JsonParams.Builder()
                        .addParam("order_id", orderId)
                        .build()
                        .toJson();
                PostRequest req = HttpClient.post(url)
                        .params("params", json);
                req.execute(new LoadingCallback<ApiResponse<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                        ToastUtils.showShortToastText(OrderListFragment.this.getContext(), voidApiResponse.msg);
                    }
                });
            }

            @Override
            public void viewLogistics(String orderId) {
                Intent intent = new Intent();
                intent.setClass(getContext(), LogisticsInfoActivity.class);
                intent.putExtra("extra_order_id", orderId);
                startActivity(intent);
            }

            @Override
            public void confirmReceipt(String orderId) {
                // A flag of "0" means no trade password exists yet. The set-password screen is
                // opened first, and its result completes the receipt through onActivityResult
                // using the stored order id.
                if (hasDealPwd.equals("0")) {
                    selectedOrderId = orderId;
                    Intent intent = new Intent(getActivity(), ChangePayPwdActivity.class);
                    intent.putExtra("extra_flag", "pay");
                    startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_RESET_PAY_PWD);
                    return;
                }
                // Otherwise the password is asked for here. On completion, receiveOrder gets this
                // dialog so it can close it after a successful receipt.
                final PayPasswordDialog passwordDialog = new PayPasswordDialog(getActivity());
                passwordDialog.show();
                passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                    @Override
                    public void onPasswordComplete(String s, PayPasswordDialog dialog) {
                        receiveOrder(orderId, s, dialog);
                    }

                    @Override
                    public void onForgetPassword(PayPasswordDialog dialog) {
                        // For a forgotten password, the reset screen's result also comes back
                        // under REQUEST_CODE_RESET_PAY_PWD and completes the receipt for the order
                        // stored here.
                        selectedOrderId = orderId;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ForgetPayPwdActivity.class);
                        intent.putExtra("extra_flag", "forgetPay");
                        startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_RESET_PAY_PWD);
                    }
                });


            }

            @Override
            public void openOrderDetail(String orderId) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                startActivityForResult(intent, 10014);
            }

            @Override
            public void refundGoods(int position, int pos, String orderStaus) {
                String odetail_id = orders.get(position).getGoods().get(pos).getOdetail_id();
                Intent intent = new Intent(getActivity(), RefundChooseTypeActivity.class);
                intent.putExtra("odetail_id", odetail_id);
                intent.putExtra("return_cate", "1");
                Gson gson = new Gson();
                String json = gson.toJson(orders.get(position).getGoods().get(pos));
                intent.putExtra("data", json);
                intent.putExtra("orderStatus", orderStaus);
                startActivity(intent);
            }

            @Override
            public void finishGoods(int position, int pos, String orderStaus) {
                String odetailId = orders.get(position).getGoods().get(pos).getOdetail_id();
                Intent intent = new Intent(getActivity(), RefundStatusActivity.class);
                intent.putExtra("odetail_id", odetailId);
                startActivity(intent);
            }

            @Override
            public void processGoods(int position, int pos, String orderStaus) {
                String odetailId = orders.get(position).getGoods().get(pos).getOdetail_id();
                Intent intent = new Intent(getActivity(), RefundStatusActivity.class);
                intent.putExtra("odetail_id", odetailId);
                startActivity(intent);
            }

            @Override
            public void applyAfterSaleGoods(int position, int pos, String orderStaus) {
                String odetail = orders.get(position).getGoods().get(pos).getOdetail_id();
                Intent intent = new Intent(getActivity(), RefundChooseTypeActivity.class);
                intent.putExtra("odetail_id", odetail);
                intent.putExtra("return_cate", "2");
                intent.putExtra("orderStatus", orderStaus);
                Gson gson = new Gson();
                String json = gson.toJson(orders.get(position).getGoods().get(pos));
                intent.putExtra("data", json);
                startActivity(intent);
            }

            @Override
            public void cancelGoods(int position, int pos, String orderStaus) {
                String odetailId = orders.get(position).getGoods().get(pos).getOdetail_id();
                Intent intent = new Intent(getActivity(), RefundStatusActivity.class);
                intent.putExtra("odetail_id", odetailId);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the trade password with the order id. On code 200 it reloads the list and closes the
     * password dialog if one was given. Otherwise it only shows the message and leaves the dialog
     * open for another try; callers from onActivityResult pass null.
     */
    private void receiveOrder(String orderId, String pwd,
                              final PayPasswordDialog passwordDialog) {
        String url = "https://www.teashop.example/teas/api/order/receive";
        String json = new JsonParams.Builder()
                .addParam("deal_passwd", pwd)
                .addParam("order_id", orderId)
                .build()
                .toJson();
        PostRequest req = HttpClient.post(url)
                .params("params", json);
        req.execute(new LoadingCallback<ApiResponse<Void>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                if (voidApiResponse.code == 200) {
                    ToastUtils.showShortToastText(OrderListFragment.this.getContext(), voidApiResponse.msg);
                    initPage();
                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                    }
                } else {
                    ToastUtils.showShortToastText(OrderListFragment.this.getContext(), voidApiResponse.msg);
                }
            }
        });
    }

    /**
     * Bottom sheet listing cancelReasons with one checked reason. The checked reason's id is
     * carried as the confirm button's tag and sent as reason_id. The checked state lives in the
     * shared list, so it carries over between dialogs until the next list load re-checks the first
     * reason.
     */
    private void showCancelDialog(final String orderId) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.MyDialog);
        View view = View.inflate(getActivity(), R.layout.view_cancel_reason, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);
        RecyclerView mCancelOrderRecyclerView = (RecyclerView) view.findViewById(R.id.mCancelOrderRecyclerView);
        mCancelOrderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<OrderDetail.ReturnReason, BaseViewHolder> cancelQuickAdapter = new BaseQuickAdapter<OrderDetail.ReturnReason, BaseViewHolder>(R.layout.item_cancel_reason, cancelReasons) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OrderDetail.ReturnReason s) {
                baseViewHolder.setText(R.id.cancel_reason_tv, s.getContent());
                final ImageView img = (ImageView) baseViewHolder.getView(R.id.cancel_reason_iv);
                // Reads the checked state from the shared list by adapter position rather than
                // from the bound item.
                if (cancelReasons.get(baseViewHolder.getAdapterPosition()).isChecked()) {
                    img.setImageResource(R.mipmap.icon_pay_checked);
                } else {
                    img.setImageResource(R.mipmap.icon_pay_unchecked);
                }
            }
        };
        mCancelOrderRecyclerView.setAdapter(cancelQuickAdapter);
        cancelQuickAdapter.notifyDataSetChanged();
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView confirm = (TextView) view.findViewById(R.id.confirm);
        // Seeds the tag with the reason that is already checked, so confirming without tapping a
        // reason still sends one.
        for (int i = 0; i < cancelReasons.size(); i++) {
            if (cancelReasons.get(i).isChecked()) {
                confirm.setTag(cancelReasons.get(i).getReason_id());
            }
        }
        cancelQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every reason and then checks the tapped one, so exactly one stays
                // selected.
                for (int i = 0; i < cancelReasons.size(); i++) {
                    cancelReasons.get(i).setChecked(false);
                }
                cancelReasons.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                confirm.setTag(cancelReasons.get(position).getReason_id());

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request is sent; the list reloads only when the
                // response code is 200.
                dialog.dismiss();
                //调用取消订单接口
                if (!StringUtils.isEmpty(String.valueOf(confirm.getTag()))) {
                    String url = "https://www.teashop.example/teas/api/order/cancel";
                    String params = new JsonParams.Builder()
                            .addParam("order_id", orderId)
                            .addParam("reason_id", String.valueOf(confirm.getTag()))
                            .build()
                            .toJson();
                    PostRequest req = HttpClient.post(url)
                            .params("params", params);
                    req.execute(new LoadingCallback<ApiResponse<Void>>(getActivity()) {
                        @Override
                        public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                            if (voidApiResponse.code == 200) {
                                ToastUtils.showShortToastText(OrderListFragment.this.getActivity(), voidApiResponse.msg);
                                initPage();
                            } else {
                                ToastUtils.showShortToastText(OrderListFragment.this.getActivity(), voidApiResponse.msg);
                            }
                        }
                    });

                }
            }
        });
        dialog.show();
    }

    /**
     * Reload used after each successful action and each positive result. It goes through
     * loadCurrentTab, so it returns to page 1 and does nothing while the fragment is not attached.
     */
    @Override
    public void initPage() {
        loadCurrentTab();
    }

    private void onInvisible() {

    }

    @Override
    protected void loadData() {

    }
}
