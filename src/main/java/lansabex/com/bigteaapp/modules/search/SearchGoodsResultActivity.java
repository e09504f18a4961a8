/*
 * Shows a paged product search result list, scoped by an incoming keyword plus a brand, shop or
 * category, and lets the user sort, filter and switch between grid and list layouts. loadGoods
 * posts the current page, sort mode and filter, then appends the results into goodsItems. When a
 * page comes back with fewer than 10 items, it reveals a recommendation section fed by
 * loadMorePush, and from then on pull-up load-more fetches recommendations instead of goods. The
 * filter popup is a separate activity: it shares filter data through the static SearchFilterHolder
 * and returns a FilterRequest to onActivityResult under request code 34. Every resume resets
 * paging and reloads page 1, which is how new intents and returned filters take effect.
 */
package lansabex.com.bigteaapp.modules.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.GoodsAdapter;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.search.model.FilterRequest;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult;
import lansabex.com.bigteaapp.modules.search.adapter.SearchMorePushAdapter;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.FloatingButtonAnimator;
import lansabex.com.bigteaapp.utils.GridItemDecoration;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.FilterView;

import com.bumptech.glide.Glide;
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

public class SearchGoodsResultActivity extends BaseActivity implements FilterView.OnFilterClickListener, FilterView.OnTypeChangeListener {
    /**
     * Intent extra keys read by loadIntentParams. EXTRA_FLAG selects the scope ("brand", "shop",
     * or any other value for category), and EXTRA_FLAG_ON_NEW equal to "noNew" switches the
     * empty-state text.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_FLAG_ON_NEW = "extra_flag_on_new";
    public static final String EXTRA_SHOPID = "extra_shopid";
    public static final String EXTRA_PARENT_ID = "extra_parent_id";
    private RecyclerView recyclerView;
    private FilterView filterView;
    @BindView(R.id.scroll_view_search_goods)
    NestedScrollView scrollViewSearchGoods;
    @BindView(R.id.imgBtn_home_search_goods)
    ImageButton imgBtnHomeSearchGoods;
    @BindView(R.id.super_refresh)
    SmartRefreshLayout superRefresh;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.result_tv_search)
    TextView resultTvSearch;
    @BindView(R.id.img_ad_goods_list)
    ImageView imgAdGoodsList;
    @BindView(R.id.ll_empty_view_goods_list)
    LinearLayout llEmptyViewGoodsList;

    @BindView(R.id.empty_txt)
    TextView emptyTxt;
    @BindView(R.id.head_img_change)
    ImageView headImgChange;
    @BindView(R.id.head_ll)
    RelativeLayout headLl;
    @BindView(R.id.tv_more_goods_tip)
    TextView tvMoreGoodsTip;
    @BindView(R.id.recycler_more_goods)
    RecyclerView recyclerMoreGoods;
    @BindView(R.id.ll_more_goods)
    LinearLayout llMoreGoods;

    /**
     * Backing list shared with goodsAdapter. It is cleared when page 1 arrives and appended for
     * later pages, so the adapter learns of changes only through notifyDataSetChanged.
     */
    private List<ShopSearchResult.GoodsItem> goodsItems = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private OnRefreshListener refreshListener;
    private String pendingKeyword = "";
    //分页索引
    private int pageIndex = 1;
    // 默认
    private int sortMode = 1;
    private int previousSortMode = 1;
    /**
     * When true, loadGoods sends is_new "1"; it is set together with the sort mode by
     * onTypeChanged.
     */
    private boolean newOnly = false;
    private GoodsAdapter goodsAdapter;
    /**
     * Guards the delayed auto load-more posted from the RecyclerView scroll listener, so repeated
     * scroll-state changes at the end of the list queue at most one pending call.
     */
    private boolean loadingMore;
    private String keyword;
    private String sourceFlag;
    private String shopId;
    private String advertType;
    private String advertUrl;
    private String advertRelate;
    private String categoryId;

