/*
 * Shows the goods that belong to one user coupon as a two-column grid, paged ten items at a time.
 * initData builds the grid, starts the first page, and wires pull-to-refresh (which resets to page
 * 1) and load-more (which advances the page). Each request goes through loadGoods. Its callback
 * uses the shared pageIndex and goodsList: page 1 replaces the list, later pages append to it, and
 * an empty first page swaps the list for an empty-state view. Tapping an item opens the goods
 * detail screen with that item's goods id.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.coupon.adapter.CouponGoodsListAdapter;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.CouponGoodsResult;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.GridItemDecoration;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券商品列表
 */
public class CouponGoodsListActivity extends BaseActivity {

    /**
     * The caller must put the user coupon id under this key as a String. loadGoods reads it from
     * the intent on every request rather than caching it.
     */
    public static final String EXTRA_USER_COUPON_ID = "extra_user_coupon_id";
    @BindView(R.id.recycler_coupon_goods_list)
    RecyclerView recyclerCouponGoodsList;
    @BindView(R.id.refresh_coupon_goods_list)
    SmartRefreshLayout refreshCouponGoodsList;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_txt)
    TextView emptyTxt;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    private CouponGoodsListAdapter goodsAdapter;
    private List<CouponGoodsResult.CouponGoodsItem> goodsList = new ArrayList<>();
    /**
     * 1-based page number. The onRefresh handler resets it to 1 and the onLoadMore handler
     * advances it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_goods_list;
    }

    @Override
    public void initData() {
        setBackButton();
        setTitle("商品列表");

        // Two columns per row. The decoration spacings are given in dp (13.3 and 6.5) and
        // converted to pixels for the current screen density.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerCouponGoodsList.setLayoutManager(layoutManager);
        GridItemDecoration itemDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 13.3f), DensityUtils.dp2px(this, 6.5f), DensityUtils.dp2px(this, 6.5f), DensityUtils.dp2px(this, 13.3f));
        recyclerCouponGoodsList.addItemDecoration(itemDecoration);
        // Later, loadGoods mutates goodsList and then calls notifyDataSetChanged, and the click
        // handler indexes goodsList by adapter position, so this list and the adapter's data must
        // stay in step.
        goodsAdapter = new CouponGoodsListAdapter(R.layout.home_item_type7, goodsList);
        recyclerCouponGoodsList.setAdapter(goodsAdapter);
        recyclerCouponGoodsList.setNestedScrollingEnabled(false);

        // Only this first call passes true as the loading flag to LoadingCallback; refresh and
        // load-more pass false. pageIndex is already 1 here.
        loadGoods(1, true);

        refreshCouponGoodsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. If the response fails, the
                // callback steps it back. For example, pageIndex goes from 2 to 3, page 3 fails,
                // so it returns to 2 and the next load-more asks for page 3 again.
                pageIndex++;
                loadGoods(pageIndex, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response handler clear goodsList before filling
                // it, so stale items don't stay after a refresh.
                pageIndex = 1;
                loadGoods(pageIndex, false);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodsList.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * page is final so the anonymous callback can compare it with the current pageIndex. That
     * check tells whether a later refresh or load-more has already moved the page on.
     */
    private void loadGoods(final int page, boolean loading) {
        String params = new JsonParams.Builder()
                .addParam("page_index", page)
                .addParam("page_size", "10")
                .addParam("user_coupon_id", getIntent().getStringExtra(EXTRA_USER_COUPON_ID))
                .build().toJson();

        HttpClient.post("https://www.teashop.example/teas/api/user/coupon/goodsList")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<CouponGoodsResult>>(this, "正在加载中...", loading) {
                    @Override
                    public void onSuccess(ApiResponse<CouponGoodsResult> couponGoodsListResponse, Call call, Response response) {
                        // A null body or null data counts as failure. The pageIndex == page guard
                        // keeps a stale reply from undoing newer state. For example, load-more
                        // asks for page 3, the user refreshes (pageIndex becomes 1), then page 3
                        // fails: 1 is not 3, so pageIndex is left alone.
                        if (couponGoodsListResponse == null || couponGoodsListResponse.data == null) {
                            // A failed page is asked for again by the next load-more.
                            if (page > 1 && pageIndex == page) {
                                pageIndex--;
                            }
                            refreshCouponGoodsList.finishRefresh(false);
                            refreshCouponGoodsList.finishLoadMore(false);
                            if (couponGoodsListResponse != null) {
                                ToastUtils.showShortToastText(context, couponGoodsListResponse.msg);
                            }
                            return;
                        }
                        List<CouponGoodsResult.CouponGoodsItem> couponGoodsItems = couponGoodsListResponse.data.getGoods_list();
                        // The clear happens before the emptiness check, so a refresh that returns
                        // no items also wipes the old ones.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        // An empty page is taken as the end of the data. On page 1 the whole
                        // refresh layout is hidden in favour of the empty view; on a later page
                        // the list stays visible.
                        if (couponGoodsItems.size() == 0) {
                            refreshCouponGoodsList.finishLoadMoreWithNoMoreData();
                            if (page == 1) {
                                refreshCouponGoodsList.setVisibility(View.GONE);
                                llEmptyView.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(context, R.mipmap.pic_empty_search, emptyImg);
                                emptyTxt.setText("亲，还没有商品哦~");
                            } else {
                                refreshCouponGoodsList.setVisibility(View.VISIBLE);
                                llEmptyView.setVisibility(View.GONE);
                            }
                        } else {
                            goodsList.addAll(couponGoodsItems);
                            refreshCouponGoodsList.finishLoadMore(0);
                        }
                        // Runs on every successful path, including a cleared first page, so the
                        // grid always reflects goodsList after a reply.
                        goodsAdapter.notifyDataSetChanged();
                    }
                });

    }
}
