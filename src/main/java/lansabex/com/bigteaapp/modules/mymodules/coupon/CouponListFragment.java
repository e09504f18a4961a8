/*
 * Shows one tab of the user's coupons, paged ten at a time. The tab index from the arguments is
 * sent as the state filter, so tab 0, 1 and 2 each load their own state. onActivityCreated loads
 * page 1 and sets up the adapter, the empty view, and the refresh and load-more listeners. All of
 * these go through loadCoupons, whose callbacks share pageIndex and the coupons list: page 1
 * replaces the list, later pages append, and failures step the page back. Tapping a coupon, except
 * on tab 2, opens either a shop screen or the coupon's goods list, depending on the coupon's
 * pertain value.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.BaseFragment;
import lansabex.com.bigteaapp.modules.mymodules.coupon.adapter.CouponListAdapter;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.CouponListResponse;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券列表fragment
 */
public class CouponListFragment extends BaseFragment {

    /**
     * Argument key: newInstance writes the tab index under it and onCreate reads it back.
     */
    public static final String EXTRA_TAB = "extra_tab";
    @BindView(R.id.recycler_coupon_list)
    RecyclerView recyclerCouponList;
    @BindView(R.id.smart_coupon_list)
    SmartRefreshLayout smartCouponList;
    Unbinder unbinder;
    private CouponListAdapter couponAdapter;
    /**
     * 1-based page number, shared by the initial load, refresh, load-more and the failure rollback
     * in loadCoupons.
     */
    private int pageIndex = 1;
    private List<CouponListResponse.Coupon> coupons = new ArrayList<>();
    /**
     * Passed unchanged as the state parameter of the request, and also handed to the adapter and
     * checked in the click handler.
     */
    private int tabType;//选择分类
    private boolean isCreated;
    //fragment是否显示
    protected boolean isVisibleToUser;
    /**
     * The tab index goes into the arguments Bundle rather than a field, so it is restored when
     * Android recreates the fragment. A fragment built any other way has no arguments, and
     * onCreate would then fail at getArguments().
     */
    public static CouponListFragment newInstance(int tabType) {
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TAB, tabType);
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabType = getArguments().getInt(EXTRA_TAB);
        isCreated = true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View parentView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views. The callbacks' null
        // checks on smartCouponList depend on this.
        unbinder = ButterKnife.bind(this,parentView);
        return parentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint())
        {
            this.isVisibleToUser = true;
            loadIfReady();
        }else
        {
            this.isVisibleToUser = false;
            onInvisible();
        }

    }

    protected void loadIfReady() {
        if(!isCreated) {
            return;
        }
        if (!isVisibleToUser) {
            return;
        }
        checkAdded();
    }

    private void checkAdded() {
        if (!isAdded()) {
            return;
        }
    }

    private void onInvisible() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-applies the hint once the activity exists, so a tab that is already visible records
        // isVisibleToUser after isCreated is true.
        if (getUserVisibleHint()){
            setUserVisibleHint(true);
        }
        pageIndex = 1;
        //根据type加载不同类型数据
            switch (tabType) {
                case 0:
                    loadCoupons(pageIndex, 0);
                    break;
                case 1:
                    loadCoupons(pageIndex, 1);
                    break;
                case 2:
                    loadCoupons(pageIndex, 2);
                    break;
            }
        recyclerCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new CouponListAdapter(R.layout.item_coupon_list,coupons,tabType);
        recyclerCouponList.setAdapter(couponAdapter);
        // The adapter shows this view whenever its data is empty, which covers an empty first page
        // of any tab.
        View notDataView = LayoutInflater.from(getContext()).inflate(R.layout.empty_coupon_view,null);
        ImageView imgEmpty = notDataView.findViewById(R.id.empty_img);
        ImageLoader.loadImage(getContext(),R.mipmap.pic_empty_coupon,imgEmpty);
        TextView textView = notDataView.findViewById(R.id.empty_txt);
        textView.setText("亲，你还没有此类优惠券哦~");
        couponAdapter.bindToRecyclerView(recyclerCouponList);
        couponAdapter.setEmptyView(notDataView);

        smartCouponList.a(true);
        smartCouponList.l(true);
        smartCouponList.j(true);
        smartCouponList.q(true);
        smartCouponList.p(true);
        smartCouponList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response handler clear coupons before new data is
                // added.
                pageIndex = 1;
                switch (tabType) {
                    case 0:
                        loadCoupons(pageIndex, 0);
                        break;
                    case 1:
                        loadCoupons(pageIndex, 1);
                        break;
                    case 2:
                        loadCoupons(pageIndex, 2);
                        break;
                }

            }
        });
        smartCouponList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. Both the non-success branch and onError step it
                // back to page − 1 if no newer request has changed it in the meantime.
                pageIndex++;
                switch (tabType) {
                    case 0:
                        loadCoupons(pageIndex, 0);
                        break;
                    case 1:
                        loadCoupons(pageIndex, 1);
                        break;
                    case 2:
                        loadCoupons(pageIndex, 2);
                        break;
                }

            }
        });
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Coupons on tab 2 ignore taps. On other tabs, pertain equal to "2" opens the shop
                // with the coupon's shop id; any other value opens CouponGoodsListActivity for
                // that coupon.
                if(tabType != 2){
                    if (coupons.get(position).getPertain().equals("2")){
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ShopActivity.class);
                        intent.putExtra("extra_shopid",coupons.get(position).getShop_id());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), CouponGoodsListActivity.class);
                        intent.putExtra(CouponGoodsListActivity.EXTRA_USER_COUPON_ID, coupons.get(position).getUser_coupon_id());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * page and state are both sent as strings, with a fixed page size of "10".
     */
    private void loadCoupons(final int page, int state) {

        String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .addParam("state", String.valueOf(state)) //0-未使用，1-已使用，2-已过期
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/user/coupon/list")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<CouponListResponse>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<CouponListResponse> couponListResponseApiResponse, Call call, Response response) {
                        // data is dereferenced only after isSuccess(), and is assumed non-null
                        // when the call succeeds.
                        if (couponListResponseApiResponse.isSuccess()) {
                            List<CouponListResponse.Coupon> couponList = couponListResponseApiResponse.data.getCoupons();
                            if (page == 1) {
                                coupons.clear();
                            }
                            // An empty page ends load-more. On page 1 the just-cleared list also
                            // makes the adapter show its empty view.
                            if (couponList.size() != 0) {
                                couponAdapter.addData(couponList);
                                // smartCouponList becomes null once onDestroyView unbinds the
                                // views, and a reply can still arrive after that, so every use
                                // here is guarded.
                                if (smartCouponList != null) {
                                    smartCouponList.finishLoadMore(0);
                                }
                            } else if (smartCouponList != null) {
                                smartCouponList.finishLoadMoreWithNoMoreData();
                            }
                            couponAdapter.notifyDataSetChanged();
                        }else {
                            // Example: load-more requested page 3, and the server reports failure
                            // while pageIndex is still 3, so it drops back to 2 and the next
                            // load-more asks for page 3 again.
                            if (page > 1 && pageIndex == page) {
                                pageIndex = page - 1;
                            }
                            ToastUtils.showShortToastText(getContext(), couponListResponseApiResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The same rollback as the non-success branch. finishLoadMore(false) stops
                        // the footer spinner and marks the load as failed.
                        if (page > 1 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        if (smartCouponList != null) {
                            smartCouponList.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<CouponListResponse> couponListResponseApiResponse, Exception e) {
                        super.onAfter(couponListResponseApiResponse, e);
                        if (smartCouponList != null) {
                            // The refresh indicator is finished here rather than in onSuccess or
                            // onError.
                            smartCouponList.finishRefresh(0);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the network callbacks check smartCouponList for
        // null.
        unbinder.unbind();
    }
}
