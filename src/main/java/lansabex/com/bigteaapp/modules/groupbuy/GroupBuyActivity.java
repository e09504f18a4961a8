/*
 * Shows a paged list of group-buy items with pull-to-refresh and load-more. initData attaches a
 * GroupBuyListAdapter backed by groupBuyItems, requests page 1 and registers listeners: refresh
 * resets pageIndex to 1, load-more increments it, and both call loadGroupBuyList. Each successful
 * response replaces the list on page 1 or appends to it on later pages. A failed later page rolls
 * pageIndex back so the same page is requested again.
 */
package lansabex.com.bigteaapp.modules.groupbuy;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.groupbuy.model.GroupBuyListData;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.JsonParams;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyActivity extends BaseActivity {

    @BindView(R.id.recycler_group_buy)
    RecyclerView recyclerGroupBuy;
    @BindView(R.id.smart_group_buy)
    SmartRefreshLayout smartGroupBuy;
    private GroupBuyListAdapter adapter;
    /**
     * Last page requested, starting at 1, shared by the refresh and load-more listeners and by the
     * response callbacks.
     */
    private int pageIndex = 1;
    /**
     * The list handed to the adapter; a page-1 response clears it before the new rows are added.
     */
    private List<GroupBuyListData.GroupBuyItem> groupBuyItems = new ArrayList<GroupBuyListData.GroupBuyItem>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy;
    }


    @Override
    public void initData() {
        setTitle("拼拼好茶");
        setBackButton();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerGroupBuy.setLayoutManager(linearLayoutManager);
        recyclerGroupBuy.setHasFixedSize(false);
        recyclerGroupBuy.setFocusable(false);

        adapter = new GroupBuyListAdapter(R.layout.item_recycler_group_buy ,groupBuyItems);
        recyclerGroupBuy.setAdapter(adapter);

        // The first page is fetched directly here, so pageIndex keeps its initial value of 1.
        loadGroupBuyList(1);

        smartGroupBuy.a(true);//启用刷新
        smartGroupBuy.l(true);
        smartGroupBuy.j(true);//启用加载
        smartGroupBuy.q(true);//是否启用列表惯性滑动到底部时自动加载更多
        smartGroupBuy.p(true);//是否启用越界回弹
        smartGroupBuy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadGroupBuyList(pageIndex);
            }
        });
        smartGroupBuy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex++;
                loadGroupBuyList(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the pageIndex field: callbacks compare the page this request asked for
     * with the live counter (GroupBuyActivity.this.pageIndex) to see whether a later refresh has
     * reset it. Each request asks for ten items and sends them as a JSON string in the form field
     * params.
     */
    private void loadGroupBuyList(final int pageIndex) {
        String data = new JsonParams.Builder()
                .addParam("page_index",String.valueOf(pageIndex))
                .addParam("page_size","10")
                .build()
                .toJson();

        HttpClient.post("https://www.shop.example/teas/api/groupbuy/list")
                .params("params", data)
                .execute(new JsonCallback<ApiResponse<GroupBuyListData>>(context){

                    @Override
                    @SuppressLint("ResourceType")
                    public void onSuccess(ApiResponse<GroupBuyListData> groupBuyListDataApiResponse, Call call, Response response) {
                        if (groupBuyListDataApiResponse.isSuccess()){
                            List<GroupBuyListData.GroupBuyItem> buyItems = groupBuyListDataApiResponse.data.getGroupbuyList();
                            if (pageIndex == 1){
                                groupBuyItems.clear();
                            }
                            // An empty page marks the end of the list so load-more stops, while a
                            // non-empty page closes the load-more footer with no delay.
                            if (buyItems.size() != 0){
                                adapter.addData(buyItems);
                                smartGroupBuy.finishLoadMore(0);
                            }
                            else {
                                smartGroupBuy.finishLoadMoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            // A failed status leaves the current list untouched, shows the server
                            // message and steps the page counter back.
                            ToastUtils.showShortToastText(context,groupBuyListDataApiResponse.msg);
                            // Example: load-more moves the counter from 2 to 3, and if page 3
                            // fails it goes back to 2, so the next load-more asks for 3 again.
                            // Page 1 is never rolled back, and a counter already changed by a
                            // newer request is left alone.
                            if (pageIndex > 1 && GroupBuyActivity.this.pageIndex == pageIndex) GroupBuyActivity.this.pageIndex = pageIndex - 1;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the load-more footer as failed, then applies the same page
                        // rollback as a failed status.
                        smartGroupBuy.finishLoadMore(false);
                        if (pageIndex > 1 && GroupBuyActivity.this.pageIndex == pageIndex) GroupBuyActivity.this.pageIndex = pageIndex - 1;
                    }

                    @Override
                    public void onAfter(ApiResponse<GroupBuyListData> groupBuyListDataApiResponse, Exception e) {
                        super.onAfter(groupBuyListDataApiResponse, e);
                        // The refresh header is closed here rather than in onSuccess or onError,
                        // so it ends once the request is finished.
                        smartGroupBuy.finishRefresh(0);
                    }
                });
    }

}
