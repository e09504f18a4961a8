/*
 * Shows a paged list of evaluations for one goods id, fetched six at a time by POST and shown
 * through a quick adapter with an empty-state view. Pull-to-refresh resets pageIndex to 1, and
 * load-more increments it; both then call loadEvaluates. Its callback clears the list on page 1,
 * appends the returned items and closes the refresh or load-more state. pageIndex is the state
 * shared by the listeners and the callback, so the callback reads whichever page was last
 * requested.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.GoodsDetailEvaluateAdapter;
import lansabex.com.bigteaapp.modules.goods.model.GoodsEvaluates;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentFragment extends Fragment {


    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException.
     */
    public GoodsDetailActivity activity;
    Unbinder unbinder;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Backing list passed to the adapter. Page-1 results replace its contents, and later pages
     * append to it.
     */
    private List<GoodsEvaluates.GoodsEvaluate> evaluates = new ArrayList<>();

    private GoodsDetailEvaluateAdapter adapter;
    /**
     * 商品ID
     */
    private String goodsId;
    /**
     * 页码
     */
    private int pageIndex = 1;

    public GoodsCommentFragment() {
        // Required empty public constructor
    }

    public void doNothing() {
    }

    /**
     * Stores the goods id in the arguments bundle under the key that onCreateView reads back.
     */
    public static GoodsCommentFragment newInstance(String goodsId) {
        GoodsCommentFragment goodsCommentFragment = new GoodsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        goodsCommentFragment.setArguments(bundle);
        return goodsCommentFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_comment, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_evaluate_goods_comment);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.superRefresh_evaluate);
        // Must be read before initView, because initView sends the first request with this id.
        goodsId = getArguments().getString("goodsId");
        initView();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Serializes one page query as JSON, with the page size fixed at the string "6". For index 2,
     * page_index becomes "2".
     */
    private String buildParams(int index) {
        return new JsonParams.Builder()
                .addParam("goods_id", goodsId)
                .addParam("page_index", String.valueOf(index))
                .addParam("page_size", "6")
                .build().toJson();
    }


    private void initView() {
        // Requests page 1 directly. pageIndex already starts at 1, so the callback treats this as
        // a first page and clears the list.
        loadEvaluates(buildParams(1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new GoodsDetailEvaluateAdapter(R.layout.item_evaluate_goods_comment, evaluates);
        recyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        TextView emptyText = (TextView) view.findViewById(R.id.empty_txt);
        emptyText.setText("亲，还没有人评论哦～");
        adapter.bindToRecyclerView(recyclerView);
        // The inflated view carrying the no-comments text becomes what the adapter shows when it
        // holds no items.
        adapter.setEmptyView(view);

        refreshLayout.a(true);
        refreshLayout.l(true);
        refreshLayout.j(true);
        refreshLayout.q(true);
        refreshLayout.p(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the callback replaces the list rather than
                // appending to it.
                pageIndex = 1;
                loadEvaluates(buildParams(pageIndex));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; onError rolls it back if that page
                // fails.
                pageIndex++;
                loadEvaluates(buildParams(pageIndex));
            }
        });
    }


    private void loadEvaluates(String params) {
        PostRequest<ApiResponse<GoodsEvaluates>> request =
                (PostRequest<ApiResponse<GoodsEvaluates>>) HttpClient.post("https://api.shop.example/teas/api/goods/evaluates")
                .params("params", params, new boolean[0]);
        request.execute(new JsonCallback<ApiResponse<GoodsEvaluates>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<GoodsEvaluates> apiResponse, Call call, Response response) {
                // This local list shadows the field, which is why the field is qualified with
                // GoodsCommentFragment.this below.
                List<GoodsEvaluates.GoodsEvaluate> evaluates = apiResponse.data.getEvaluates();

                // pageIndex is read when the response arrives, so a page-1 result clears the old
                // items before the new ones are added.
                if (pageIndex == 1) {
                    GoodsCommentFragment.this.evaluates.clear();
                }
                // An empty page puts the footer into its no-more-data state instead of finishing
                // load-more normally.
                if (evaluates.size() != 0) {
                    adapter.addData(evaluates);
                    refreshLayout.finishLoadMore(0);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                // For example, if page 3 fails, pageIndex returns to 2 and the next load-more asks
                // for page 3 again. Page 1 is never lowered to 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onAfter(ApiResponse<GoodsEvaluates> apiResponse, Exception exception) {
                super.onAfter(apiResponse, exception);
                // The refresh header is closed here rather than in onSuccess or onError.
                refreshLayout.finishRefresh(0);
            }
        });
    }

    public void refresh() {


    }
}
