/*
 * Shows the shopping cart: it loads the user's cart from the server into a two-column
 * RecyclerView, keeps a running total and count of checked, in-stock goods, and lets the user
 * select, delete, clear or check out. When the cart reports no goods, it pages in recommended
 * goods under a header instead, and tapping one opens its detail screen. An edit mode swaps the
 * checkout button for delete and clear buttons, and the title label's text decides which way a tap
 * toggles. The items list is shared state: the adapter displays it and the network callbacks
 * rebuild it. App-wide refresh flags on TeaApp, read in onResume, decide when the cart is fetched
 * again.
 */
package lansabex.com.bigteaapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.multiitem.CartItem;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.ShopcartAdapter;
import lansabex.com.bigteaapp.modules.shopcart.bean.CartCount;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.modules.shopcart.bean.FooterItem;
import lansabex.com.bigteaapp.modules.shopcart.bean.GoodsItem;
import lansabex.com.bigteaapp.modules.shopcart.bean.ShopHeaderItem;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.FloatingButtonAnimator;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.RecyclerGridLayoutManageShopCart;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;
import lansabex.com.bigteaapp.utils.SpaceItemDecoration;
import lansabex.com.bigteaapp.utils.StatusBarUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Runs either as a main tab or as a standalone screen with a back arrow, chosen by the "flag"
 * argument from newInstance.
 */
