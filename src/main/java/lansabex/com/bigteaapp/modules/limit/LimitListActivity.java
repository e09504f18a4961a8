/*
 * Shows a paged list of flash-sale goods under a countdown header, with pull-to-refresh and
 * load-more. initData sets up the list and its adapter, then requests page 1. The refresh listener
 * resets pageIndex to 1, and the load-more listener raises it before each request. loadLimitList
 * posts the page parameters. On a successful reply it either rebuilds the countdown header and
 * adds goods, or swaps in an ended view; on a rejected or failed request it steps pageIndex back.
 * The title-bar back area closes the screen.
 */
package lansabex.com.bigteaapp.modules.limit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.limit.flashsale.LimitData;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompatLollipop;

public class LimitListActivity extends BaseActivity {
    @BindView(R.id.recyclerView_limit)
    RecyclerView recyclerViewLimit;
    @BindView(R.id.ll_time_limit)
    RelativeLayout llTimeLimit;
    @BindView(R.id.superRefresh_limit)
    SmartRefreshLayout superRefreshLimit;
    /**
     * Holds the activity itself; used wherever a Context is needed for the layout manager,
     * divider, toasts and the countdown view.
     */
    private Context context10 = this;
    private LimitListAdapter adapter;
    /**
     * Backing list handed to the adapter in initData; the callback clears it through
     * LimitListActivity.this.limits, and the adapter appends to it, so both work on this one list.
     */
    private List<LimitData.LimitGoods> limits = new ArrayList<>();
    /**
     * Page last requested: starts at 1, is reset by refresh, is raised by load-more and is stepped
     * back after a failed request so the same page is asked for again.
     */
    private int pageIndex =1;
    /**
     * Time left as computed from the last reply; zero or less selects the ended view.
     */
    private Long countdownMillis;
    @BindView(R.id.title_left_rl)
    RelativeLayout titleLeftRl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_list;
    }

    @Override
    public void initData() {
        //设置状态栏颜色
        StatusBarCompatLollipop.setStatusBarColor(this, getResources().getColor(R.color.red_color));
        //初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(context10);
        recyclerViewLimit.setLayoutManager(layoutManager);
        recyclerViewLimit.setHasFixedSize(false);
        recyclerViewLimit.setFocusable(false);
        recyclerViewLimit.addItemDecoration(new DividerItemDecoration(context10, DividerItemDecoration.VERTICAL));
        // The adapter is built on the limits list itself, so clearing that list and then calling
        // notifyDataSetChanged empties the rows.
        adapter = new LimitListAdapter(R.layout.item_limit_list_rcy, limits);
        recyclerViewLimit.setAdapter(adapter);
        // The first load asks for page 1, matching the starting value of pageIndex.
        loadLimitList(buildPageParams(1));

        //初始化下拉和上拉刷新
        superRefreshLimit.a(true);
        superRefreshLimit.l(true);
        superRefreshLimit.j(true);
        superRefreshLimit.q(true);
        superRefreshLimit.p(true);
        //设置监听器
        superRefreshLimit.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadLimitList(buildPageParams(pageIndex));
            }
        });
        superRefreshLimit.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request, and the callbacks move it back on
                // failure. For example, at page 2 a load-more asks for page 3; on error pageIndex
                // returns to 2, so the next load-more asks for page 3 again.
                pageIndex++;
                loadLimitList(buildPageParams(pageIndex));
            }
        });
    }


    /**
     * Builds the JSON request body; for example, pageIndex 2 gives page_index "2" and page_size
     * "10". Both values are sent as strings, and the page size is fixed at ten.
     */
    private String buildPageParams(int pageIndex) {
        return new JsonParams.Builder()
                .addParam("page_index", String.valueOf(pageIndex))
                .addParam("page_size", "10")
                .build()
                .toJson();
    }

    /**
     * Every outcome of a successful response rebuilds the header area. The outcomes are a
     * running countdown with goods, or an "ended" view.
     */
    private void loadLimitList(String pageParams) {
        PostRequest postRequest=HttpClient.post("https://api.shop.example/shop/api/limit/list",true).params("params",pageParams);
        postRequest.execute(new JsonCallback<ApiResponse<LimitData>>(context) {

            @Override
            @SuppressLint("ResourceType")
            public void onSuccess(ApiResponse<LimitData> result, Call call, Response response) {
                if (result.isSuccess()) {
                     final String curr_time = result.data.getCurr_time();
                    String limit_end = result.data.getLimit_end();
                    // An empty limit_end skips the countdown entirely and takes the else branch
                    // below, which shows the ended view and clears the list.
                    if (!TextUtils.isEmpty(limit_end)) {
                        // Earlier countdown views are removed first, so repeated refreshes or
                        // load-mores do not stack headers.
                        llTimeLimit.removeAllViews();
                        // Both timestamps arrive as strings and are parsed as longs; a non-numeric
                        // value throws NumberFormatException here.
                        countdownMillis = TimeUtils.getCountdownMillis(Long.parseLong(curr_time), Long.parseLong(limit_end));
                        if (countdownMillis <= 0) {
                            //当活动已结束时
                            View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
                            ImageView img_empty = view.findViewById(R.id.empty_img);
                            ImageLoader.loadImage(context, R.mipmap.pic_empty_activity_end, img_empty);
                            TextView tv_empty = view.findViewById(R.id.empty_txt);
                            tv_empty.setText("活动已结束~");
                            // Clearing the shared list before notifying drops any rows already
                            // shown, so only the empty view remains.
                            LimitListActivity.this.limits.clear();
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(view);
                            llTimeLimit.setVisibility(View.GONE);
                        } else {
                            // The countdown view is wrap-content and centred in the header.
                            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView centerView=createCountdownView(countdownMillis);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            centerView.setGravity(Gravity.CENTER);
                            llTimeLimit.addView(centerView, params);
                            llTimeLimit.setVisibility(View.VISIBLE);

                            // This local list shadows the field, so the field is reached through
                            // LimitListActivity.this.
                            List<LimitData.LimitGoods> limits = result.data.getLimits();
                            //下拉刷新时清除数据源
                            if (pageIndex == 1) {
                                // Page 1 replaces the data instead of appending to it, which
                                // covers both the first load and pull-to-refresh.
                                LimitListActivity.this.limits.clear();
                                if (limits.size() <= 0) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
                                    ImageView img_empty = view.findViewById(R.id.empty_img);
                                    ImageLoader.loadImage(context, R.mipmap.pic_empty_activity_end, img_empty);
                                    TextView tv_empty = view.findViewById(R.id.empty_txt);
                                    tv_empty.setText("活动已结束~");
                                    adapter.setEmptyView(view);
                                    llTimeLimit.setVisibility(View.GONE);
                                    superRefreshLimit.a(false);
                                    // Returning here skips addData and the load-more handling
                                    // below, so an empty first page leaves the list empty with the
                                    // ended view shown.
                                    return;
                                }
                            }
                            superRefreshLimit.a(true);
                            // A later page with no goods ends load-more with no more data; a
                            // non-empty page is appended after the rows already shown.
                            if (limits.size() != 0) {
                                adapter.addData(limits);
                                superRefreshLimit.finishLoadMore(0);
                            } else {
                                superRefreshLimit.finishLoadMoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
                        ImageView img_empty = view.findViewById(R.id.empty_img);
                        ImageLoader.loadImage(context, R.mipmap.pic_empty_activity_end, img_empty);
                        TextView tv_empty = view.findViewById(R.id.empty_txt);
                        tv_empty.setText("活动已结束~");
                        LimitListActivity.this.limits.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setEmptyView(view);
                        llTimeLimit.setVisibility(View.GONE);
                        superRefreshLimit.a(false);
                    }
                } else {
                    // A rejected request steps the page back, never below 1, and shows the server
                    // message.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.showShortToastText(context10, result.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Ends a load-more as failed; pull-to-refresh is not finished here but in onAfter.
                superRefreshLimit.finishLoadMore(false);
            }


            @Override
            public void onAfter(ApiResponse<LimitData> apiResponse, Exception e) {
                super.onAfter(apiResponse, e);
                // onSuccess never finishes the pull-to-refresh, so this zero-delay call is what
                // ends it.
                superRefreshLimit.finishRefresh(0);
            }

        });
    }

    private TextView createCountdownView(long countdownMillis) {
        // The header text comes from the remaining time and a pattern with day, hour, minute and
        // second fields. The time fields are drawn in white on the timer_shape drawable, and the
        // rest of the text in grey.
        return CountdownTextBuilder.create(0, context10, countdownMillis, "距离本场结束还有dd天HH时mm分ss秒", R.drawable.timer_shape)
                .setPadding(30, 10, 10, 10)
                .setTimeTextColor(Color.WHITE)
                .setTextSize(36)
                .setTextColor(Color.parseColor("#747474"))
                .build();
    }


    @OnClick(R.id.title_left_rl)
    public void onViewClicked(View view) {
        // Only the title-bar back area is bound to this handler, so any other id falls through to
        // default.
        switch (view.getId()) {
            case R.id.title_left_rl:
                finish();
                break;
            default:
                break;
        }
    }
}
