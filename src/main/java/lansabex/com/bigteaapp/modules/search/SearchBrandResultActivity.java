/*
 * Shows goods search results limited to one brand, whose id comes from the launching intent's
 * extra_id, with a brand shop header, sort and filter controls, grid/list switching, and a
 * recommendation list once results run out. loadGoods posts paged search requests built from the
 * shared fields pageIndex, sortType, isNewProduct, searchKeyword and filterParams, and its
 * callback fills goodsList and the header. Once a page comes back short, isMorePushMode is set and
 * later load-more gestures page through loadMorePush instead. Sort changes arrive through
 * onTypeChanged and filters through SearchPopActivity's result; both restart at page 1. Filter
 * options stay cached in SearchFilterHolder until onDestroy clears them.
 */
package lansabex.com.bigteaapp.modules.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.GoodsAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.search.model.FilterRequest;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult;
import lansabex.com.bigteaapp.modules.search.adapter.SearchMorePushAdapter;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.FloatingButtonAnimator;
import lansabex.com.bigteaapp.utils.GridItemDecoration;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;
import lansabex.com.bigteaapp.widgets.FilterView;
import lansabex.com.bigteaapp.widgets.RightSideslipLay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBrandResultActivity extends BaseActivity implements View.OnClickListener, FilterView.OnFilterClickListener, FilterView.OnTypeChangeListener {

    @BindView(R.id.head_img_change)
    ImageView headImgChange;
    @BindView(R.id.customer_recycler)
    RecyclerView customerRecycler;
    @BindView(R.id.nav_view_brand)
    LinearLayout navViewBrand;
    @BindView(R.id.drawer_layout_brand)
    DrawerLayout drawerLayoutBrand;
    @BindView(R.id.imgBtn_home_search_brand)
    ImageButton imgBtnHomeSearchBrand;
    @BindView(R.id.head_ll)
    RelativeLayout headLl;
    @BindView(R.id.result_tv_search)
    TextView resultTvSearch;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.header_img_logo_search_result)
    ImageView headerImgLogoSearchResult;
    @BindView(R.id.header_tv_name_search_result)
    TextView headerTvNameSearchResult;
    @BindView(R.id.header_tv_follow_search_result)
    TextView headerTvFollowSearchResult;
    @BindView(R.id.header_img_big_logo)
    ImageView headerImgBigLogo;
    @BindView(R.id.header_ll_img_big_logo)
    LinearLayout headerLlImgBigLogo;
    @BindView(R.id.header_brand_shop)
    TextView headerBrandShop;
    @BindView(R.id.header_brand_shop_count)
    TextView headerBrandShopCount;
    @BindView(R.id.scroll_view_search_brand)
    NestedScrollView scrollViewSearchBrand;
    @BindView(R.id.refresh_search)
    SmartRefreshLayout refreshSearch;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_more_goods_tip_brand)
    TextView tvMoreGoodsTipBrand;
    @BindView(R.id.recycler_more_goods)
    RecyclerView recyclerMoreGoods;
    @BindView(R.id.ll_more_goods)
    LinearLayout llMoreGoods;

    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    /**
     * Only one of these two decorations is attached to customerRecycler at a time. The spaced one
     * belongs to two-column grid mode and the zero-spaced one to single-column mode;
     * toggleSpanCount swaps them.
     */
    private GridItemDecoration spacingDecoration, noSpacingDecoration;
    private RightSideslipLay rightSideslipLay;
    private Context context = this;
    private LinearLayout shopHeaderLayout;
    private GoodsAdapter goodsAdapter;
    private List<ShopSearchResult.GoodsItem> goodsList = new ArrayList<>();
    /**
     * pageIndex is 1-based and is sent as page_index. sortType is read by loadGoods as 1 for sales
     * order, 2 or 3 for the two price codes, and anything else for neither.
     */
    private int pageIndex = 1, sortType = 1, previousSortType = 1, selectedIndex = 0;
    private boolean isNewProduct = false;
    private boolean isGridView = true;
    private GridLayoutManager gridLayoutManager;


    private String keyword;
    private LinearLayout filterLayout;
    private DrawableCenterTextView salesCountView, priceView, newProductView, filtrateView;
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_NAME = "extra_name";
    private String shopId, brandName;
    private ImageLoader imageLoader = new ImageLoader();
    private FilterView filterView;
    private String searchKeyword = "";
    private OnRefreshListener refreshListener;
    /**
     * totalPage stays -1 until the first recommendation response reports a real count. Until then
     * loadMorePush sends the raw page number without wrapping.
     */
    private int totalPage = -1, morePushPage = 1;
    private List<MorePush.MorePushsBean> morePushList = new ArrayList<>();
    private SearchMorePushAdapter morePushAdapter;
    // 筛选参数对象
    FilterRequest filterParams = new FilterRequest();
    /**
     * Decides what a load-more gesture fetches. When true, the next recommendation page is
     * requested; when false, the next search page. loadGoods sets it after every successful
     * non-empty-brand response, and loadMorePush sets it on success.
     */
    private boolean isMorePushMode;
    private View emptyView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because loadGoods reads the brand id from
        // getIntent() on every request. Without this, the new intent's extra_id would be ignored.
        setIntent(intent);
        searchKeyword = getIntent().getStringExtra(EXTRA_NAME);
        pageIndex = 1;
        loadGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page only when the app-wide flag differs from the value stored for the
        // user. Otherwise returning to this screen keeps the current list and scroll position.
        if (TeaApp.getRefreshSearchBrandList() != Integer.parseInt(UserUtils.getIsNew(context))) {
            pageIndex = 1;
            loadGoods();
        }
    }

    @Override
    public void initData() {
        shopHeaderLayout = (LinearLayout) findViewById(R.id.header_search_result_shop);
        TeaApp.getInstance().addForgetActivity(this);
        loadGoods();
        spacingDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 13.3f), DensityUtils.dp2px(this, 6.5f), DensityUtils.dp2px(this, 6.5f), DensityUtils.dp2px(this, 13.3f));
        noSpacingDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f));

        filterLayout = (LinearLayout) findViewById(R.id.filter_search_result);
        salesCountView = (DrawableCenterTextView) findViewById(R.id.salecount_search_result);
        priceView = (DrawableCenterTextView) findViewById(R.id.price_search_result);
        newProductView = (DrawableCenterTextView) findViewById(R.id.new_product_search_result);
        filtrateView = (DrawableCenterTextView) findViewById(R.id.filtrate_search_result);
        // 筛选下拉浮层
        filterView = (FilterView) findViewById(R.id.filterview_search_result);
        filterView.setOnTypeChangeLitener(this);
        filterView.setOnFilterClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        customerRecycler.setLayoutManager(manager);
        customerRecycler.addItemDecoration(spacingDecoration);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The grid manager replaces the linear one set just above. It is also handed to
        // GoodsAdapter, so toggling its span count later changes the layout the adapter renders
        // into.
        customerRecycler.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(context, goodsList, gridLayoutManager, customerRecycler);
        customerRecycler.setAdapter(goodsAdapter);
        // With nested scrolling off, the list scrolls as part of scrollViewSearchBrand. That is
        // why the scroll listener below, not the list itself, triggers paging.
        customerRecycler.setNestedScrollingEnabled(false);
        goodsAdapter.setClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodsList.get(i).getGoods_id());
                startActivity(intent);
            }
        });

        // 刷新控件
        refreshSearch.a(true);
        refreshSearch.l(true);
        refreshSearch.j(true);
        refreshSearch.q(true);
        refreshSearch.p(true);
        // Kept in a field so onTypeChanged can run the same reset as a pull-to-refresh: it goes
        // back to page 1 for both lists and hides the recommendation section.
        refreshListener = new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadGoods();
                morePushPage = 1;
                llMoreGoods.setVisibility(View.GONE);
            }
        };
        // Calling it directly starts a first-page load without waiting for a user gesture.
        refreshListener.onRefresh(refreshSearch);

        refreshSearch.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (isMorePushMode) {
                    morePushPage++;
                    loadMorePush(morePushPage);
                } else {
                    pageIndex++;
                    loadGoods();
                }
            }
        });

        refreshSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadGoods();
                morePushPage = 1;
                llMoreGoods.setVisibility(View.GONE);
            }
        });
        drawerLayoutBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        rightSideslipLay = new RightSideslipLay(this);
        navViewBrand.addView(rightSideslipLay);
        scrollViewSearchBrand.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 1500 pixels of scroll the back-to-top button appears; above that it hides.
                if (scrollY > 1500)
                    FloatingButtonAnimator.showFloatingButton(context, imgBtnHomeSearchBrand, customerRecycler);
                else
                    FloatingButtonAnimator.hideFloatingButton(context, imgBtnHomeSearchBrand);
                // This equality holds only when the scroll view sits exactly at its bottom
                // (content height minus viewport height). Hitting it asks the refresh layout to
                // start load-more, which then follows isMorePushMode.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    refreshSearch.autoLoadMore();
                }
            }
        });
        imgBtnHomeSearchBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingButtonAnimator.hideFloatingButton(context, imgBtnHomeSearchBrand);
                customerRecycler.scrollToPosition(0);
                scrollViewSearchBrand.scrollTo(0, 0);
                // Scrolling the content alone would leave a collapsed app bar hidden. Resetting
                // the AppBarLayout behavior's offset to 0 re-expands it so the top of the screen
                // is fully shown.
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
            }
        });
    }

    private void loadGoods() {
        // Maps sortType to the two server flags. 1 gives is_salecnt "1" and is_price "0"; 2 gives
        // "0" and "1"; 3 gives "0" and "2"; any other value gives "0" for both.
        String salesCount = sortType == 1 ? "1" : "0";
        String price = "0";
        if (sortType == 2)
            price = "1";
        else if (sortType == 3)
            price = "2";
        String requestUrl = "https://www.app.example/teas/api/goods/search";
        String encryptedParam = null;
        try {
            // page_size is fixed at 10, and the success handler compares response sizes against
            // that same 10 to detect the last page. filterParams is turned into JSON through Gson
            // so the server receives the current filter object as a nested "filters" object.
            encryptedParam = new JsonParams.Builder().addParam("page_index", String.valueOf(pageIndex))
                    .addParam("page_size", "10")
                    .addParam("is_salecnt", salesCount)
                    .addParam("is_price", price)
                    .addParam("is_new", isNewProduct ? "1" : "0")
                    .addParam("search_words", searchKeyword)
                    .addParam("brand_id", getIntent().getStringExtra(EXTRA_ID))
                    .addParam("filters", new JSONObject(new Gson().toJson(filterParams)))
                    .build()
                    .toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = HttpClient.post(requestUrl, true)
                .params("params", encryptedParam);
        postRequest.execute(new JsonCallback<ApiResponse<ShopSearchResult>>(context) {
            @Override
            public void onSuccess(ApiResponse<ShopSearchResult> searchResultApiResponse, Call call, Response response) {
                if (searchResultApiResponse.isSuccess()) {
                    List<ShopSearchResult.GoodsItem> goods_list = searchResultApiResponse.data.getGoods_list();
                    ShopSearchResult.ShopInfo brandShop = searchResultApiResponse.data.getBrand_shop();
                    // On the first page the old results are dropped before appending. On later
                    // pages the new items are added after the existing ones.
                    if (pageIndex == 1) {
                        goodsList.clear();
                    }
                    // A page shorter than 10 items means the search is exhausted. For example, 4
                    // items on page 2 shows the recommendation section with the "no more" tip,
                    // while 0 items on page 1 shows the "nothing found" tip.
                    if (goods_list.size() == 0 || goods_list.size() < 10) {
                        llMoreGoods.setVisibility(View.VISIBLE);
                        if (pageIndex == 1 && goods_list.size() == 0) {
                            tvMoreGoodsTipBrand.setText("抱歉，没找到商品，为您推荐以下搜索结果");
                        } else {
                            tvMoreGoodsTipBrand.setText("抱歉，没找到更多商品了，为您推荐以下商品");
                        }
                        // Vertical scrolling is disabled so the recommendation list grows to full
                        // height inside the outer scroll view. The outer view's bottom-reached
                        // check then drives its paging too.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        recyclerMoreGoods.setLayoutManager(linearLayoutManager);
                        // A new adapter is created over the shared morePushList each time a short
                        // page arrives. Items that loadMorePush appends to that list show up
                        // through this adapter.
                        morePushAdapter = new SearchMorePushAdapter(R.layout.item_goods_list, morePushList);
                        recyclerMoreGoods.setAdapter(morePushAdapter);
                        recyclerMoreGoods.setHasFixedSize(true);
                        recyclerMoreGoods.setNestedScrollingEnabled(false);
                        // Uses the current morePushPage, which is 1 after any refresh, so the
                        // first recommendation page replaces the list.
                        loadMorePush(morePushPage);
                        morePushAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent();
                                intent.setClass(context, GoodsDetailActivity.class);
                                intent.putExtra(GoodsDetailActivity.extraGoodsId, morePushList.get(position).getGoods_id());
                                startActivity(intent);
                            }
                        });
                        // Setting isMorePushMode here routes the next load-more gesture to
                        // loadMorePush, so the search endpoint is not asked for pages past the
                        // end.
                        if (goods_list.size() < 10) {
                            isMorePushMode = true;
                            goodsList.addAll(goods_list);
                            refreshSearch.finishLoadMore(0);
                        }

                    } else {
                        isMorePushMode = false;
                        goodsList.addAll(goods_list);
                        refreshSearch.finishLoadMore(0);
                    }
                    goodsAdapter.notifyDataSetChanged();

                    // The header is shown only when the response names a brand shop. Its shop id
                    // is kept for the header_brand_shop click, which opens ShopActivity with it.
                    if (brandShop != null) {
                        shopHeaderLayout.setVisibility(View.VISIBLE);
                        String shopName = brandShop.getShop_name();
                        String adPic = brandShop.getAd_pic();
                        String logo = brandShop.getLogo();
                        shopId = brandShop.getShop_id();
                        String follow = brandShop.getFollow();
                        String goodsNum = brandShop.getGoods_num();
                        // With no ad picture the whole big-logo row is hidden rather than left
                        // empty. Otherwise the image loads with a default placeholder.
                        if (TextUtils.isEmpty(adPic)) {
                            headerLlImgBigLogo.setVisibility(View.GONE);
                        } else {
                            ImageLoader.loadImage(context, adPic, headerImgBigLogo, R.mipmap.pic_default_no_match);
                        }
                        imageLoader.loadImage(context, logo, headerImgLogoSearchResult);
                        headerTvNameSearchResult.setText(shopName);
                        headerTvFollowSearchResult.setText("关注人数:" + follow);
                        headerBrandShopCount.setText("商品总数:" + goodsNum);
                    } else
                        shopHeaderLayout.setVisibility(View.GONE);
                } else {
                    // Rolls back the page counter so the next load-more asks for the same page
                    // again. For example, a failed page 3 leaves pageIndex at 2, and the next
                    // gesture increments it back to 3. Page 1 is never decremented.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.showShortToastText(context, searchResultApiResponse.msg);
                }
            }

            @Override
            public void onAfter(ApiResponse<ShopSearchResult> searchResultApiResponse, Exception e) {
                super.onAfter(searchResultApiResponse, e);
                // Runs after both success and error, so the pull-to-refresh spinner stops whatever
                // the outcome.
                refreshSearch.finishRefresh(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshSearch.finishLoadMore(false);
            }
        });
    }

    private void loadMorePush(int page) {
        // 推荐页码按总页数循环
        int cPage = 0;
        // Wraps the requested page into 1..totalPage once the total is known, so recommendations
        // cycle. With totalPage 3, page 4 gives 4 % 3 = 1 and is sent as page 1; page 3 gives 0
        // and maps to 3, which also sets is_last to "1". While totalPage is still -1, cPage stays
        // 0 and the raw page is sent with is_last "0".
        if (totalPage > 0 && totalPage >= (page % totalPage)) {
            cPage = (page % totalPage == 0) ? totalPage : (page % totalPage);
        }
        String params = new JsonParams.Builder()
                .addParam("page_index", cPage > 0 ? String.valueOf(cPage) : String.valueOf(page))
                .addParam("page_size", "10")
                .addParam("is_last", (cPage == totalPage) ? "1" : "0")
                .build()
                .toJson();
        HttpClient.post("https://www.app.example/teas/api/goods/morepush", true)
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<MorePush>>(SearchBrandResultActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse<MorePush> morePushApiResponse, Call call, Response response) {
                        totalPage = morePushApiResponse.data.getTotal_page();
                        List<MorePush.MorePushsBean> more_pushs = morePushApiResponse.data.getMore_pushs();
                        isMorePushMode = true;
                        // Checks the field morePushPage rather than the page argument. Callers
                        // pass the field, so a value of 1 means a fresh start and the list is
                        // cleared.
                        if (morePushPage == 1)
                            morePushList.clear();
                        // An empty recommendation page tells the refresh layout that no more data
                        // exists, which stops further load-more gestures until a refresh.
                        if (more_pushs.size() == 0) {
                            refreshSearch.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshSearch.finishLoadMore(0);
                            morePushList.addAll(more_pushs);
                        }
                        morePushAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(ApiResponse<MorePush> morePushApiResponse, Exception e) {
                        super.onAfter(morePushApiResponse, e);
                        refreshSearch.finishRefresh(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshSearch.finishLoadMore(false);
                    }
                });
    }

    @Override
    public void onTypeChanged(int type, boolean isNew) {
        // Records the outgoing sort type, keeps filterView's display in step with the chosen type
        // and new-product flag, then reloads through the shared refresh path so results restart at
        // page 1.
        previousSortType = sortType;
        sortType = type;
        isNewProduct = isNew;
        filterView.setType(type);
        filterView.setSaleViewState(isNew);
        refreshListener.onRefresh(refreshSearch);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 默认排序
            case R.id.salecount_search_result:
                salesCountView.performClick();
                break;
            // 价格排序
            case R.id.price_search_result:
                priceView.performClick();
                break;
            // 新品推荐
            case R.id.new_product_search_result:
                newProductView.performClick();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.head_ll, R.id.result_tv_search, R.id.header_brand_shop, R.id.rl_search_result, R.id.head_img_change})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // head_ll closes this screen. The two search-bar targets both reopen SearchActivity:
            // result_tv_search with an empty name and rl_search_result with the current keyword.
            case R.id.head_ll:
                finish();
                break;
            case R.id.result_tv_search:
                intent.setClass(context, SearchActivity.class);
                intent.putExtra(EXTRA_NAME, "");
                startActivity(intent);
                break;
            case R.id.header_brand_shop:
                intent.setClass(context, ShopActivity.class);
                intent.putExtra("extra_shopid", shopId);
                startActivity(intent);
                break;
            case R.id.rl_search_result:
                intent.setClass(context, SearchActivity.class);
                intent.putExtra(EXTRA_NAME, searchKeyword);
                startActivity(intent);
                break;
            case R.id.head_img_change:
                toggleSpanCount();
                updateToggleIcon(headImgChange);
                break;
            default:
                break;
        }
    }

    private void toggleSpanCount() {
        // Both decorations are removed first so exactly one is attached after the switch. Without
        // this, repeated toggles would stack spacing.
        customerRecycler.removeItemDecoration(noSpacingDecoration);
        customerRecycler.removeItemDecoration(spacingDecoration);
        // From one column it switches to two with spacing; from any other count it switches to one
        // without spacing. notifyDataSetChanged then rebinds every item for the new layout.
        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(2);
            customerRecycler.addItemDecoration(spacingDecoration);
        }
        else {
            gridLayoutManager.setSpanCount(1);
            customerRecycler.addItemDecoration(noSpacingDecoration);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    private void updateToggleIcon(ImageView imageView) {
        // Must run after toggleSpanCount, because it reads the span count that was just set.
        // Single-column mode shows the grid icon and two-column mode shows the list icon.
        if (gridLayoutManager.getSpanCount() == 1) {
            imageView.setImageResource(R.mipmap.icon_grid);
        } else {
            imageView.setImageResource(R.mipmap.icon_list);
        }
    }

    @Override
    public void initPage() {
        // Filter options fetched earlier are reused from SearchFilterHolder, so the filter screen
        // opens without a network call. Request code 34 is what onActivityResult checks for.
        if (SearchFilterHolder.filterData != null) {
            startActivityForResult(new Intent(context, SearchPopActivity.class), 34);
            return;
        }
        String url = "https://www.app.example/teas/api/sys/filters";
        HttpClient.post(url).execute(new LoadingCallback<ApiResponse<SearchFilterData>>(this) {
            @Override
            public void onSuccess(ApiResponse<SearchFilterData> searchFilterData, Call call, Response response) {
                LogUtils.log("SIZE---", searchFilterData.data.getAttrs().size() + "");
                LogUtils.log("SIZE---", searchFilterData.data.getBrands().size() + "");
                LogUtils.log("SIZE---", searchFilterData.data.getCategorys().size() + "");
                List<SearchFilterData.FilterAttrGroup.FilterAttrItem> city = new ArrayList<>();
                try {
                    // Turns each entry of the static province JSON (its cityid and State fields)
                    // into a filter item. Together these become one extra attribute group with id
                    // -1, appended to the server's attrs. If parsing fails partway, the items
                    // already parsed are still added.
                    JSONArray jsonArray = new JSONArray(SearchFilterData.province);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String cId = jsonArray.getJSONObject(i).getString("cityid");
                        String State = jsonArray.getJSONObject(i).getString("State");
                        SearchFilterData.FilterAttrGroup.FilterAttrItem item = new SearchFilterData.FilterAttrGroup.FilterAttrItem();
                        item.setAttr_id(cId);
                        item.setAttr_name(State);
                        city.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SearchFilterData.FilterAttrGroup filterAttrGroup = new SearchFilterData.FilterAttrGroup();
                filterAttrGroup.setAttr_id("-1");
                filterAttrGroup.setAttr_name("产地");
                filterAttrGroup.setChilds(city);
                searchFilterData.data.getAttrs().add(filterAttrGroup);

                Intent intent = new Intent(context, SearchPopActivity.class);
                // Cached before opening the filter screen so both SearchPopActivity and later
                // calls to initPage find it.
                SearchFilterHolder.filterData = searchFilterData.data;
                startActivityForResult(intent, 34);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the filter screen (request 34) replaces filterParams. The
        // list is then scrolled to the top and reloaded from page 1.
        if (resultCode == RESULT_OK && requestCode == 34) {
            //获取筛选的结果并加载到界面
            filterParams = (FilterRequest) data.getSerializableExtra("filter");
            LogUtils.log("DATA-----品牌-", new Gson().toJson(filterParams) + "-----------------" + new Gson().toJson(new FilterRequest()));
            customerRecycler.scrollToPosition(0);
            pageIndex = 1;
            //加载数据
            loadGoods();
            // Detects "no filters" by comparing the Gson JSON of the chosen filters with that of a
            // default FilterRequest. An equal result restores the normal filter label color; any
            // difference marks it red.
            if ((new Gson().toJson(filterParams)).equals(new Gson().toJson(new FilterRequest()))) {
                filterView.getFiltrate().setTextColor(getResources().getColor(R.color.filter_corlor));
            } else {
                filterView.getFiltrate().setTextColor(getResources().getColor(R.color.red_color));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static filter cache and search text so the next screen that uses
        // SearchFilterHolder fetches fresh filter data.
        SearchFilterHolder.filterData = null;
        SearchFilterHolder.searchText = "";
        SearchFilterHolder.searchKeyword = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }
}