    /**
     * Total recommendation pages reported by the last morePush response. It stays -1 until the
     * first response, which makes loadMorePush send the raw page number.
     */
    private int totalPages = -1;
    private List<MorePush.MorePushsBean> morePushItems = new ArrayList<>();
    private SearchMorePushAdapter morePushAdapter;
    /**
     * Running 1-based recommendation page counter. It is reset to 1 on resume and on refresh and
     * only grows between resets; loadMorePush wraps it onto the real page range.
     */
    private int morePushPage = 1;
    /**
     * Decides what pull-up load-more fetches: true after a short goods page or any recommendation
     * response, false after a full goods page. It only becomes true once loadGoods has created
     * morePushAdapter, which loadMorePush's success handler notifies.
     */
    private boolean morePushLoaded;
    /**
     * Bound to the thread that builds the activity, the main thread, so its delayed runnables may
     * touch views.
     */
    private Handler handler = new Handler();
    private String newFlag;
    private Context activityContext = this;
    private String parentCategoryId;
    /**
     * One decoration per layout: grid spacing for two columns and all-zero spacing for the
     * single-column list. toggleSpanCount swaps which one is attached.
     */
    private GridItemDecoration gridDecoration;
    private GridItemDecoration listDecoration;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the brand_id lookup in loadGoods, see
        // the new extras. The reload itself happens in onResume, which the platform calls after
        // onNewIntent.
        this.setIntent(intent);
        pageIndex = 1;
        loadIntentParams();
    }

    /**
     * Copies the scope extras into fields. shopId is kept only for the "shop" source and set to ""
     * otherwise, so a previous shop id does not survive a new intent with another scope.
     */
    private void loadIntentParams() {
        keyword = getIntent().getStringExtra(EXTRA_NAME);
        categoryId = getIntent().getStringExtra(EXTRA_ID);
        parentCategoryId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        sourceFlag = getIntent().getStringExtra(EXTRA_FLAG);
        newFlag = getIntent().getStringExtra(EXTRA_FLAG_ON_NEW);
        // A newFlag of "noNew" selects the no-new-arrivals empty message; any other value selects
        // the nothing-found message.
        if (newFlag.equals("noNew")) {
            emptyTxt.setText("亲，该商品暂时没有上新哦~");
        } else {
            emptyTxt.setText("亲，没有你要搜索的宝贝~");
        }
        if (sourceFlag.equals("shop")) {
            shopId = getIntent().getStringExtra(EXTRA_SHOPID);
        } else {
            shopId = "";
        }
    }

    @Override
    protected void onResume() {
        // Resetting both page counters and reloading here means that returning from goods detail,
        // from the filter popup or from a new intent always restarts at page 1 and discards deeper
        // pages.
        super.onResume();
        pageIndex = 1;
        morePushPage = 1;
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_to_goods_list;
    }

    @Override
    public void initData() {
        loadIntentParams();
        // Spacing values are given in dp and converted to pixels for the current screen density.
        gridDecoration = new GridItemDecoration(DensityUtils.dp2px(activityContext, 12.7f), DensityUtils.dp2px(activityContext, 6.4f), DensityUtils.dp2px(activityContext, 6.5f), DensityUtils.dp2px(activityContext, 12.7f));
        listDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f));
        filterView = (FilterView) findViewById(R.id.classify_goods_filter);
        filterView.setOnTypeChangeLitener(this);
        filterView.setOnFilterClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.classify_goods_recyclerview);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(gridDecoration);
        // Nested scrolling is off so the outer NestedScrollView scrolls the list together with the
        // header, ad and recommendation views. End-of-content detection therefore also relies on
        // the scroll-view listener below.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        goodsAdapter = new GoodsAdapter(activityContext, goodsItems, gridLayoutManager, recyclerView);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(activityContext, GoodsDetailActivity.class);
                // The position indexes goodsItems directly, which holds because the adapter was
                // built over that same list.
                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodsItems.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Full refresh: back to page 1 of goods and of recommendations, with the
                // recommendation block hidden until loadGoods decides again whether to show it.
                recyclerView.scrollToPosition(0);
                pageIndex = 1;
                loadGoods();
                morePushPage = 1;
                llMoreGoods.setVisibility(View.GONE);
            }
        };
        superRefresh.a(true);
        superRefresh.l(true);
        superRefresh.j(true);
        superRefresh.q(true);
        superRefresh.p(true);
        superRefresh.setOnRefreshListener(refreshListener);
        superRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While recommendations are active, pull-up advances morePushPage; otherwise it
                // advances pageIndex. The error paths in loadGoods step pageIndex back, so a
                // failed page is retried on the next pull.
                if (morePushLoaded) {
                    morePushPage++;
                    loadMorePush(morePushPage);
                } else {
                    pageIndex++;
                    loadGoods();
                }
            }
        });
        scrollViewSearchGoods.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The floating back-to-top button appears once the scroll view is more than 1500
                // pixels down and hides again above that.
                if (scrollY > 1500) {
                    FloatingButtonAnimator.showFloatingButton(context, imgBtnHomeSearchGoods, recyclerView);
                } else {
                    FloatingButtonAnimator.hideFloatingButton(context, imgBtnHomeSearchGoods);
                }
                // Equality holds only when scrolled exactly to the bottom (content height minus
                // viewport height), and then the refresh layout's load-more is triggered.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    superRefresh.autoLoadMore();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when the last adapter item is visible. The 2000 ms delay and the
                // loadingMore flag throttle this to one auto load-more per window; the flag is
                // cleared only after the delayed call runs.
                if (gridLayoutManager.findLastVisibleItemPosition() + 1 == goodsAdapter.getItemCount()) {
                    if (!loadingMore) {
                        loadingMore = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                superRefresh.autoLoadMore();
                                loadingMore = false;
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        imgBtnHomeSearchGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the RecyclerView and the outer scroll view are reset, because the visible
                // position is driven by the outer view.
                FloatingButtonAnimator.hideFloatingButton(context, imgBtnHomeSearchGoods);
                recyclerView.scrollToPosition(0);
                scrollViewSearchGoods.scrollTo(0, 0);
            }
        });

    }

    /**
     * Requests one page of 10 recommendations. On success the items replace morePushItems when
     * morePushPage is 1 and are appended otherwise.
     */
    private void loadMorePush(int page) {
        // maps the running page number onto the recommendation pages, cycling through them
        int page_index = 0;
        // With totalPages 3, running pages 1 to 7 map to 1,2,3,1,2,3,1: 3 % 3 is 0 and becomes 3,
        // while 4 % 3 gives 1. While totalPages is still -1, page_index stays 0 and the raw page
        // is sent.
        if (totalPages > 0 && totalPages >= page % totalPages) {
            if (page % totalPages == 0) {
                page_index = totalPages;
            } else {
                page_index = page % totalPages;
            }
        }
        // is_last is "1" exactly when the mapped page equals totalPages, for example running pages
        // 3 and 6 above. With page_index 0 and totalPages -1 it is "0".
        String params = new JsonParams.Builder()
                .addParam("page_index", page_index > 0 ? String.valueOf(page_index) : String.valueOf(page))
                .addParam("page_size", "10")
                .addParam("is_last", page_index == totalPages ? "1" : "0")
                .build().toJson();
        PostRequest<ApiResponse<MorePush>> request = (PostRequest<ApiResponse<MorePush>>) HttpClient.post("https://www.market.example/teas/api/goods/morepush", true).params("params", params);
        request.execute(new JsonCallback<ApiResponse<MorePush>>(this) {
            @Override
            public void onAfter(ApiResponse<MorePush> apiResponse, Exception e) {
                super.onAfter(apiResponse, e);
                // The refresh indicator is finished here too, because this request can start from
                // a refresh through loadGoods.
                superRefresh.finishRefresh(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error ends the load-more as failed but leaves morePushPage already advanced.
                superRefresh.finishLoadMore(false);
            }

            @Override
            public void onSuccess(ApiResponse<MorePush> morePushApiResponse, Call call, Response response) {
                // totalPages is updated from every response, so later pages wrap over the latest
                // count.
                totalPages = morePushApiResponse.data.getTotal_page();
                List<MorePush.MorePushsBean> more_pushs = morePushApiResponse.data.getMore_pushs();
                morePushLoaded = true;
                // This reads morePushPage at response time, so a refresh that reset it to 1 makes
                // the arriving page replace the list.
                if (morePushPage == 1) {
                    morePushItems.clear();
                }
                // An empty page marks the footer as having no more data; otherwise the items are
                // appended and load-more stays enabled.
                if (more_pushs.size() == 0) {
                    superRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    superRefresh.finishLoadMore(0);
                    morePushItems.addAll(more_pushs);
                }
                morePushAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests goods page pageIndex with the sort, new-only flag, keyword, scope id and current
     * filter. On success it rebuilds the ad banner, the list contents and the recommendation
     * section.
     */
    private void loadGoods() {
        //综合销量 is_salecnt  综合热度
        //价格 is_price

        String isSaleCount = sortMode == 1 ? "1" : "0";
        // sortMode 1 sends is_salecnt "1" with is_price "0"; 2 sends "0"/"1"; 3 sends "0"/"2"; any
        // other value sends "0" for both.
        String isPrice;
        if (sortMode == 2) {
            isPrice = "1";
        } else if (sortMode == 3) {
            isPrice = "2";
        } else {
            isPrice = "0";
        }
        JsonParams.Builder builder = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(pageIndex))
                .addParam("page_size", "10")
                .addParam("is_salecnt", isSaleCount)
                .addParam("is_price", isPrice)
                .addParam("is_new", newOnly ? "1" : "0")
                .addParam("search_words", keyword);
        // The scope picks one id source: brand reads brand_id from the current intent's EXTRA_ID,
        // shop sends shopId, and everything else sends category_id and first_cat_id.
        // onActivityResult blanks the two category ids once a filter is active.
        if (sourceFlag.equals("brand")) {
            builder.addParam("brand_id", getIntent().getStringExtra(EXTRA_ID));
        } else if (sourceFlag.equals("shop")) {
            builder.addParam("shop_id", shopId);
        } else {
            builder.addParam("category_id", categoryId);
            builder.addParam("first_cat_id", parentCategoryId);
        }
        try {
            // The FilterRequest goes through Gson to JSON and is nested as an object under
            // "filters". A conversion failure is only logged, and the request then goes out
            // without filters.
            JSONObject jsonObject1 = new JSONObject(new Gson().toJson(filter));
            builder.addParam("filters", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = builder.build().toJson();
        // The shop scope uses the shop goods endpoint and every other scope uses the general
        // search endpoint; both receive the same params.
        PostRequest<ApiResponse<ShopSearchResult>> postRequest = (PostRequest<ApiResponse<ShopSearchResult>>) (sourceFlag.equals("shop") ? HttpClient.post("https://www.market.example/teas/api/shop/goods", true) : HttpClient.post("https://www.market.example/teas/api/goods/search", true)).params("params", params);
        postRequest.execute(new JsonCallback<ApiResponse<ShopSearchResult>>(this) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stepping pageIndex back after a failed page keeps the next load-more on that
                // page; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                superRefresh.finishLoadMore(false);
            }

            @Override
            public void onSuccess(ApiResponse<ShopSearchResult> shopSearchResult, Call call, Response response) {
                // An unsuccessful body is handled like an error: the page is rolled back and the
                // server message is shown as a toast, with no list change.
                if (!shopSearchResult.isSuccess()) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.showShortToastText(activityContext, shopSearchResult.msg);
                    return;
                }
                // The ad banner shows only for non-shop searches with no filter criteria, and only
                // when the response has is_advert "1". Its type, url and relate values are kept
                // for the banner click handler.
                if (sourceFlag.equals("shop") || filter.getAttrs().size() != 0 || !TextUtils.isEmpty(filter.getBrands()) || !TextUtils.isEmpty(filter.getCates()) || !TextUtils.isEmpty(filter.getOrigins()) || !TextUtils.isEmpty(filter.getPrice())) {
                    imgAdGoodsList.setVisibility(View.GONE);
                } else {
                    String is_advert = shopSearchResult.data.getIs_advert();
                    if (!TextUtils.isEmpty(is_advert) && is_advert.equals("1")) {
                        imgAdGoodsList.setVisibility(View.VISIBLE);
                        Glide.with(context).load(shopSearchResult.data.getAdvert_url()).error(R.mipmap.icon_default_no_match).placeholder(R.mipmap.icon_default_no_match).into(imgAdGoodsList);
                        advertType = shopSearchResult.data.getAdvert_type();
                        advertUrl = shopSearchResult.data.getAdvert_url();
                        advertRelate = shopSearchResult.data.getAdvert_relate();
                    } else {
                        imgAdGoodsList.setVisibility(View.GONE);
                    }
                }
                List<ShopSearchResult.GoodsItem> items = shopSearchResult.data.getGoods_list();
                // Page 1 replaces the list contents and shows the refresh layout while hiding the
                // empty view.
                if (pageIndex == 1) {
                    goodsItems.clear();
                    llEmptyViewGoodsList.setVisibility(View.GONE);
                    superRefresh.setVisibility(View.VISIBLE);
                }
                // A page of under 10 items is taken as the end of results. For example, 0 items on
                // page 1 shows the nothing-found tip, and 4 items on page 2 shows the
                // no-more-goods tip. Each time, the section gets a fresh non-scrolling linear list
                // and adapter over morePushItems, then recommendations are requested for
                // morePushPage.
                if (items.size() == 0 || items.size() < 10) {
                    llMoreGoods.setVisibility(View.VISIBLE);
                    if (pageIndex == 1 && items.size() == 0) {
                        tvMoreGoodsTip.setText("抱歉，没找到商品，为您推荐以下搜索结果");
                    } else {
                        tvMoreGoodsTip.setText("抱歉，没找到更多商品了，为您推荐以下商品");
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerMoreGoods.setLayoutManager(linearLayoutManager);
                    morePushAdapter = new SearchMorePushAdapter(R.layout.item_goods_list, morePushItems);
                    recyclerMoreGoods.setAdapter(morePushAdapter);
                    recyclerMoreGoods.setHasFixedSize(true);
                    recyclerMoreGoods.setNestedScrollingEnabled(false);
                    loadMorePush(morePushPage);
                    morePushAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(activityContext, GoodsDetailActivity.class);
                            intent.putExtra(GoodsDetailActivity.extraGoodsId, morePushItems.get(position).getGoods_id());
                            startActivity(intent);
                        }
                    });
                    // The short page is still appended, and morePushLoaded switches later pull-ups
                    // to recommendations.
                    if (items.size() < 10) {
                        superRefresh.finishLoadMore(0);
                        goodsItems.addAll(items);
                        morePushLoaded = true;
                    }
                } else {
                    // A full page of 10 hides the recommendations and keeps load-more on goods.
                    llMoreGoods.setVisibility(View.GONE);
                    superRefresh.finishLoadMore(0);
                    goodsItems.addAll(items);
                    morePushLoaded = false;
                }
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter(ApiResponse<ShopSearchResult> shopSearchResultResponse, Exception e) {
                super.onAfter(shopSearchResultResponse, e);
                // onAfter ends the pull-to-refresh indicator whichever outcome reaches it.
                superRefresh.finishRefresh(0);
            }
        });
    }

    @Override
    public void onTypeChanged(int type, boolean isNew) {
        previousSortMode = sortMode;
        sortMode = type;
        newOnly = isNew;
        filterView.setType(type);
        filterView.setSaleViewState(isNew);
        refreshListener.onRefresh(superRefresh);
    }

    @OnClick({R.id.head_img_change, R.id.head_ll, R.id.rl_search_result, R.id.result_tv_search, R.id.img_ad_goods_list})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.head_ll:
                finish();
                break;
            // Both search-bar views open SearchActivity with an empty name and pass the shop scope
            // along, so a new search stays within the shop.
            case R.id.rl_search_result:
                intent.setClass(activityContext, SearchActivity.class);
                if (sourceFlag.equals("shop")) {
                    intent.putExtra("extra_flag", "shop");
                    intent.putExtra("extra_shopid", shopId);
                }
                intent.putExtra("extra_name", "");
                startActivity(intent);
                break;
            case R.id.result_tv_search:
                intent.setClass(activityContext, SearchActivity.class);
                intent.putExtra("extra_name", "");
                if (sourceFlag.equals("shop")) {
                    intent.putExtra("extra_flag", "shop");
                    intent.putExtra("extra_shopid", shopId);
                }
                startActivity(intent);
                break;
            case R.id.img_ad_goods_list:
                // Banner routing by advertType: "1" opens advertRelate in a web view, "2" opens it
                // as a shop, "3" opens it as a goods detail, and "5" opens the limit list. Other
                // values do nothing.
                if (advertType.equals("1")) {
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("extra_url", advertRelate);
                    context.startActivity(intent);
                } else if (advertType.equals("2")) {
                    intent.setClass(activityContext, ShopActivity.class);
                    intent.putExtra("extra_shopid", advertRelate);
                    activityContext.startActivity(intent);
                } else if (advertType.equals("3")) {
                    intent.setClass(context, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.extraGoodsId, advertRelate);
                    context.startActivity(intent);
                } else if (advertType.equals("5")) {
                    intent.setClass(context, LimitListActivity.class);
                    activityContext.startActivity(intent);
                }
                break;
            case R.id.head_img_change:
                // The icon is chosen from the span count before the toggle. Switching from grid
                // (2) therefore shows icon_grid, and switching from list (1) shows icon_list.
                updateSpanIcon(headImgChange);
                toggleSpanCount();
                break;
        }
    }

    /**
     * Both decorations are removed before one is added, which keeps exactly one attached. Span 1
     * becomes 2 with grid spacing, and any other span becomes 1 with zero spacing.
     */
    private void toggleSpanCount() {
        recyclerView.removeItemDecoration(gridDecoration);
        recyclerView.removeItemDecoration(listDecoration);
        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(2);
            recyclerView.addItemDecoration(gridDecoration);
        } else {
            gridLayoutManager.setSpanCount(1);
            recyclerView.addItemDecoration(listDecoration);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    private void updateSpanIcon(ImageView headImgChange) {
        if (gridLayoutManager.getSpanCount() == 1) {
            headImgChange.setImageResource(R.mipmap.icon_list);
        } else {
            headImgChange.setImageResource(R.mipmap.icon_grid);
        }
    }

    /**
     * Current filter criteria, starting as an empty FilterRequest and replaced whenever the popup
     * returns RESULT_OK. loadGoods serializes it, and its success handler reads its getters to
     * decide about the ad banner.
     */
    FilterRequest filter = new FilterRequest();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Resets the shared static filter state so the next search starts without cached
            // filters. If filterData is already null, the first getter call throws and the catch
            // ends the cleanup there, after the two strings have been reset.
            SearchFilterHolder.searchText = "";
            SearchFilterHolder.searchKeyword = "";
            SearchFilterHolder.filterData.getCategorys().clear();
            SearchFilterHolder.filterData.getAttrs().clear();
            SearchFilterHolder.filterData.getBrands().clear();
            SearchFilterHolder.filterData=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPage() {
        // Cached filter data in SearchFilterHolder opens the popup at once. Otherwise the filters
        // are fetched (shop filters for a shop scope, system filters for others), and
        // showFilterPop caches them, so the network is used only on the first open.
        if (SearchFilterHolder.filterData != null) {
            startActivityForResult(new Intent(activityContext, SearchPopActivity.class), 34);
        } else {
            if (sourceFlag.equals("shop")) {
                String params = new JsonParams.Builder()
                        .addParam("shop_id", shopId)
                        .build().toJson();
                PostRequest<ApiResponse<SearchFilterData>> request = (PostRequest<ApiResponse<SearchFilterData>>) HttpClient.post("https://www.market.example/teas/api/shop/filters", true).params("params", params);
                request.execute(new LoadingCallback<ApiResponse<SearchFilterData>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SearchFilterData> data, Call call, Response response) {
                        showFilterPop(data);
                    }
                });
            } else {
                HttpClient.post("https://www.market.example/teas/api/sys/filters")
                        .execute(new LoadingCallback<ApiResponse<SearchFilterData>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<SearchFilterData> data, Call call, Response response) {
                                showFilterPop(data);
                            }
                        });
            }
        }
    }

    /**
     * Appends an origin group with attr id "-1", built from the province JSON on SearchFilterData,
     * using each entry's cityid as id and State as name. It then stores the data in
     * SearchFilterHolder for the popup and later opens. A parse failure is logged, and the group
     * keeps the entries read before it.
     */
    private void showFilterPop(ApiResponse<SearchFilterData> data) {
        LogUtils.log("SIZE---", data.data.getAttrs().size() + "");
        LogUtils.log("SIZE---", data.data.getBrands().size() + "");
        LogUtils.log("SIZE---", data.data.getCategorys().size() + "");
        List<SearchFilterData.FilterAttrGroup.FilterAttrItem> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(SearchFilterData.province);
            for (int i = 0; i < jsonArray.length(); i++) {
                String cityid = jsonArray.getJSONObject(i).getString("cityid");
                String state = jsonArray.getJSONObject(i).getString("State");
                SearchFilterData.FilterAttrGroup.FilterAttrItem filterAttrItem = new SearchFilterData.FilterAttrGroup.FilterAttrItem();
                filterAttrItem.setAttr_id(cityid);
                filterAttrItem.setAttr_name(state);
                list.add(filterAttrItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SearchFilterData.FilterAttrGroup filterAttrGroup = new SearchFilterData.FilterAttrGroup();
        filterAttrGroup.setAttr_id("-1");
        filterAttrGroup.setAttr_name("产地");
        filterAttrGroup.setChilds(list);
        data.data.getAttrs().add(filterAttrGroup);
        Intent intent = new Intent(activityContext, SearchPopActivity.class);
        SearchFilterHolder.filterData = data.data;
        startActivityForResult(intent, 34);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 34 is handled. The list reload happens afterwards in
        // onResume, which the platform calls after onActivityResult.
        if (resultCode == RESULT_OK && requestCode == 34) {
            filter = (FilterRequest) data.getSerializableExtra("filter");
            LogUtils.log("DATA------商品", new Gson().toJson(filter) + "-----------------" + new Gson().toJson(new FilterRequest()));
            // Any active filter criterion clears both category ids, so loadGoods no longer
            // restricts the search to the category the screen was opened with.
            if (filter.getAttrs().size() != 0 || !TextUtils.isEmpty(filter.getBrands()) || !TextUtils.isEmpty(filter.getCates()) || !TextUtils.isEmpty(filter.getOrigins()) || !TextUtils.isEmpty(filter.getPrice())) {
                parentCategoryId = "";
                categoryId = "";
            }
            recyclerView.scrollToPosition(0);
            pageIndex = 1;
            // When the filter's Gson JSON equals that of a default FilterRequest, no filter is
            // active and the filter label takes the normal color; otherwise it turns red.
            if (new Gson().toJson(filter).equals(new Gson().toJson(new FilterRequest()))) {
                filterView.getFiltrate().setTextColor(getResources().getColor(R.color.filter_corlor));
            } else {
                filterView.getFiltrate().setTextColor(getResources().getColor(R.color.red_color));
            }
        }
    }

}
