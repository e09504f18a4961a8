/*
 * Lists group-buy activities in pages of ten with pull-to-refresh and load-more, under a header
 * image taken from the same response. initData sets up the screen, starts loading page 1, then
 * builds the adapter and header. loadPage posts the page request and merges each result into
 * dataList, which the adapter displays. pageIndex is shared: the refresh listener resets it to 1,
 * load-more advances it, and the callbacks step it back when a later page fails.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.adapter.DiscountGroupBuyListAdapter;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ContextUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DiscountGroupListActivity extends BaseActivity {

    /**
     * Last page requested; starts at 1 because initData loads page 1 before any listener fires.
     */
    private int pageIndex = 1;
    @BindView(R.id.recycler_discount_group_list)
    RecyclerView recyclerDiscountGroupList;
    private DiscountGroupBuyListAdapter adapter;
    /**
     * Backing list handed to the adapter; cleared on each successful page-1 load and appended to
     * for later pages.
     */
    private List<DiscountGroupBuyResponse.GroupItem> dataList = new ArrayList<>();
    @BindView(R.id.refresh_discount_group_list)
    SmartRefreshLayout refreshDiscountGroupList;
    /**
     * Found in the header view inflated in initData; the success callback loads the response's
     * group image into it.
     */
    private ImageView headerImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_group_buy_list;
    }

    @Override
    public void initData() {
        ContextUtils.init(context);
        setBackButton();
        setTitle("拼团活动");
        // Started before the adapter and header exist; the success callback uses both, so it must
        // not run before initData finishes.
        loadPage(1);

        recyclerDiscountGroupList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscountGroupBuyListAdapter(R.layout.item_discount_group_buy_list, dataList);
        recyclerDiscountGroupList.setAdapter(adapter);

        View header = View.inflate(this, R.layout.item_header_discount_group_buy, null);
        adapter.addHeaderView(header);
        headerImage = (ImageView) header.findViewById(R.id.item_header_img_discount);

        refreshDiscountGroupList.a(true);
        refreshDiscountGroupList.l(true);
        refreshDiscountGroupList.j(true);
        refreshDiscountGroupList.q(true);
        refreshDiscountGroupList.p(true);
        refreshDiscountGroupList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances before the request; if that page fails, the callbacks step it back so
                // the next load-more retries the same page.
                pageIndex = pageIndex + 1;
                loadPage(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });
    }

    /**
     * page is final so the anonymous callback can compare it with the current pageIndex; page_size
     * is fixed at 10, sent as a string.
     */
    private void loadPage(final int page) {
        String str = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/group/list").params(
                "params", str).execute(new JsonCallback<ApiResponse<DiscountGroupBuyResponse>>(context) {
            @Override
            public void onSuccess(ApiResponse<DiscountGroupBuyResponse> response, Call call, Response response1) {
                if (response.isSuccess()) {

                    String group_img = response.data.getGroup_img();
                    ImageLoader.loadImage(DiscountGroupListActivity.this.context, group_img, headerImage);
                    List<DiscountGroupBuyResponse.GroupItem> list = response.data.getGroupList();
                    // Example: a page-1 response with an empty list clears dataList, shows the
                    // activity-ended empty view and returns early, skipping addData and the
                    // load-more finish calls.
                    if (page == 1) {
                        dataList.clear();
                        if (list.size() <= 0) {
                            View emptyView = LayoutInflater.from(DiscountGroupListActivity.this.context).inflate(R.layout.empty_view, null);
                            ImageView img = (ImageView) emptyView.findViewById(R.id.empty_img);
                            ImageLoader.loadImage(DiscountGroupListActivity.this.context, R.mipmap.pic_empty_activity_end, img);
                            ((TextView) emptyView.findViewById(R.id.empty_txt)).setText("活动已结束~");
                            adapter.setEmptyView(emptyView);
                            refreshDiscountGroupList.a(false);
                            return;
                        }
                    }
                    refreshDiscountGroupList.a(true);
                    if (list.size() > 0) {
                        adapter.addData(list);
                        refreshDiscountGroupList.finishLoadMore(0);
                    } else {
                        // An empty later page, such as page 3 with no items, marks the list as
                        // having no more data.
                        refreshDiscountGroupList.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                } else if (page > 1 && pageIndex == page) {
                    pageIndex = page - 1;
                }
            }

            @Override
            public void onAfter(ApiResponse<DiscountGroupBuyResponse> response, Exception e) {
                super.onAfter(response, e);
                // Ends the pull-to-refresh indicator; load-more is finished separately in
                // onSuccess and onError.
                refreshDiscountGroupList.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.log("eeee", e.getMessage());
                // Same rollback rule as the unsuccessful-response branch in onSuccess.
                if (page > 1 && pageIndex == page) {
                    pageIndex = page - 1;
                }
                refreshDiscountGroupList.finishLoadMore(false);
            }
        });
    }
}