public class ShopCartFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView goodsList;
    private SpaceItemDecoration itemDecoration;
    private ShopcartAdapter adapter;
    private TextView opText;
    private TextView editButton;
    private ImageView selectAllIcon;
    private TextView amountText;
    private TextView checkoutButton;
    private TextView clearButton;
    private TextView deleteButton;
    /**
     * Mirrors the select-all icon, so the icon and this flag must always be changed together.
     */
    private boolean allSelected = false;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds cart shop rows, and on an empty cart the header, placeholder, recommendation and
     * footer rows; the adapter is built on it, and every callback clears or appends to it.
     */
    private ArrayList<CartItem> items = new ArrayList<>();
    /**
     * Page counter for recommendation paging, reset to 1 on pull-to-refresh and incremented on
     * each load-more.
     */
    private int pageIndex = 1;
    /**
     * Static, so the value is shared by every instance of this fragment; it is set by the edit
     * toggle and cleared when edit mode is left.
     */
    public static boolean isEditing = false;
    private TextView statusBar;
    private LinearLayout bottomBar;
    private ImageButton backToTopButton;
    /**
     * True when the "flag" argument is empty, meaning the fragment is hosted as a tab and shows no
     * back arrow.
     */
    private boolean isMainTab = false;
    private View rootView;
    private RelativeLayout backLayout;
    private ImageView serviceButton;
    /**
     * Stays -1 until the first recommendation response, and loadPage skips its page wrapping while
     * it is not positive.
     */
    private int totalPages = -1;
    /**
     * Stays null until updateSummary first runs; it then holds each selected cart id preceded by a
     * comma, such as ",7,9".
     */
    private StringBuilder selectedCarIds = null;
    /**
     * Kept as a field so the confirm callback can still pass the exact ids it sent on to the order
     * screen.
     */
    String carIdsParam = "";
    private FrameLayout serviceButtonContainer;

    /**
     * An empty or missing flag makes the fragment a main tab; any other value gives it a back
     * arrow that finishes the host activity.
     */
    public static ShopCartFragment newInstance(String flag) {
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads recommendation page 1 early only when the fragment is visible, the user is logged
        // in and the two app-level values differ; the app-level value is parsed as an int, so it
        // must be numeric.
        if (getUserVisibleHint()) {
            if (UserUtils.isLoggedIn(getContext())) {
                if (TeaApp.getRefreshShopcartList() != Integer.parseInt(UserUtils.getIsNew(getContext()))) {
                    loadPage(1);
                }
            }
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.title_left_rl);
        int mStatusHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        registerActions(new String[]{"com.dachasi.app.refresh"});
        // Reading the arguments assumes the fragment was created through newInstance, because
        // getArguments() is otherwise null.
        isMainTab = StringUtils.isEmpty(getArguments().getString("flag"));
        statusBar = (TextView) rootView.findViewById(R.id.tv);
        if (isMainTab) {
            backLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    statusBar.getLayoutParams();

            // Sizes the spacer view to the real status bar height so the title is not drawn under
            // the status bar.
            params.height = mStatusHeight;

            statusBar.setLayoutParams(params);

            statusBar.setVisibility(View.VISIBLE);

            //android5.0以上直接把状态栏改成透明
            if (Build.VERSION.SDK_INT >= 21) {
                statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mStatusHeight));

                // On vivo devices at API 23 or lower, the spacer gets a transparent status color
                // instead of its default background.
                if (Build.VERSION.SDK_INT <= 23 && Build.MANUFACTURER.contains("vivo")) {
                    statusBar.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent_status));
                }

            } else {
                // Below API 21 the spacer is hidden, so the title starts at the top of the content
                // area.
                statusBar.setVisibility(View.GONE);
            }
        } else {
            // Outside the main tab, no spacer is shown and the back area closes the host activity.
            statusBar.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        ((TextView) rootView.findViewById(R.id.title_textview)).setText("购物车");

        editButton = (TextView) rootView.findViewById(R.id.title_right_textview);
        editButton.setText("编辑");
        editButton.setOnClickListener(this);

        serviceButtonContainer = (FrameLayout) rootView.findViewById(R.id.title_right_button_fl);

        serviceButton = (ImageView) rootView.findViewById(R.id.title_right_button);
        serviceButton.setOnClickListener(this);

        bottomBar = (LinearLayout) rootView.findViewById(R.id.shopcart_bottom);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mSwipeRefresh);
        selectAllIcon = (ImageView) rootView.findViewById(R.id.shopcart_select_all);
        amountText = (TextView) rootView.findViewById(R.id.shopcart_amount);
        opText = (TextView) rootView.findViewById(R.id.shopcart_op_tv);
        checkoutButton = (TextView) rootView.findViewById(R.id.shopcart_op);
        deleteButton = (TextView) rootView.findViewById(R.id.shopcart_delete);
        deleteButton.setOnClickListener(this);
        clearButton = (TextView) rootView.findViewById(R.id.shopcart_clear);
        clearButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        backToTopButton = (ImageButton) rootView.findViewById(R.id.imgBtn_shop_cart);
        goodsList = (RecyclerView) rootView.findViewById(R.id.shopcart_goods_list);
        RecyclerGridLayoutManageShopCart recyclerGridLayoutManageShopCart = new RecyclerGridLayoutManageShopCart(getActivity(), 2);
        goodsList.setLayoutManager(recyclerGridLayoutManageShopCart);
        itemDecoration = new SpaceItemDecoration(null,
                DensityUtils.dp2px(getActivity(), 12),
                DensityUtils.dp2px(getActivity(), 6.5f),
                DensityUtils.dp2px(getActivity(), 6.5f),
                DensityUtils.dp2px(getActivity(), 12)
                , false);
        adapter = new ShopcartAdapter(items);
        // Called by the adapter when the per-item checks become all-checked or not, so the
        // select-all icon, the flag and the totals stay in sync with the rows.
        adapter.setListener(new ShopcartAdapter.OnCheckAllListener() {
            @Override
            public void onCheckAllChanged(boolean checkAll) {
                if (checkAll) {
                    allSelected = true;
                    selectAllIcon.setImageResource(R.mipmap.icon_shopcart_selected);
                } else {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.mipmap.icon_check_fase);
                }
                updateSummary();
            }
        });
        goodsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartItem item = ((CartItem) adapter.getItem(position));
                // Only recommended-goods rows open a detail screen, marked as coming from the
                // cart; taps on cart rows do nothing here.
                if (item instanceof MorePush.MorePushsBean) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.extraIsFromShopcart, "shopcart");
                    intent.putExtra(GoodsDetailActivity.extraGoodsId, ((MorePush.MorePushsBean) item).getGoods_id());
                    startActivity(intent);
                }
            }
        });
        // Must run after the adapter exists, since initRefresh binds it to the list and sets its
        // empty view.
        initRefresh();
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs the grid manager set above to be a LinearLayoutManager subclass.
                // The button is hidden at position 10 or below and shown beyond it.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition <= 10) {
                    FloatingButtonAnimator.hideFloatingButton(getContext(), backToTopButton);
                } else if (firstVisibleItemPosition > 10) {
                    FloatingButtonAnimator.showFloatingButton(getContext(), backToTopButton, goodsList);
                }
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingButtonAnimator.hideFloatingButton(getContext(), backToTopButton);
                // Jumps straight to the first row without a smooth scroll; the button is hidden
                // first so it does not linger during the jump.
                goodsList.scrollToPosition(0);
            }
        });
        return rootView;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("shopcart", "" + TeaApp.getInstance().isShopCarActivity);
        LogUtils.log("isRefresh", "" + TeaApp.getInstance().isRefresh);

        // Re-fetches the cart unless the app has already marked it refreshed, and always when the
        // standalone cart screen was last on top; both flags are then reset so the next resume
        // does not fetch again.
        if (!TeaApp.getInstance().isRefresh || TeaApp.getInstance().isShopCarActivity) {
            if (UserUtils.isLoggedIn(getActivity())) {
                items.clear();
                fetchCartList();
            }
            TeaApp.getInstance().setRefresh(false);
            TeaApp.getInstance().setShopCarActivity(false);
        }
        // As a standalone screen, this sets the flag after the check above, so the next resume of
        // any cart fragment re-fetches.
        if (!isMainTab) {
            TeaApp.getInstance().setShopCarActivity(true);
        }
    }

    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        // Shows the unread dot on the service button when the broadcast count is above zero; the
        // "num" extra must be a numeric string, because it is parsed as an int.
        if (Objects.equals(intent.getAction(), "com.dachasi.app.query.ureadmessage")) {
            String mNum = intent.getStringExtra("num");
            if (rootView != null) {
                if (Integer.parseInt(mNum) > 0) {
                    rootView.findViewById(R.id.title_right_button_dot).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.title_right_button_dot).setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateSummary() {
        // Rebuilds the id list from scratch, so it always reflects the current checks rather than
        // appending to earlier totals.
        selectedCarIds = new StringBuilder();
        float amount = 0;
        int count = 0;
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j) instanceof CartCount.CartShop) {
                for (int i = 0; i < ((CartCount.CartShop) items.get(j)).getGoods().size(); i++) {
                    // A good counts only when it is checked and has stock above zero, so a checked
                    // out-of-stock item adds nothing to the total, the count or the ids. For
                    // example, a checked good priced "12.5" with num 2 adds 25.0 to the amount and
                    // 2 to the count.
                    if (((CartCount.CartShop) items.get(j)).getGoods().get(i).isChecked() && ((CartCount.CartShop) items.get(j)).getGoods().get(i).getStock() > 0) {
                        int k = ((CartCount.CartShop) items.get(j)).getGoods().get(i).getNum();
                        String price = ((CartCount.CartShop) items.get(j)).getGoods().get(i).getSale_price();
                        amount += Float.parseFloat(price) * k;
                        count += k;
                        // Each id gets a leading comma; checkout strips the first character, so
                        // ",7,9" is sent as "7,9".
                        selectedCarIds.append(",").append(((CartCount.CartShop) items.get(j)).getGoods().get(i).getCar_id());

                    }
                }
            }
        }
        amountText.setText(PriceFormatter.formatPrice(amount));
        // The button label shows the total quantity of the selected goods, not the number of
        // distinct lines.
        checkoutButton.setText(String.format("去结算(%d)", count));
    }


    /**
     * Sets up the empty view and the pull-to-refresh and load-more behaviour; it is called once
     * from onCreateView, after the adapter exists.
     */
    private void initRefresh() {
        adapter.bindToRecyclerView(goodsList);
        adapter.isUseEmpty(true);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.view_empty_shopcart);
        refreshLayout.a(true);
        refreshLayout.l(true);
        refreshLayout.j(false);
        refreshLayout.q(true);
        refreshLayout.p(true);
        refreshLayout.e(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only pages the recommendation list; the cart itself is loaded in one
                // request.
                pageIndex++;
                loadPage(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over: it resets paging, clears the rows, re-enables
                // load-more and fetches the cart again, which decides whether recommendations
                // follow.
                pageIndex = 1;
                items.clear();
                refreshLayout.setNoMoreData(false);
                fetchCartList();
            }
        });
    }

    public void fetchCartList() {
        LogUtils.log("fetch", "fetch");
        // Selection is reset before the request, so a fresh cart always starts with nothing
        // checked and the icon unchecked.
        allSelected = false;
        adapter.deselectAll();
        selectAllIcon.setImageResource(R.mipmap.icon_check_fase);
        HttpClient.post("https://www.shop.example/api/car/list", true).execute(new JsonCallback<ApiResponse<CartCount>>(getActivity()) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                e.printStackTrace();
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                // For the session-expired message only, this blanks the stored access token and
                // opens login for a result with request code 10010; other errors just end the
                // refresh and load-more states as failed.
                if ("您的身份信息已失效，请重新登录".equals(e.getMessage())) {
                    SharedPreferences.Editor mEditor = TeaApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    mEditor.putString("accesstoken", "");
                    mEditor.commit();
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.putExtra("from", "shop_cart_login_invaild");
                    getActivity().startActivityForResult(mIntent, 10010);
                }
            }

            @Override
            public void onSuccess(ApiResponse<CartCount> result, Call call, Response response) {
                switch (result.code) {
                    case 200:
                        // An empty cart hides the bottom bar and edit button, leaves edit mode and
                        // shows recommendations from page 1 in place of cart rows.
                        if (result.data.getGoods_count() == 0) {
                            bottomBar.setVisibility(View.GONE);
                            editButton.setVisibility(View.GONE);
                            leaveEditMode();
                            loadPage(1);
                        } else {
                            bottomBar.setVisibility(View.VISIBLE);
                            leaveEditMode();
                            editButton.setVisibility(View.VISIBLE);
                            items.clear();
                            // The shops from the response replace the whole list, and the
                            // recommendation spacing and back-to-top button are then removed
                            // because the cart layout doesn't use them.
                            items.addAll(result.data.getCars());
                            adapter.notifyDataSetChanged();

                            updateSummary();
                            goodsList.removeItemDecoration(itemDecoration);
                            backToTopButton.setVisibility(View.GONE);
                            refreshLayout.a(false);
                            refreshLayout.b(true);
                        }
                        break;
                    // Code 201 shows the server message as a toast, and 202 only logs it; any
                    // other code leaves the screen as it was.
                    case 201:
                        ToastUtils.showShortToastText(getContext(), result.msg);
                        break;
                    case 202:
                        LogUtils.log("tag", result.msg);
                        break;
                }
            }

            @Override
            public void onAfter(ApiResponse<CartCount> data, Exception e) {
                super.onAfter(data, e);
                // Runs after success or error, so the refresh indicator always stops.
                refreshLayout.finishRefresh(0);
            }
        });
    }


    /**
     * Removes the checked goods from the local rows first and then asks the server to delete the
     * same cart ids, refreshing the display only when the server replies with code 200.
     */
    private void deleteSelected() {


        StringBuilder resultCarIdsBuilder = new StringBuilder();
        boolean isCheckedOne = false;

        // Walks both lists from the end so that each removal does not shift the indices still to
        // be visited.
        for (int j = items.size() - 1; j >= 0; j--) {
            if (items.get(j) instanceof CartCount.CartShop) {

                // A checked shop takes all its goods with it, whether or not each one is checked,
                // and its row is removed as well; in an unchecked shop only the checked goods are
                // removed, and the shop row stays even when it ends up empty.
                if (((CartCount.CartShop) items.get(j)).isChecked()) {//判断店铺是否被选中

                    for (int i = ((CartCount.CartShop) items.get(j)).getGoods().size() - 1; i >= 0; i--) {
                        resultCarIdsBuilder.append(",");
                        String carid = ((CartCount.CartShop) items.get(j)).getGoods().get(i).getCar_id();
                        resultCarIdsBuilder.append(carid);
                        ((CartCount.CartShop) items.get(j)).getGoods().remove(i);
                    }//删除商品
                    items.remove(j);//删除供应商
                    isCheckedOne = true;

                } else {
                    for (int i = ((CartCount.CartShop) items.get(j)).getGoods().size() - 1; i >= 0; i--) {
                        if (((CartCount.CartShop) items.get(j)).getGoods().get(i).isChecked()) {
                            resultCarIdsBuilder.append(",");
                            String carid = ((CartCount.CartShop) items.get(j)).getGoods().get(i).getCar_id();
                            resultCarIdsBuilder.append(carid);
                            ((CartCount.CartShop) items.get(j)).getGoods().remove(i);
                            isCheckedOne = true;
                        }
                    }//删除商品
                }
            }
        }
        // With nothing checked, the user is told so and no request is sent; the builder is empty
        // in that case, so the substring below is never reached with it.
        if (!isCheckedOne) {
            ToastUtils.showShortToastText(getContext(), "您还没有选定商品哦");
            return;
        }
        // Drops the leading comma, so ",3,5" becomes "3,5".
        String deleteCarIds = resultCarIdsBuilder.substring(1, resultCarIdsBuilder.toString().length());

        String prams = new JsonParams.Builder().addParam("ids", deleteCarIds.trim()).build().toJson();

        ((PostRequest<ApiResponse<CartCount>>) HttpClient.post("https://www.shop.example/api/car/del", true).params("params", prams, new boolean[0]))
                .execute(new LoadingCallback<ApiResponse<CartCount>>(getActivity(), "正在删除...") {
                    @Override
                    public void onSuccess(ApiResponse<CartCount> result, Call call, Response response) {
                        switch (result.code) {

                            case 200:
                                ToastUtils.showShortToastText(getContext(), result.msg);
                                // The local rows were already trimmed before the request, so this
                                // only redraws them and recomputes the totals.
                                adapter.notifyDataSetChanged();
                                updateSummary();
                                // When the server reports an empty cart, this loads
                                // recommendations and resets the buttons to the non-edit layout;
                                // otherwise edit mode stays on with the label "完成".
                                if (result.data.getGoods_count() == 0) {
                                    bottomBar.setVisibility(View.GONE);
                                    loadPage(1);
                                    refreshLayout.b(true);
                                    refreshLayout.a(true);
                                    serviceButtonContainer.setVisibility(View.VISIBLE);
                                    editButton.setVisibility(View.GONE);
                                    isEditing = false;
                                    deleteButton.setVisibility(View.GONE);
                                    clearButton.setVisibility(View.GONE);
                                    checkoutButton.setVisibility(View.VISIBLE);
                                } else {
                                    editButton.setVisibility(View.VISIBLE);
                                    editButton.setText("完成");
                                }
                                // Tells other screens that the cart contents changed.
                                getActivity().sendBroadcast(new Intent("com.dachasi.app.add.buysuccess"));
                                break;
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopcart_select_all:
                // Toggles every row through the adapter and then recomputes totals, since the
                // adapter's own select calls here do not go through updateSummary.
                if (allSelected) {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.mipmap.icon_check_fase);
                    adapter.deselectAll();
                } else {
                    allSelected = true;
                    adapter.selectAll();
                    selectAllIcon.setImageResource(R.mipmap.icon_shopcart_selected);
                }
                updateSummary();
                break;
            case R.id.shopcart_op:
                // Repeated taps are dropped by ClickUtils.isFastClick(), so a double tap sends one
                // confirm request.
                if (!ClickUtils.isFastClick()) {
                    checkout();
                }
                break;
            case R.id.title_right_textview://点击编辑、完成
                // The label text decides the direction: "编辑" enters edit mode and anything else
                // leaves it, so the label must only be set to these two values.
                if (editButton.getText().toString().equals("编辑")) {
                    isEditing = true;
                    editButton.setText("完成");
                    serviceButtonContainer.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    checkoutButton.setVisibility(View.GONE);
                } else {
                    leaveEditMode();
                }
                // Redraws the rows so they can reflect the new edit state.
                adapter.notifyDataSetChanged();
                break;
            case R.id.title_right_button:
                RongUserInfoManager.openConversationList(getActivity());
                break;
            case R.id.shopcart_clear:
                clearCart();
                break;
            case R.id.shopcart_delete:
                deleteSelected();
                break;
        }
    }

    private void clearCart() {
        // Clears the whole cart on the server with no confirmation step; the reply carries
        // whatever cart remains, which decides the layout.
        HttpClient.post("https://www.shop.example/api/car/clear").execute(new LoadingCallback<ApiResponse<CartCount>>(getActivity(), "正在清除...") {
            @Override
            public void onSuccess(ApiResponse<CartCount> result, Call call, Response response) {
                ToastUtils.showShortToastText(getContext(), result.msg);
                // The toast shows the server message whether or not the request succeeded; the
                // state changes only happen on success.
                if (result.isSuccess()) {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.mipmap.icon_check_fase);
                    getActivity().sendBroadcast(new Intent("com.dachasi.app.add.buysuccess"));
                    // An emptied cart exits edit mode and switches to recommendations; if goods
                    // remain, their shops replace the rows and edit mode stays on.
                    if (result.data.getGoods_count() == 0) {
                        bottomBar.setVisibility(View.GONE);
                        editButton.setVisibility(View.GONE);
                        leaveEditMode();
                        items.clear();
                        loadPage(1);
                    } else {
                        editButton.setVisibility(View.VISIBLE);
                        editButton.setText("完成");
                        bottomBar.setVisibility(View.VISIBLE);
                        //刷新车列表
                        refreshLayout.a(false);
                        refreshLayout.b(true);
                        items.clear();
                        items.addAll(result.data.getCars());
                        adapter.notifyDataSetChanged();
                        updateSummary();
                    }
                }
            }
        });
    }

    /**
     * Confirms the selected ids with the server and, on code 200, opens the order preview; it
     * relies on updateSummary having built the comma-prefixed id list first.
     */
    private void checkout() {
        carIdsParam = "";
        // A null builder means updateSummary has not run yet, and an empty one means nothing
        // checked and in stock is selected; both cases only show a toast.
        if (selectedCarIds ==null || StringUtils.isEmpty(selectedCarIds.toString())) {
            ToastUtils.showShortToastText(getActivity(), "请选择商品");
        } else {
            carIdsParam = selectedCarIds.toString();
            // Strips the leading comma that updateSummary puts before every id.
            carIdsParam = carIdsParam.substring(1, carIdsParam.length());
            String checkCarids = new JsonParams.Builder().addParam("cars_id", carIdsParam)
                    .build().toJson();

            ((PostRequest<ApiResponse<CheckoutInfo>>) HttpClient.post("https://www.shop.example/api/order/confirm").params("params", checkCarids, new boolean[0])).execute(new LoadingCallback<ApiResponse<CheckoutInfo>>(getActivity(), "正在加载中...") {
                @Override
                public void onSuccess(ApiResponse<CheckoutInfo> result, Call call, Response response) {
                    switch (result.code) {
                        case 200:
                            MobclickAgent.onEvent(getContext(), "OrderPreCommit");
                            Intent intent = new Intent(getContext(), OrderSubmitPreActivity.class);
                            intent.putExtra("data", result.data);
                            // Passes on the same ids that were confirmed, so the order screen
                            // works on the selection the server checked.
                            intent.putExtra("carids", carIdsParam);
                            startActivity(intent);
                            break;
                    }
                }

            });


        }

    }

    /**
     * Leaves edit mode: the label says edit, and the service and checkout buttons replace delete
     * and clear.
     */
    private void leaveEditMode() {
        serviceButtonContainer.setVisibility(View.VISIBLE);
        editButton.setText("编辑");
        isEditing = false;
        deleteButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Requests one page of ten recommended goods. Once totalPages is known, page numbers wrap back
     * into range: with 3 pages, index 4 gives 4 % 3 = 1 and page "1", and index 3 gives 0, which
     * becomes page 3 and marks is_last "1".
     */
    private void loadPage(int index) {
        int resulIndex =0;
        // While totalPages is -1, no wrapping happens: resulIndex stays 0, the raw index is sent
        // and is_last is "0", because 0 never equals -1.
        if (totalPages > 0 && totalPages >= index % totalPages){
            resulIndex = index % totalPages == 0 ? totalPages : index % totalPages;
        }
        // This local variable hides the pageIndex field inside this method.
        String pageIndex = resulIndex > 0 ? String.valueOf(resulIndex) : String.valueOf(index);
        String prams = new JsonParams.Builder().addParam("page_index", pageIndex).addParam("page_size", "10").addParam("is_last", resulIndex == totalPages ? "1" : "0").build().toJson();
        ((PostRequest<ApiResponse<MorePush>>) HttpClient.post("https://www.shop.example/api/goods/morepush", true).params("params", prams, new boolean[0])).execute(new JsonCallback<ApiResponse<MorePush>>(getActivity()) {


            @Override
            public void onSuccess(ApiResponse<MorePush> result, Call call, Response response) {
                // The total page count from each response feeds the wrapping on the next call.
                totalPages =result.data.getTotal_page();
                // Removing before adding leaves exactly one copy of the spacing, however many
                // pages load.
                goodsList.removeItemDecoration(itemDecoration);
                goodsList.addItemDecoration(itemDecoration);
                // The first page puts the header and the placeholder item in front of the
                // recommendations.
                if (index == 1) {
                    items.add(new ShopHeaderItem());
                    items.add(new GoodsItem());
                }
                List<MorePush.MorePushsBean> morePush
                        = result.data.getMore_pushs();
                if (morePush.size() != 0) {
                    adapter.addData(toItems(morePush));
                    // A logged-in first page with fewer than ten results gets a footer row, and
                    // load-more is switched through the refresh layout; other non-empty pages
                    // leave it on.
                    if (UserUtils.isLoggedIn(getContext()) && index == 1 && morePush.size() < 10) {
                        items.add(new FooterItem());
                        refreshLayout.a(false);
                    } else {
                        refreshLayout.a(true);
                        refreshLayout.b(true);
                    }
                    LogUtils.log("datalist", new Gson().toJson(toItems(morePush)));
                    LogUtils.log("datalist", "" + toItems(morePush).size());
                    refreshLayout.finishLoadMore(0);
                } else {
                    // An empty page just ends the load-more spinner, and any rows already shown
                    // stay as they are.
                    refreshLayout.finishLoadMore();
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the beans into a List of CartItem so they can be passed to the adapter's addData.
     */
    private List<CartItem> toItems(List<MorePush.MorePushsBean> mDatas) {
        List<CartItem> adapterItems = new ArrayList<>();
        adapterItems.addAll(mDatas);
        return adapterItems;
    }
}
