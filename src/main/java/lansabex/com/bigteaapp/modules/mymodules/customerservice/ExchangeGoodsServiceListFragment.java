/*
 * Shows a paged list of ReturnList.ReturnOrder items for one tab, fetched from the return list
 * endpoint six per page. newInstance stores the tab type in the arguments. onCreateView reads it
 * back, binds the views and calls initView, which wires the adapter, the empty view and the
 * refresh/load-more listener. Every fetch goes through loadList, whose callback either replaces
 * the shared returns list (page 1) or appends to it, then tells the refresh layout whether more
 * data exists. The pageIndex field is shared by the listeners and the callback: load more advances
 * it, refresh resets it, and failures roll it back so the same page can be retried.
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
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ReturnList;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter.ExchangeGoodsServiceAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @aboutContent:  退换货
 */
public class ExchangeGoodsServiceListFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the tab type and onCreateView reads it back.
     */
    public static final String TAB_KEY = "tab";

    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerOrderList;
    @BindView(R.id.refresh_order_list)
    SmartRefreshLayout mRefreshOrderList;
    Unbinder unbinder;
    private View rootView;
    private ExchangeGoodsServiceAdapter adapter;

    /**
     * Tab selector used by the handlers below; it is sent to the server as sel_type, which is
     * tabType + 1.
     */
    private int tabType = 0;
    /**
     * One-based page most recently requested. Load more increments it, refresh sets it back to 1,
     * and failed loads step it back down.
     */
    private int pageIndex = 1;
    /**
     * Items shown by the adapter; loadList clears it for page 1 and appends to it for later pages.
     */
    private List<ReturnList.ReturnOrder> returns = new ArrayList<>();

    /**
     * The tab type travels in the arguments Bundle, so it is still there when the system
     * re-creates the fragment.
     */
    public static ExchangeGoodsServiceListFragment newInstance(int tabType) {
        ExchangeGoodsServiceListFragment fragment = new ExchangeGoodsServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_KEY, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Always requests page 1 for this fragment's tabType; it leaves the pageIndex field
        // untouched.
        loadList(1, tabType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The layout must contain recycler_order_list and
        // refresh_order_list, or the binding throws.
        rootView = inflater.inflate(R.layout.fragment_order_list, null);
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does; a missing key falls back to tab 0.
        tabType = getArguments().getInt(TAB_KEY, 0);
        // Binding must come before initView, which uses both bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. The loadList callback checks mRefreshOrderList for
        // null to drop responses that arrive after this.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when an activity started for result with request code 10089 returns
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 10089) {
            LogUtils.log("RESULT_COMPLAIN_CANCEL", "RESULT_COMPLAIN_CANCEL");
            // Requests whatever page pageIndex currently holds; the callback clears the list first
            // only when that page is 1.
            loadList(pageIndex, 0);
        }
    }

    private void initView() {
        adapter = new ExchangeGoodsServiceAdapter(returns);
        adapter.setListener(new ExchangeGoodsServiceAdapter.OnExchangeGoodsActionListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), RefundStatusActivity.class);
                // The adapter position indexes returns directly, so it must match the order of
                // that list.
                intent.putExtra("return_id",returns.get(position).getReturn_id());
                startActivity(intent);
            }

            @Override
            public void onCancelClick(int position) {
                ToastUtils.showShortToastText(getContext(), "取消");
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
        // Shown by the adapter while it holds no items, for example when page 1 comes back empty.
        adapter.setEmptyView(emptyView);

        mRefreshOrderList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request is sent, and undone by loadList's failure paths.
                // Example: with page 2 shown, load more asks for page 3.
                pageIndex++;
                // Only tab types 0 and 1 issue a request, and in each case the type passed equals
                // tabType.
                switch (tabType) {
                    case 0:
                        loadList(pageIndex, 0);
                        break;
                    case 1:
                        loadList(pageIndex, 1);
                        break;

                }
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The refresh waits 1500 ms, posted through a Handler on the calling thread's
                // looper, before page 1 is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the callback clear the list, and the next load more
                        // continues from page 2.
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
                }, 1500);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), RefundStatusActivity.class);
                intent.putExtra("return_id",returns.get(position).getReturn_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the id under the key complian_id to the cancel endpoint; the caller's callback handles
     * the response.
     */
    private void cancelComplain(String orderId, final LoadingCallback callback) {
        String params = new JsonParams.Builder()
                .addParam("complian_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/app/api/service/complian/cancel")
                .params("params", params).execute(callback);
    }

    /**
     * The pageIndex parameter shadows the field. The callbacks compare the two to tell whether a
     * newer request has already moved the field on.
     */
    private void loadList(final int pageIndex, final int complainType) {
        // sel_type is complainType + 1, so tab 0 sends "1" and tab 1 sends "2". page_size asks for
        // 6 items per page.
        String params = new JsonParams.Builder()
                .addParam("sel_type", String.valueOf(complainType + 1))
                .addParam("page_size", "6")
                .addParam("page_index", pageIndex)
                .build().toJson();

        HttpClient.post("https://www.shop.example/app/api/return/list")
                .params("params", params).execute(new JsonCallback<ApiResponse<ReturnList>>(getActivity()) {

            @Override
            public void onSuccess(ApiResponse<ReturnList> response, Call call, Response response2) {
                // The views were unbound in onDestroyView, so the response is dropped without
                // touching the list.
                if (mRefreshOrderList == null) {
                    return;
                }
                // A body code other than 200 is handled like a failure, even though the call
                // itself succeeded.
                if (response.code == 200) {
                    if (pageIndex == 1) {
                        returns.clear();
                    }
                    List<ReturnList.ReturnOrder> complains = response.data.getReturns();
                    returns.addAll(complains);

                    // An empty page puts the footer into its no-more-data state. Example: pages of
                    // 6, 6 and then 0 items stop load more after the third request.
                    if (complains.size() != 0) {
                        mRefreshOrderList.finishRefresh(0, true);
                        mRefreshOrderList.finishLoadMore(true);
                    } else {
                        mRefreshOrderList.finishRefresh(0, true);
                        mRefreshOrderList.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back only if the field still equals the failed page, so a refresh that
                    // reset it to 1 in the meantime is left alone. Example: page 3 fails while the
                    // field is 3, so it drops to 2 and the next load more retries page 3.
                    if (pageIndex > 1 && ExchangeGoodsServiceListFragment.this.pageIndex == pageIndex) {
                        ExchangeGoodsServiceListFragment.this.pageIndex--;
                    }
                    mRefreshOrderList.finishRefresh(0, false);
                    mRefreshOrderList.finishLoadMore(false);
                }
                Log.i("order", "onSuccess: --->>" + new Gson().toJson(returns));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                adapter.loadMoreFail();
                // Same conditional rollback as for a non-200 body.
                if (pageIndex > 1 && ExchangeGoodsServiceListFragment.this.pageIndex == pageIndex) {
                    ExchangeGoodsServiceListFragment.this.pageIndex--;
                }
                // Skipped once the views are unbound.
                if (mRefreshOrderList != null) {
                    mRefreshOrderList.finishRefresh(0, false);
                    mRefreshOrderList.finishLoadMore(false);
                }
            }
        });
    }
}
