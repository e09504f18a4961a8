/*
 * Shows a paged list of ComplainList.ComplainOrder items for one tab from the complaints endpoint,
 * six per page, with pull-to-refresh, load more, opening an item and cancelling one. newInstance
 * puts the tab type into the arguments; onCreateView reads it, binds the views and calls initView
 * to wire the adapter and refresh listener. Refresh and load more both wait 1500 ms, then adjust
 * the shared pageIndex and call loadList. The loadList callback replaces the list for page 1 and
 * appends to it otherwise. Opening an item starts OrderComplainStepActivity for a result, and a
 * RESULT_OK return reloads page 1.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.BaseFragment;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ComplainList;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter.OrderComplainAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentCenter extends BaseFragment {

    /**
     * Bundle key linking newInstance to onCreateView.
     */
    public static final String TAB_KEY = "tab";

    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerOrderList;
    @BindView(R.id.refresh_order_list)
    SmartRefreshLayout mRefreshOrderList;
    Unbinder unbinder;
    private View rootView;
    private OrderComplainAdapter adapter;

    /**
     * Tab selector, sent to the server as sel_type = tabType + 1.
     */
    private int tabType = 0;
    /**
     * One-based page most recently requested; it is shared by the listeners and the loadList
     * callbacks.
     */
    private int pageIndex = 1;
    /**
     * Items shown by the adapter. It is cleared on page 1 and appended to for later pages.
     */
    private List<ComplainList.ComplainOrder> complains = new ArrayList<>();

    public static FragmentCenter newInstance(int tabType) {
        FragmentCenter fragment = new FragmentCenter();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_KEY, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Requests page 1 for this tab without changing pageIndex.
        loadList(1, tabType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, null);
        // getArguments() must be non-null, as newInstance ensures; a missing key means tab 0.
        tabType = getArguments().getInt(TAB_KEY, 0);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
//fragmenet fragment事件回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires only for the step screen that onItemClick starts with REQUEST_STEP. Resetting
        // pageIndex to 1 makes the reload replace the list instead of appending to it.
        if (resultCode == Activity.RESULT_OK && requestCode == OrderComplainStepActivity.REQUEST_STEP) {
            LogUtils.log("RESULT_COMPLAIN_CANCEL", "RESULT_COMPLAIN_CANCEL");
            pageIndex = 1;
            loadList(pageIndex, tabType);
        }
    }

    private void initView() {
        adapter = new OrderComplainAdapter(complains);
        adapter.setListener(new OrderComplainAdapter.OnComplainActionListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), OrderComplainStepActivity.class);
                // The complaint id goes under the extra key "id".
                intent.putExtra("id", complains.get(position).getComplian_id());
                // Started for a result so that onActivityResult can reload the list when the
                // screen finishes.
                startActivityForResult(intent, OrderComplainStepActivity.REQUEST_STEP);
            }

            @Override
            public void onCancelClick(final int position) {
                // Sends the cancel request for this row's complaint id. The server message is
                // toasted whatever code comes back.
                cancelComplain(complains.get(position).getComplian_id(), new LoadingCallback<ApiResponse<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        ToastUtils.showShortToastText(getActivity(), response.msg);
                        // Only a 200 code removes the row, at the position captured when the
                        // cancel was pressed.
                        if (response.code == 200) {
                            adapter.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        mRecyclerOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerOrderList.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerOrderList);
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_txt);
        ImageView ig = (ImageView) emptyView.findViewById(R.id.empty_img);
        tv.setText("暂无相关信息");
        ImageLoader.loadImage(getContext(), R.mipmap.pic_empty_order, ig);
        // Shown while the adapter has no items, for example after an empty page 1.
        adapter.setEmptyView(emptyView);

        mRefreshOrderList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // Load more also waits 1500 ms, then increments pageIndex and requests that page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        // Only tab types 0 and 1 issue a request.
                        switch (tabType) {
                            case 0:
                                loadList(pageIndex, 0);
                                break;
                            case 1:
                                loadList(pageIndex, 1);
                                break;
                        }
                    }
                },1500);

            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         // Back to page 1, so the callback clears the list before adding.
                         pageIndex = 1;
                         switch (tabType) {
                             case 0:
                                 loadList(pageIndex, 0);
                                 break;
                             case 1:
                                 loadList(pageIndex, 1);
                                 break;
                         }
                     }
                 },1500);
            }
        });
    }

    /**
     * Posts the id under complian_id; the caller's LoadingCallback receives the result.
     */
    private void cancelComplain(String orderId, final LoadingCallback callback) {
        String params = new JsonParams.Builder()
                .addParam("complian_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/app/api/service/complian/cancel")
                .params("params", params).execute(callback);
    }

    /**
     * The parameter shadows the pageIndex field, so the callbacks below see the page this request
     * asked for.
     */
    private void loadList(final int pageIndex, final int complainType) {
        // Tab 0 sends sel_type "1" and tab 1 sends "2"; six items are asked for per page.
        String params = new JsonParams.Builder()
                .addParam("sel_type", String.valueOf(complainType + 1))
                .addParam("page_size", "6")
                .addParam("page_index", pageIndex)
                .build().toJson();

        HttpClient.post("https://www.shop.example/app/api/service/complians")
                .params("params", params).execute(new JsonCallback<ApiResponse<ComplainList>>(getActivity()) {

            @Override
            public void onSuccess(ApiResponse<ComplainList> response, Call call, Response response2) {
                // A non-200 code in the body takes the failure branch.
                if (response.code == 200) {
                    if (pageIndex == 1) {
                        complains.clear();
                    }
                    List<ComplainList.ComplainOrder> complainOrders = response.data.getComplians();
                    complains.addAll(complainOrders);

                    // An empty page switches the footer to its no-more-data state; a non-empty
                    // page lets load more continue.
                    if (complainOrders.size() != 0) {
                        mRefreshOrderList.finishRefresh(0,true);
                        mRefreshOrderList.finishLoadMore(true);
                    } else {
                        mRefreshOrderList.finishRefresh(0,true);
                        mRefreshOrderList.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // Sets the field to the failed page minus one, whatever it holds now. Example:
                    // page 4 fails, the field becomes 3, and the next load more asks for page 4
                    // again.
                    if (pageIndex > 1) {
                        FragmentCenter.this.pageIndex = pageIndex - 1;
                    }
                    mRefreshOrderList.finishRefresh(0,false);
                    mRefreshOrderList.finishLoadMore(false);
                }
                Log.i("order", "onSuccess: --->>" + new Gson().toJson(complains));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same rollback when the request itself fails.
                if (pageIndex > 1) {
                    FragmentCenter.this.pageIndex = pageIndex - 1;
                }
                mRefreshOrderList.finishRefresh(0,false);
                mRefreshOrderList.finishLoadMore(false);
            }
        });
    }
}
