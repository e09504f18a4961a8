/*
 * Shows the user's account page: a collapsing header with avatar and name, a row of order
 * shortcuts with count badges, an account summary row and a two-column grid of recommended goods
 * loaded page by page. Login state decides the path: loadData and onResume fetch the user center
 * for signed-in users or set every count to zero for guests, and both routes rebuild the shared
 * item list through buildItems or renewItems. The goods grid is fed by loadMorePushes, which runs
 * when the view is created, on pull-to-refresh, on a refresh broadcast and on load-more at the
 * bottom of the scroll view. pageIndex and totalPage are shared by these calls. The adapter and
 * its header are created in onActivityCreated, so the list builders check meAdapter for null
 * before notifying it.
 */
package lansabex.com.bigteaapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.adapter.MultipleMeItemQuickAdapter;
import lansabex.com.bigteaapp.multiitem.MeItem;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.beans.UserCenter;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.OrderListActivity;
import lansabex.com.bigteaapp.modules.setting.AccountSettingActivity;
import lansabex.com.bigteaapp.utils.SpaceItemDecoration;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.utils.FloatingButtonAnimator;
import lansabex.com.bigteaapp.widgets.ScrollGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as its own app bar offset listener, which fades the toolbar and swaps the large and small
 * avatar, and as the click listener for the order shortcuts in the grid header.
 */
