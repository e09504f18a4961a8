/*
 * Shows paged shop search results for a keyword passed in by intent, and lets the user search
 * again, pull to refresh or load more. initData sets up the list, the empty view, item clicks and
 * refresh listeners, then asks for the first page. loadShops posts the page number, page size and
 * words, and merges each reply into shopList, which the adapter displays. pageIndex and
 * searchWords are shared state: a refresh or a new search resets the page to 1, load-more advances
 * it first, and a failed page rolls it back.
 */
package lansabex.com.bigteaapp.modules.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult2;
import lansabex.com.bigteaapp.modules.search.adapter.ShopResultAdapter;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.StatusBarUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索店铺结果页
 */
public class SearchShopResultActivity extends BaseActivity {
    private Context context =this;
    @BindView(R.id.et_search_shop_result)
    EditText etSearchShopResult;
    @BindView(R.id.search_tv_shop_result)
    TextView searchTvShopResult;
    @BindView(R.id.recycler_shop_result)
    RecyclerView recyclerShopResult;
    @BindView(R.id.superRefresh_shop_result)
    SmartRefreshLayout superRefreshShopResult;
    private ShopResultAdapter adapter;
    /**
     * The adapter is built on this same list object, so loadShops edits it in place and calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<ShopSearchResult2.ShopItem> shopList =new ArrayList<>();
    /**
     * Page most recently requested. It starts at 1, and every refresh or new search sets it back
     * to 1.
     */
    private int pageIndex =1;
    /**
     * Keyword reused by load-more and refresh, so those repeat the last search rather than reading
     * the current contents of the edit box.
     */
    private String searchWords ="";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_LIST = "extra_list";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_shop_result;
    }

    @Override
    public void initData() {
        // Taken from the launching intent; the edit box is not filled with it here.
        searchWords = getIntent().getStringExtra(EXTRA_NAME);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerShopResult.setLayoutManager(layoutManager);
        recyclerShopResult.setHasFixedSize(false);
        recyclerShopResult.setFocusable(false);
        adapter = new ShopResultAdapter(R.layout.item_search_shop_result,shopList);
        recyclerShopResult.setAdapter(adapter);
        // The adapter shows this view whenever shopList is empty, for example after a first page
        // with no shops.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView img = emptyView.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context,R.mipmap.pic_empty_search,img);
        TextView text = emptyView.findViewById(R.id.empty_txt);
        text.setText("亲，没有你要搜索的店铺~");
        adapter.setEmptyView(emptyView);
        adapter.bindToRecyclerView(recyclerShopResult);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                Intent intent =new Intent();
                intent.setClass(context, ShopActivity.class);
                // Position is used directly as a shopList index; no header views are added to the
                // adapter, so the two line up.
                intent.putExtra("extra_shopid", shopList.get(position).getShop_id());
                startActivity(intent);
            }
        });
        // The first page is requested before the refresh listeners are attached; its reply still
        // ends the refresh indicator in onAfter.
        loadShops(searchWords, 1);
        //刷新控件的状态控制
        superRefreshShopResult.a(true);
        superRefreshShopResult.l(true);
        superRefreshShopResult.j(true);
        superRefreshShopResult.q(true);
        superRefreshShopResult.p(true);
        //刷新的监听事件
        superRefreshShopResult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request; loadShops undoes this if that page
                // fails.
                pageIndex++;
                loadShops(searchWords, pageIndex);
            }
        });
        superRefreshShopResult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any no-more-data state left by an earlier empty page, so load-more works
                // again after a refresh.
                refreshlayout.setNoMoreData(false);
                pageIndex = 1;
                loadShops(searchWords, pageIndex);
            }
        });
    }

    /**
     * Requests one page for the given words. page is final so the callbacks can compare it with
     * pageIndex once the reply arrives, when pageIndex may already have moved on.
     */
    private void loadShops(String searchWords, final int page) {
        // Builds the body as JSON with a fixed page size of 10, all values as strings, and sends
        // it as a single parameter named params.
        String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .addParam("search_words", searchWords)
                .build().toJson();
        PostRequest request = HttpClient.post("https://api.example/teas/api/shop/search", true)
                .params("params", params);
        request.execute(new JsonCallback<ApiResponse<ShopSearchResult2>>(this) {
            @Override
            public void onSuccess(ApiResponse<ShopSearchResult2> data, Call call, Response response) {
                // Only a successful reply with non-null data changes the list; a successful reply
                // whose data is null leaves shopList as it was.
                if (data.isSuccess()) {
                    if (data.data!=null) {
                        List<ShopSearchResult2.ShopItem> shops = data.data.getShop_list();
                        // Page 1 replaces the list contents; later pages append to them.
                        if (page == 1) {
                            shopList.clear();
                        }
                        // An empty page skips addAll and calls finishLoadMoreWithNoMoreData() instead
                        // of finishLoadMore(0). On page 1 this leaves shopList empty after the clear
                        // above.
                        if (shops.size() != 0) {
                            shopList.addAll(shops);
                            superRefreshShopResult.finishLoadMore(0);
                        } else {
                            superRefreshShopResult.finishLoadMoreWithNoMoreData();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShortToastText(context, data.msg);
                    // Rolls back only if no later request has changed pageIndex. If page 3 fails
                    // while pageIndex is still 3, it becomes 2 and the next load-more asks for
                    // page 3 again. If a refresh has meanwhile set it to 1, it stays 1.
                    if (page > 1 && pageIndex == page) {
                        pageIndex = page - 1;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The same rollback rule as for a failed reply, applied when the request ends in
                // onError.
                if (page > 1 && pageIndex == page) {
                    pageIndex = page - 1;
                }
                // Ends the load-more indicator with a failed result.
                superRefreshShopResult.finishLoadMore(false);
            }

            @Override
            public void onAfter(@Nullable ApiResponse<ShopSearchResult2> response, @Nullable Exception e) {
                // super.onAfter runs first, then finishRefresh(0).
                super.onAfter(response, e);
                // This is the only place the pull-to-refresh indicator is finished, and it is
                // finished with no delay.
                superRefreshShopResult.finishRefresh(0);
            }

        });
    }

    @OnClick({ R.id.title_left_rl_shopResult, R.id.search_tv_shop_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_rl_shopResult:
                finish();
                break;
            case R.id.search_tv_shop_result:
                StatusBarUtils.hideSoftInput(this);
                // a new search starts again from the first page
                pageIndex = 1;
                // Both branches store the words in searchWords before loading page 1, so later
                // refreshes and load-more calls use the new search. Blank input searches with an
                // empty string.
                if (StringUtils.isEmpty(etSearchShopResult.getText().toString())) {
                    String name = "";
                    searchWords =name;
                    loadShops(name, 1);
                } else {
                    searchWords =etSearchShopResult.getText().toString();
                    loadShops(etSearchShopResult.getText().toString(), 1);
                }
                break;
        }
    }


}