public class MeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * showImage
     */
    private ImageLoader imageLoader;
    /**
     * the  list of morepushes
     */
    private List<MorePush.MorePushsBean> morePushes = new ArrayList<>();
    /**
     * GridLayoutManager Adapter
     */

    private MultipleMeItemQuickAdapter meAdapter;

    /**
     * pageIndex
     */
    private int pageIndex = 1;
    /**
     * totalPages
     */
    private int totalPage = -1;     //总页数
    /**
     * User center request body holding page 1 and size 10; only loadData sets it, for signed-in
     * users, and pull-to-refresh reuses it.
     */
    private String pageParams;

    /**
     * Header holding the order shortcuts, inflated in initBadges and added to the adapter; the
     * five badges below are bound to views inside it.
     */
    private View headerView;
    /**
     * Order counts are kept as strings as the server sends them; updateBadges treats null as "0"
     * and parses the rest as decimal integers.
     */
    private String waitPayCount;
    private String waitSendCount;
    private String waitReceiveCount;
    private String waitEvaluateCount;
    private String accountBalance;
    private String score;
    private int couponCount;
    private String hasDealPwd;
    /**
     * Captured in onCreate; the badges, updateBadges and openOrderList use this value instead of
     * calling getContext again.
     */
    private Context context;
    private QBadgeView payBadge;
    private QBadgeView deliverBadge;
    private QBadgeView receiveBadge;
    private QBadgeView accessBadge;
    private QBadgeView shareBadge;
    private String waitShareCount;
    private int pendingCount;

    /**
     * Grid rows, passed to the adapter's constructor; the methods below edit this same list in
     * place and then notify the adapter. After buildItems, index 0 is the account row (type 1).
     */
    private List<MeItem> items = new ArrayList<>();
    /**
     * Kept so the unread-message broadcast can reach the dot view; it stays null until
     * onCreateView runs.
     */
    private View rootView;


    public MeFragment() {
        imageLoader = new ImageLoader();
    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        // For the unread-message action, the "num" extra is parsed as a decimal integer, so a
        // missing or non-numeric extra makes parseInt throw. A positive count shows the dot and
        // zero or less hides it.
        if (Objects.equals(intent.getAction(), "com.dachasi.app.query.ureadmessage")) {
            String msg_num = intent.getStringExtra("num");
            if (rootView != null) {
                if (Integer.parseInt(msg_num) > 0) {
                    rootView.findViewById(R.id.img_seting_message_dot).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.img_seting_message_dot).setVisibility(View.GONE);
                }
            }

        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.refresh")) {
            LogUtils.log("refresh_me", "start");
            morePushes.clear();
            meRefreshViewHome.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Registers the two actions handled in onActionReceived.
        registerActions(new String[]{"com.dachasi.app.query.ureadmessage", "com.dachasi.app.refresh"});
        // Preloads page 1 only when the fragment is visible, the stored isNew value is non-empty,
        // and that value, parsed as an integer, differs from the app-wide getRefreshMeList value.
        if (getUserVisibleHint() && !TextUtils.isEmpty(UserUtils.getIsNew(getContext())) && TeaApp.getRefreshMeList() != Integer.parseInt(UserUtils.getIsNew(getContext()))) {
            loadMorePushes(1);
        }
    }

    @Override
    protected void loadData() {
        boolean isLoggedIn = UserUtils.isLoggedIn(getContext());
        if (isLoggedIn) {
            pageParams = new JsonParams.Builder()
                    .addParam("page_index", "1")
                    .addParam("page_size", "10")
                    .build()
                    .toJson();
            loadUserCenter(pageParams);
        } else {
            tvLoginMe.setText("登录/注册");
            imgMoreMe.setVisibility(View.VISIBLE);
            imageLoader.loadImage(getContext(), R.mipmap.pic_default_header, imgHeadBigMe);
            waitPayCount = "0";
            waitReceiveCount = "0";
            waitSendCount = "0";
            waitEvaluateCount = "0";
            score = "0";
            couponCount = 0;
            accountBalance = "0.0";
            // Replaces every row, including any loaded goods, with the account row plus rows built
            // from the current morePushes.
            items.clear();
            items.addAll(buildItems());
            meAdapter.notifyDataSetChanged();
        }
    }

    @BindView(R.id.imgBtn_me)
    ImageButton imgBtnMe;
    @BindView(R.id.me_nScroll_view)
    NestedScrollView meNScrollView;
    @BindView(R.id.me_rv_home)
    RecyclerView meRvHome;
    @BindView(R.id.me_refreshView_home)
    SmartRefreshLayout meRefreshViewHome;
    @BindView(R.id.me_appbar)
    AppBarLayout meAppbar;
    @BindView(R.id.me_toolbar)
    LinearLayout meToolbar;
    @BindView(R.id.tv_login_me)
    TextView tvLoginMe;
    @BindView(R.id.img_seting_message)
    ImageView imgSetingMessage;
    @BindView(R.id.img_more_me)
    ImageView imgMoreMe;
    @BindView(R.id.img_seting)
    ImageView imgSeting;
    @BindView(R.id.toolBar_me)
    Toolbar toolBarMe;
    @BindView(R.id.me_image_head)
    ImageView meImageHead;
    @BindView(R.id.me_tv)
    TextView meTv;
    @BindView(R.id.ll_login_me)
    LinearLayout llLoginMe;
    @BindView(R.id.img_head_big_me)
    ImageView imgHeadBigMe;
    @BindView(R.id.me_tv_title)
    TextView meTvTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = (View) inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before any use of the annotated views, starting with meTv on the next
        // line.
        ButterKnife.bind(this, rootView);
        meTv.setVisibility(View.GONE);
        meAppbar.addOnOffsetChangedListener(this);
        // Starts loading page 1 of the goods as soon as the views are bound.
        loadMorePushes(1);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initBadges must run first because it inflates headerView, which is passed to
        // addHeaderView just after.
        initBadges();
        meAdapter = new MultipleMeItemQuickAdapter(items, getContext(), meRvHome);
        meAdapter.addHeaderView(headerView);
        // Uses 20 spans: full-width rows give a value of 20 and goods rows give 10, so goods sit
        // two to a row.
        final ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getContext(),
                20);
        meRvHome.setLayoutManager(gridLayoutManager);
        meAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each row's span is its own value, e.g. a goods row built with 10 takes half of
                // the 20 spans.
                return items.get(position).getValue();
            }
        });
        // Spacing is given in dp and converted to pixels for the current screen density.
        meRvHome.addItemDecoration(new SpaceItemDecoration(null,
                DensityUtils.dp2px(getActivity(), 12f),
                DensityUtils.dp2px(getActivity(), 6.5f),
                DensityUtils.dp2px(getActivity(), 6.5f),
                DensityUtils.dp2px(getActivity(), 12f),
                false));

        meRvHome.setAdapter(meAdapter);
        // With nested scrolling off, the outer NestedScrollView moves the grid, and its listener
        // below detects the bottom for load-more.
        meRvHome.setNestedScrollingEnabled(false);
        meAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only goods rows (type 2) react to taps; they open the goods detail screen with
                // the goods id and extraIsSale set to 0.
                if (((MeItem) adapter.getItem(position)).getItemType() == 2){
                    MorePush.MorePushsBean morePushsBean = ((MeItem) adapter.getItem(position)).getMorePush();
                    Intent intent = new Intent();
                    intent.setClass(getContext(), GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.extraGoodsId, morePushsBean.getGoods_id());
                    intent.putExtra(GoodsDetailActivity.extraIsSale, 0);
                    startActivity(intent);
                }
            }
        });

        meNScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The back-to-top button appears once the scroll view is more than 1500 px down
                // and hides above that.
                if (scrollY > 1500) {
                    FloatingButtonAnimator.showFloatingButton(getContext(), imgBtnMe, meRvHome);
                } else {
                    FloatingButtonAnimator.hideFloatingButton(getContext(), imgBtnMe);
                }

                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, e.g. 5000 − 1800 = 3200. autoLoadMore then triggers onLoadMore below.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    meRefreshViewHome.autoLoadMore();//加载更多
                }
            }
        });

        imgBtnMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back to top resets both scrolling parts: the list position, the scroll view, and
                // then the app bar offset, so the header is shown fully expanded again.
                FloatingButtonAnimator.hideFloatingButton(getContext(), imgBtnMe);
                meRvHome.scrollToPosition(0);
                meNScrollView.scrollTo(0, 0);


                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) meAppbar
                        .getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    // The offset is only written when the app bar is not already at 0.
                    if (topOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
            }
        });

        //下拉刷新，上拉加载更多
        meRefreshViewHome.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, boolean isDragging, float dragRate,
                          int offset, int headerHeight, int maxDragHeight) {
                // Once the refresh header is pulled more than 50 px, the toolbar is hidden so it
                // does not cover the header; it returns when the pull drops back to 50 px or less.
                if (offset > 50) {
                    meToolbar.setVisibility(View.GONE);
                } else {
                    meToolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footerLayout, boolean isDragging, float percent,
                          int offset, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, int headHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter refreshLayout, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footerLayout, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader headerLayout, boolean isDragging) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footerLayout, boolean isDragging) {

            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, int footHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; loadMorePushes wraps it back into the server's page
                // range once totalPage is known.
                pageIndex++;

                loadMorePushes(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // totalPage is set to -1 to mark the page count as unknown, so the next
                // loadMorePushes sends the page number unchanged.
                pageIndex = 1;
                totalPage = -1;
                boolean isLoggedIn = UserUtils.isLoggedIn(getContext());
                if (isLoggedIn) {
                    loadUserCenter(pageParams);
                } else {
                    // Guests have no user center call, so the refresh indicator is closed here;
                    // the goods below still reload for them.
                    meRefreshViewHome.finishRefresh(true);
                }
                loadMorePushes(1);
            }
        });
    }


    /**
     * loading more pushes
     *
     * @param page page
     */
    private void loadMorePushes(int page) {
        // is_last is the page actually sent. It stays 0 while totalPage is unknown (-1) or zero,
        // and in that case page is sent as is.
        int is_last = 0;
        // With a known page count, page is wrapped into 1..totalPage; page % totalPage is always
        // below totalPage, so the second check always holds. E.g. totalPage 3: page 4 sends 1,
        // page 2 sends 2, and page 3 or 6 send 3.
        if (totalPage > 0 && totalPage >= page % totalPage) {
            if (page % totalPage == 0) {
                is_last = totalPage;
            } else {
                is_last = page % totalPage;
            }
        }
        // The local pageParams hides the field of the same name. The is_last flag is "1" only when
        // the sent page equals totalPage, e.g. page 3 of 3. It is also "1" when totalPage is 0,
        // because is_last is then 0 as well.
        String pageParams = new JsonParams.Builder()
                .addParam("page_index", is_last > 0 ? String.valueOf(is_last) : String.valueOf(page))
                .addParam("page_size", "10")
                .addParam("is_last", is_last == totalPage ? "1" : "0")
                .build()
                .toJson();
        HttpClient.post("https://www.shop.example/teas/api/goods/morepush",
                true)
                .params("params", pageParams)
                .execute(new JsonCallback<ApiResponse<MorePush>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<MorePush> data, Call call,
                                          Response response) {
                        // The page count and the goods list come from each response; morePushes is
                        // replaced by this page's goods, not added to.
                        totalPage = data.data.getTotal_page();
                        morePushes = data.data.getMore_pushs();
                        // A first-page response removes every row except the account row, walking
                        // backward so removals do not shift rows still to be checked.
                        if (page == 1) {
                            for (int i = items.size() - 1; i >= 0; i--) {
                                if (items.get(i).getItemType() != 1) {
                                    items.remove(i);
                                }
                            }
                        }
                        // An empty page only closes the load-more footer; a non-empty page is
                        // turned into goods rows and appended.
                        if (morePushes.size() != 0) {
                            if (UserUtils.isLoggedIn(getContext()) && page == 1 && morePushes.size() < 10) {
                                meRefreshViewHome.a(false);
                            } else {
                                meRefreshViewHome.a(true);
                            }
                            // buildMorePushItems turns only this response's goods into rows, so
                            // earlier pages stay in place below the account row.
                            meAdapter.addData(buildMorePushItems());
                            meRefreshViewHome.finishLoadMore(0);
                        } else {
                            meRefreshViewHome.finishLoadMore();
                        }

                        meAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(ApiResponse<MorePush> data, Exception exception) {
                        super.onAfter(data, exception);
                        // onAfter ends the refresh indicator whether the request succeeded or
                        // failed.
                        meRefreshViewHome.finishRefresh(0);
                    }
                });
    }

    /**
     * Builds the grid header and its badges, routing the six order shortcuts to this fragment's
     * onClick. The badges use the field context, so this must run after onCreate.
     */
    private void initBadges() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.me_item_type0, null);
        View noPayView = headerView.findViewById(R.id.layout_noPay_contentView_me);
        View noDeliverView = headerView.findViewById(R.id.layout_noDeliver_contentView_me);
        View noReceiveView = headerView.findViewById(R.id.layout_noReceive_contentView_me);
        View noAccessView = headerView.findViewById(R.id.layout_noAccess_contentView_me);
        View waitShareView = headerView.findViewById(R.id.layout_waitshare_contentView_me);
        View myOrderView = headerView.findViewById(R.id.layout_myOrder_contentView_me);
        noPayView.setOnClickListener(this);
        noDeliverView.setOnClickListener(this);
        noReceiveView.setOnClickListener(this);
        noAccessView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        waitShareView.setOnClickListener(this);
        payBadge = new QBadgeView(context);
        deliverBadge = new QBadgeView(context);
        receiveBadge = new QBadgeView(context);
        accessBadge = new QBadgeView(context);
        shareBadge = new QBadgeView(context);
        // Each badge sits at the top end of its shortcut, with red text, 10 sp size and the same
        // offset. setExactMode(false) lets the badge library cut off large numbers instead of
        // showing them in full.
        payBadge.bindTarget(noPayView)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgeTextColor(Color.RED)
                .setBadgeTextSize(10f, true)
                .setGravityOffset(7f, -3f, true)
                .setExactMode(false);
        deliverBadge.bindTarget(noDeliverView)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgeTextColor(Color.RED)
                .setBadgeTextSize(10f, true)
                .setGravityOffset(7f, -3f, true)
                .setExactMode(false);
        receiveBadge.bindTarget(noReceiveView)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgeTextColor(Color.RED)
                .setBadgeTextSize(10f, true)
                .setGravityOffset(7f, -3f, true)
                .setExactMode(false);
        accessBadge.bindTarget(noAccessView)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgeTextColor(Color.RED)
                .setBadgeTextSize(10f, true)
                .setGravityOffset(7f, -3f, true)
                .setExactMode(false);
        shareBadge.bindTarget(waitShareView)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgeTextColor(Color.RED)
                .setBadgeTextSize(10f, true)
                .setGravityOffset(7f, -3f, true)
                .setExactMode(false);
    }

    /**
     * Refreshes the five order badges from the count fields; buildItems calls it each time the
     * list is rebuilt.
     */
    private void updateBadges() {
        // The type 0 item only collects the counts with null turned into "0"; it is not added to
        // the list.
        MeItem homeItem = new MeItem(0,
                waitPayCount == null ? "0" : waitPayCount,
                waitSendCount == null ? "0" : waitSendCount,
                waitReceiveCount == null ? "0" : waitReceiveCount,
                waitEvaluateCount == null ? "0" : waitEvaluateCount,
                waitShareCount == null ? "0" : waitShareCount,
                20);

        // Four badges are cleared without animation before new numbers are set; the share badge is
        // not cleared here.
        payBadge.hide(false);
        deliverBadge.hide(false);
        receiveBadge.hide(false);
        accessBadge.hide(false);
        // Each non-empty count is parsed as a decimal integer, so a non-numeric value throws
        // NumberFormatException. Values above 9 get the wider circle2_bg background, e.g. 12 uses
        // circle2_bg and 7 uses circle_bg.
        if (UserUtils.isLoggedIn(context)) {
            if (!TextUtils.isEmpty(homeItem.getLine1())) {
                payBadge.setBadgeNumber(Integer.parseInt(homeItem.getLine1())).setExactMode(false);
                if (Integer.parseInt(homeItem.getLine1()) > 9) {
                    payBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle2_bg));
                } else {
                    payBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle_bg));
                }
            }
            if (!TextUtils.isEmpty(homeItem.getLine2())) {
                deliverBadge.setBadgeNumber(Integer.parseInt(homeItem.getLine2()));
                if (Integer.parseInt(homeItem.getLine2()) > 9) {
                    deliverBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle2_bg));
                } else {
                    deliverBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle_bg));
                }
            }
            if (!TextUtils.isEmpty(homeItem.getLine3())) {
                receiveBadge.setBadgeNumber(Integer.parseInt(homeItem.getLine3()));
                if (Integer.parseInt(homeItem.getLine3()) > 9) {
                    receiveBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle2_bg));
                } else {
                    receiveBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle_bg));
                }
            }
            if (!TextUtils.isEmpty(homeItem.getLine4())) {
                accessBadge.setBadgeNumber(Integer.parseInt(homeItem.getLine4()));
                if (Integer.parseInt(homeItem.getLine4()) > 9) {
                    accessBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle2_bg));
                } else {
                    accessBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle_bg));
                }
            }
            if (!TextUtils.isEmpty(homeItem.getLine5())) {
                shareBadge.setBadgeNumber(Integer.parseInt(homeItem.getLine5()));
                if (Integer.parseInt(homeItem.getLine5()) > 9) {
                    shareBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle2_bg));
                } else {
                    shareBadge.setBadgeBackground(context.getResources().getDrawable(R.drawable.circle_bg));
                }
            }

        } else {
            // Guests have all five badges hidden; only the pay badge hides with animation.
            payBadge.hide(true);
            deliverBadge.hide(false);
            receiveBadge.hide(false);
            accessBadge.hide(false);
            shareBadge.hide(false);
        }

    }

    /**
     * With later pages loaded only the header row is renewed, so those pages stay; otherwise the
     * list is rebuilt.
     */
    private void renewItems() {
        // buildItems runs first in both branches, so the badges are always refreshed. E.g. with
        // pageIndex 3 and the account row at index 0, only index 0 is replaced and goods from
        // pages 1 to 3 remain.
        List<MeItem> built = buildItems();
        if (pageIndex > 1 && !items.isEmpty() && items.get(0).getItemType() == 1) {
            items.set(0, built.get(0));
        } else {
            items.clear();
            items.addAll(built);
        }
    }

    /**
     * Builds a full list: the account row, then one goods row per entry in morePushes, then
     * possibly the end row. It also updates the badges as a side effect.
     */
    private List<MeItem> buildItems() {
        List<MeItem> items = new ArrayList<>();
        updateBadges();

        // The account row shows balance, score and coupon count across all 20 spans.
        MeItem homeItem1 = new MeItem(1,
                accountBalance,
                score,
                couponCount,
                20);
        items.add(homeItem1);

        if (morePushes.size() != 0) {
            for (int i = 0; i < morePushes.size(); i++) {
                // Each goods entry is copied field by field into a new bean, so the rows do not
                // share bean objects with morePushes.
                MorePush.MorePushsBean morePushsBean = new MorePush.MorePushsBean();
                morePushsBean.setGoods_name(morePushes.get(i).getGoods_name());
                morePushsBean.setSalePrice(morePushes.get(i).getSalePrice());
                morePushsBean.setGoods_id(morePushes.get(i).getGoods_id());
                morePushsBean.setSale_cnt(morePushes.get(i).getSale_cnt());
                morePushsBean.setMain_img(morePushes.get(i).getMain_img());
                morePushsBean.setIs_self(morePushes.get(i).getIs_self());
                morePushsBean.setIs_pass(morePushes.get(i).getIs_pass());
                morePushsBean.setPrice(morePushes.get(i).getPrice());
                MeItem homeItem = new MeItem(2,
                        morePushsBean,
                        10);
                items.add(homeItem);
            }
            // A signed-in user whose first page holds fewer than 10 goods gets a full-width end
            // row (type 3) after the goods.
            if (UserUtils.isLoggedIn(getContext()) && pageIndex == 1 && morePushes.size() < 10) {
                MeItem homeItem = new MeItem(3, 20);
                items.add(homeItem);
                meRefreshViewHome.a(false);
            }
        }
        // meAdapter is still null before onActivityCreated; in that case the list is only
        // returned.
        if (meAdapter != null) {
            meAdapter.notifyDataSetChanged();
        }
        return items;
    }

    /**
     * Builds goods rows only, with no account or end row, for appending to the existing list in
     * loadMorePushes.
     */
    private List<MeItem> buildMorePushItems() {
        List<MeItem> items = new ArrayList<>();

        if (morePushes.size() != 0) {
            for (int i = 0; i < morePushes.size(); i++) {
                MorePush.MorePushsBean morePushsBean = new MorePush.MorePushsBean();
                morePushsBean.setGoods_name(morePushes.get(i).getGoods_name());
                morePushsBean.setSalePrice(morePushes.get(i).getSalePrice());
                morePushsBean.setGoods_id(morePushes.get(i).getGoods_id());
                morePushsBean.setSale_cnt(morePushes.get(i).getSale_cnt());
                morePushsBean.setMain_img(morePushes.get(i).getMain_img());
                morePushsBean.setIs_self(morePushes.get(i).getIs_self());
                morePushsBean.setIs_pass(morePushes.get(i).getIs_pass());
                morePushsBean.setPrice(morePushes.get(i).getPrice());
                MeItem homeItem = new MeItem(2,
                        morePushsBean,
                        10);
                items.add(homeItem);
            }
        }
        if (meAdapter != null) {
            meAdapter.notifyDataSetChanged();
        }
        return items;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Float scale = Float.valueOf(Math.abs(verticalOffset));
        Float total = Float.valueOf(appBarLayout.getTotalScrollRange());
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        final int abs = Math.abs(verticalOffset);

        // While the bar is partly collapsed, the toolbar background fades from clear to white in
        // step with the offset, e.g. offset 150 of a 300 px range gives alpha 127. The large
        // avatar and login area stay visible.
        if (abs < totalScrollRange) {
            meToolbar.setBackgroundColor(Color.argb((int) (abs / (float) totalScrollRange * 255), 255, 255, 255));
            meTvTitle.setVisibility(View.GONE);
            meImageHead.setVisibility(View.GONE);
            llLoginMe.setVisibility(View.VISIBLE);
            imgHeadBigMe.setVisibility(View.VISIBLE);
        } else if (abs == totalScrollRange) {
            meTvTitle.setVisibility(View.VISIBLE);
            meImageHead.setVisibility(View.VISIBLE);
            if (UserUtils.isLoggedIn(getContext())) {
                imageLoader.loadImage(getContext(), UserPrefs.getIconUrl(getContext()), meImageHead);
            } else {
                imageLoader.loadImage(getContext(), R.mipmap.pic_default_header, meImageHead);
            }
            llLoginMe.setVisibility(View.GONE);
            imgHeadBigMe.setVisibility(View.GONE);
        }
        // The small avatar's click listener is set again on each offset change; it opens account
        // settings when signed in and login otherwise.
        meImageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), AccountSettingActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }


            }
        });

        // Grey icons on a white toolbar are used only when fully collapsed; every other offset
        // uses the normal icons.
        if (abs == totalScrollRange) {
            imgSeting.setImageResource(R.mipmap.icon_setting_grey);
            imgSetingMessage.setImageResource(R.mipmap.icon_seting_message_grey);
            meToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            imgSeting.setImageResource(R.mipmap.icon_setting);
            imgSetingMessage.setImageResource(R.mipmap.icon_seting_message);
        }
        // Pull-to-refresh works only when the app bar is fully expanded, so a downward drag first
        // expands the header.
        if (verticalOffset == 0) {
            meRefreshViewHome.setEnabled(true);
        } else {
            meRefreshViewHome.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLoggedIn = UserUtils.isLoggedIn(getContext());
        if (isLoggedIn) {
            loadData();
        } else {
            tvLoginMe.setText("登录/注册");
            imgMoreMe.setVisibility(View.VISIBLE);
            imageLoader.loadImage(getContext(), R.mipmap.pic_default_header, imgHeadBigMe);
            waitPayCount = "0";
            waitReceiveCount = "0";
            waitSendCount = "0";
            waitEvaluateCount = "0";
            waitShareCount = "0";
            score = "0";
            couponCount = 0;
            accountBalance = "0.0";
            renewItems();
            meAdapter.notifyDataSetChanged();
        }
    }


    /**
     * homepage
     *
     * @param params params
     */
    private void loadUserCenter(final String params) {
        HttpClient.post("https://www.shop.example/teas/api/user/center"
                , true)
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<UserCenter>>(getActivity()) {

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                            tvLoginMe.setText("登录/注册");
                            imgMoreMe.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(getContext(), R.mipmap.pic_default_header, imgHeadBigMe);
                            waitPayCount = "0";
                            waitReceiveCount = "0";
                            waitSendCount = "0";
                            waitEvaluateCount = "0";
                            waitShareCount = "0";
                            score = "0";
                            couponCount = 0;
                            accountBalance = "0.0";
                            items.clear();
                            items.addAll(buildItems());
                            meAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserCenter> data, Call call,
                                          Response response) {
                        // Only code 200 applies the data; any other code shows the server's
                        // message and leaves the page unchanged.
                        if (data.code == 200) {
                            String iconurl = data.data.getIconurl();
                            String name = data.data.getNickname();
                            accountBalance = data.data.getAccount();
                            score = data.data.getScore();
                            couponCount = data.data.getCoupon();
                            waitPayCount = data.data.getWait_pay();
                            waitSendCount = data.data.getWait_send();
                            waitReceiveCount = data.data.getWait_receive();
                            waitEvaluateCount = data.data.getWait_evaluate();
                            waitShareCount = data.data.getWait_share();
                            hasDealPwd = data.data.getHas_dealpwd();
                            data.data.getIs_spread();
                            String isAgency = data.data.getIs_agency();
                            String agencyStatus = data.data.getAgency_status();
                            // commit writes the preferences before returning, so they are saved
                            // before the list and header are rebuilt below.
                            SharedPreferences.Editor sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                            sp.putString("iconurl", iconurl);
                            sp.putString("avatar", iconurl);
                            sp.putString("name", name);
                            sp.putString("mobile", data.data.getMobile());
                            sp.putString("has_deal_pwd", hasDealPwd);
                            sp.putString("is_agency", isAgency);
                            sp.putString("agency_status", agencyStatus);
                            sp.commit();

                            // renewItems rebuilds from the count fields set above, which keeps
                            // loaded goods pages when pageIndex is past 1.
                            renewItems();
                            meAdapter.notifyDataSetChanged();


                            // An icon value containing "http" is used as a full URL; anything else
                            // is treated as a path and given the fixed image base.
                            if (UserPrefs.getIconUrl(getContext()).contains("http")) {
                                imageLoader.loadImage(getContext(), UserPrefs.getIconUrl(getContext()), imgHeadBigMe);
                            } else {
                                imageLoader.loadImage(getContext(), "http://www.shop.example/app/images" + UserPrefs.getIconUrl(getContext()), imgHeadBigMe);
                            }
                            try {
                                // The stored name is URL-decoded as UTF-8; if decoding fails, the
                                // stack trace is printed and the label keeps its previous text.
                                tvLoginMe.setText(URLDecoder.decode(UserPrefs.getUserName(getContext()), "UTF-8"));
                            } catch (UnsupportedEncodingException exception) {
                                exception.printStackTrace();
                            }
                            imgMoreMe.setVisibility(View.GONE);
                            // The user info provider is installed with the stored user id, or "1"
                            // when none is stored.
                            new RongUserInfoManager(getActivity()).installUserInfoProvider(getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userid", "1"));
                        } else {
                            ToastUtils.showShortToastText(getContext(), data.msg);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<UserCenter> data, Exception exception) {
                        super.onAfter(data, exception);
                        meRefreshViewHome.finishRefresh(0);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the offset listener added in onCreateView.
        meAppbar.removeOnOffsetChangedListener(this);
    }

    @OnClick({R.id.img_seting, R.id.img_seting_message, R.id.img_head_big_me, R.id.tv_login_me})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_seting:
                if (UserUtils.isLoggedIn(context)) {
                    intent.setClass(getContext(), AccountSettingActivity.class);
                    startActivity(intent);
                } else {
                    UserUtils.requireLogin(getActivity());
                }

                break;
            case R.id.img_seting_message:
                RongUserInfoManager.openConversationList(getActivity());
                break;

            case R.id.img_head_big_me:
            case R.id.tv_login_me:
                if (UserUtils.isLoggedIn(getContext())) {
                    intent.setClass(getContext(), AccountSettingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_noPay_contentView_me:
                openOrderList(intent, 1);
                break;
            case R.id.layout_waitshare_contentView_me:
                openOrderList(intent, 2);
                break;
            case R.id.layout_noDeliver_contentView_me:
                openOrderList(intent, 3);
                break;
            case R.id.layout_noReceive_contentView_me:
                openOrderList(intent, 4);
                break;
            case R.id.layout_noAccess_contentView_me:
                openOrderList(intent, 5);
                break;
            case R.id.layout_myOrder_contentView_me:
                openOrderList(intent, 0);
                break;
        }
    }

    /**
     * Signed-in users open the order list with the tab index in "extra_tab"; guests are passed to
     * requireLogin instead and the intent is left unused.
     */
    private void openOrderList(Intent intent, int index) {
        if (UserUtils.isLoggedIn(context)) {
            intent.setClass(context, OrderListActivity.class);
            intent.putExtra("extra_tab", index);
            startActivity(intent);
        } else {
            UserUtils.requireLogin(getActivity());
        }
    }
}
