/*
 * Builds and drives the home screen: a header that changes look as the app bar collapses, an image
 * carousel, and a 30-column grid of mixed rows built from one home request plus paged follow-up
 * requests for more pushed goods. Every server answer lands in the shared list fields, and
 * buildHomeItems rebuilds the row list from them before the adapter is notified. loadHomeData
 * replaces all sections, while loadMorePush appends goods and remembers the server's total page
 * count so later page numbers can wrap. Pull-to-refresh, scrolling to the bottom and a few
 * broadcasts start those requests. Scan, message, search, carousel and row taps each open another
 * screen.
 */
package lansabex.com.bigteaapp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.adapter.MultipleHomeItemQuickAdapter;
import lansabex.com.bigteaapp.beans.HomeData;
import lansabex.com.bigteaapp.beans.ClassFirstLevel;
import lansabex.com.bigteaapp.modules.limit.flashsale.LimitData;
import lansabex.com.bigteaapp.modules.groupbuy.model.GroupBuyListData;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.beans.RecommendData;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.InterestLablesActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.chat.ConversationListActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.UserCouponResponse;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.search.SearchActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.multiitem.HomeItem;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.FloatingButtonAnimator;
import lansabex.com.bigteaapp.utils.HomeNetworkImageHolderView;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.SpaceItemDecoration;
import lansabex.com.bigteaapp.utils.StatusBarUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.BannerCouponDialog;
import lansabex.com.bigteaapp.zxing.activity.CaptureActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Needs the hosting activity to be MainActivity, because category taps call switchToTab, which
 * throws otherwise. The bound views and the adapter must exist before any network callback runs,
 * since every callback writes to them.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @BindView(R.id.head_img_scan)
    ImageView headImgScan;
    @BindView(R.id.head_img_message)
    ImageView headImgMessage;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.head_tv_search)
    TextView headTvSearch;
    @BindView(R.id.head_search_rr)
    LinearLayout headSearchRr;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Becomes true after the first successful home response, and stays true. Until then,
     * setUserVisibleHint does nothing.
     */
    private boolean dataLoaded;

    private List<String> bannerImages = new ArrayList<>();
    private List<HomeData.AdpicsBean> adPics = new ArrayList<>();//广告图
    /**
     * Stays 0 until a home response carries a non-empty end time. buildHomeItems shows the
     * flash-sale rows only when it is above 0.
     */
    private long countdownMillis = 0L;//限时抢购剩余时间
    private String limitEndTime = "";//限时抢购结束时间
    private List<LimitData.LimitGoods> limits = new ArrayList<>();//限时抢购列表
    private List<RecommendData.RecommendsBean> recommends = new ArrayList<>();
    private List<MorePush.MorePushsBean> morePushs = new ArrayList<>();
    private List<HomeItem> homeItems = new ArrayList<>();
    /**
     * The same value 0 is the camera permission request code and is checked again in
     * onRequestPermissionsResult.
     */
    private int cameraRequestCode = 0;
    private List<HomeData.CarouselsBean> carousels = new ArrayList<>();//轮播图
    private List<GroupBuyListData.GroupBuyItem> groupBuys = new ArrayList<>();//团购
    private List<DiscountGroupBuyResponse.GroupItem> groups = new ArrayList<>();
    /**
     * The last morePushs page loaded. A refresh resets it to 1. The footer item 9 and the
     * refresh flag in loadHomeData only apply while it is still 1.
     */
    private int pageIndex = 1;
    /**
     * Set from every more-push response. It stays -1 until the first one, so loadMorePush sends
     * page numbers unchanged until then.
     */
    private int totalPage = -1;
    private List<ClassFirstLevel.CategoryBean> categories = new ArrayList<>();

    /**
     * Kept in a field so that loadData can remove this exact instance before adding it again.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Works on the absolute offset. 0 means fully expanded, and the total scroll range
            // means fully collapsed.
            int abTotalScrollRange = appBarLayout.getTotalScrollRange();
            int offset = Math.abs(verticalOffset);
            if (offset <= abTotalScrollRange) {
                // The header's white alpha grows with the collapse. With a range of 300 and an
                // offset of 150, 150 / 300 * 255 gives 127, so it is about half opaque.
                headSearchRr.setBackgroundColor(Color.argb((int) ((float) offset / abTotalScrollRange * 255f), 255, 255, 255));
            }
            // Only exact full collapse switches to the grey icons and search field. Any partial
            // offset restores the light set.
            if (offset == abTotalScrollRange) {
                headImgScan.setImageResource(R.mipmap.icon_scan_grey);
                headImgMessage.setImageResource(R.mipmap.icon_message_grey);
                rlSearchBar.setBackground(getResources().getDrawable(R.drawable.et_grey_search_style));
                headTvSearch.setTextColor(getResources().getColor(R.color.text_other_login_color));
            } else {
                headImgScan.setImageResource(R.mipmap.icon_scan);
                headImgMessage.setImageResource(R.mipmap.icon_message);
                rlSearchBar.setBackground(getResources().getDrawable(R.drawable.et_bg_search_style));
                headTvSearch.setTextColor(getResources().getColor(R.color.text_other_login_color));
            }
            //关闭或打开下拉刷新
            if (verticalOffset == 0) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded, so that the
                // pull and the collapse gestures do not compete.
                refreshViewHome.setEnabled(true);
            } else {
                refreshViewHome.setEnabled(false);
            }
        }
    };


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.refreshView_home)
    SmartRefreshLayout refreshViewHome;
    @BindView(R.id.imgBtn_home)
    ImageButton imgBtnHome;
    @BindView(R.id.n_scroll_view)
    NestedScrollView nScrollView;

    private View rootView;
    private MultipleHomeItemQuickAdapter homeAdapter;
    private ImageView refreshHeadImage;
    private AnimationDrawable refreshAnimation;
    private int statusBarHeight;

    /**
     * The unread-count broadcast shows or hides the message dot. The other two broadcasts reload
     * the whole home screen, or only the first page of pushed goods.
     */
    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        if (Objects.equals(intent.getAction(), "com.dachasi.app.query.ureadmessage")) {
            try {
                // Integer.parseInt throws when the "num" extra is missing or not a number. The
                // catch leaves the dot as it was in that case.
                int i = Integer.parseInt(intent.getStringExtra("num"));
                if (i > 0) {
                    rootView.findViewById(R.id.head_img_message_dot).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.head_img_message_dot).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.count.down.home")) {
            loadHomeData();

        } else if (Objects.equals(intent.getAction(), "com.dachasi.app.check.prize.refresh.list")) {
            // Asks for page 1 without clearing morePushs first, so the returned goods are appended
            // to the list already held.
            loadMorePush(1);

        }
    }

    /**
     * When the page becomes visible again after data has loaded, this compares the app-wide home
     * flag with the stored is_new value. If they differ, it reloads the first more-push page and
     * then syncs the flag, so the reload happens once per change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (dataLoaded) {
                // Integer.parseInt throws if the stored value is not a decimal integer.
                int isNew = Integer.parseInt(UserUtils.getIsNew(getContext()));
                if (TeaApp.getRefreshHomeList() != isNew) {
                    loadMorePush(1);
                    TeaApp.setRefreshHomeList(Integer.parseInt(UserUtils.getIsNew(getContext())));
                }
            }
        }
    }

    /**
     * Turns off pull-to-refresh until the offset listener sees the app bar fully expanded.
     */
    @Override
    protected void loadData() {
        refreshViewHome.setEnabled(false);
        // Removing first means that repeated loadData calls keep exactly one registration of the
        // listener.
        appbar.removeOnOffsetChangedListener(offsetListener);
        appbar.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before initViews, because it resizes tv and starts a request whose
        // callback writes to the bound views.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Registers for the check-prize and refresh actions. onActionReceived handles the first of
        // these by reloading page 1 of pushed goods.
        registerActions(new String[]{"com.dachasi.app.check.prize.refresh.list", "com.dachasi.app.refresh"});
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // From API 21 the tv view becomes a spacer as tall as the status bar. Below 21 it is
        // hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

            // For API 21 to 23 on one manufacturer, the spacer also gets a translucent status
            // colour.
            if (Build.VERSION.SDK_INT <= 23 && android.os.Build.MANUFACTURER.contains("vivo")) {
                tv.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent_status));
            }

        } else {
            tv.setVisibility(View.GONE);
        }
        // Starts the home request while the view is still being created. The grid and adapter are
        // only set up later, in onActivityCreated.
        loadHomeData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist before the grid, banner and listeners
        // are attached to them.
        initHomeList();
    }


    /**
     * 初始化添加主页列表信息
     */
    @SuppressWarnings("ALL")
    private void initHomeList() {
        // Fills homeItems before the adapter is created. Rows 1 and 2 are always present, even
        // while every data list is still empty.
        buildHomeItems();

        //初始化主页列表
        homeAdapter = new MultipleHomeItemQuickAdapter(homeItems, getContext(), rvHome, (AppCompatActivity) getActivity());
        // 30 columns let each row take the whole width or a share of it. The items built in
        // buildHomeItems pass either 30 or 15.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 30);
        rvHome.setLayoutManager(manager);
        //每个item占用的列数
        homeAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Reads the field list by position. buildHomeItems must therefore refill this same
                // list object, never replace it, or spans and positions would drift apart.
                return homeItems.get(position).getValue();
            }
        });
        //设置添加每个item之间的间隔距离
        rvHome.addItemDecoration(new SpaceItemDecoration(homeItems,
                DensityUtils.dp2px(getActivity(), 12),
                DensityUtils.dp2px(getActivity(), 6.5f),
                DensityUtils.dp2px(getActivity(), 6.5f),
                DensityUtils.dp2px(getActivity(), 12),
                true));
        // The RecyclerView sits inside the NestedScrollView, which does the scrolling. The scroll
        // listener below also relies on that outer view's positions.
        rvHome.setNestedScrollingEnabled(false);
        rvHome.setAdapter(homeAdapter);

        // Inflated against the content view only to get layout params. With attachToRoot false, it
        // is not added to that view.
        refreshHeadImage = (ImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.refresh_head_view,
                        (ViewGroup) getActivity().findViewById(android.R.id.content), false)
                .findViewById(R.id.img_head_view);
        refreshHeadImage.setImageResource(R.drawable.view_refresh_list);
        // The cast holds only while view_refresh_list is an animation-list drawable.
        refreshAnimation = (AnimationDrawable) refreshHeadImage.getDrawable();
        rlSearchBar.setOnClickListener(this);

        // Category taps carry a string from "1" to "5", which maps to the same tab index. Any
        // other string is ignored.
        homeAdapter.setOnSetListener(new MultipleHomeItemQuickAdapter.OnTeaCategoryClickListener() {
            @Override
            public void onClick(String which) {
                if (which.equals("1"))
                    switchToTab(1);
                else if (which.equals("2"))
                    switchToTab(2);
                else if (which.equals("3"))
                    switchToTab(3);
                else if (which.equals("4"))
                    switchToTab(4);
                else if (which.equals("5"))
                    switchToTab(5);

            }
        });

        // The banner is bound to bannerImages here, and loadHomeData later refills that same list.
        initBanner();
        refreshViewHome.l(false);
        refreshViewHome.h(false);
        //监听刷新和加载更多
        refreshViewHome.setOnMultiPurposeListener(new OnMultiPurposeListener() {


            // A refresh resets the page and reloads everything. The home response replaces
            // morePushs as a whole instead of appending to it.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadHomeData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting, because the home data already supplies page 1.
                // After a reset the first call asks for page 2 and the next for page 3.
                pageIndex++;
                loadMorePush(pageIndex);
            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int offset, int headerHeight) {

            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Hides the search header once the refresh header has been pulled more than 50 px,
                // so the two do not overlap.
                if (offset > 50) {
                    headSearchRr.setVisibility(View.GONE);
                } else {
                    headSearchRr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging) {

            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean isDragging) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {

            }
        });

        // Handles two jobs from the outer scroll position: the back-to-top button, and loading
        // more at the bottom.
        nScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.log("scrollY", "onScrolled: --->>" + scrollY);

                LogUtils.log("oldScrollY", "onScrolled: --->>" + oldScrollY);
                // The button appears once the user has scrolled past 1500 px and hides again above
                // that point.
                if (scrollY > 1500) {
                    FloatingButtonAnimator.showFloatingButton(getContext(), imgBtnHome, rvHome);
                } else {
                    FloatingButtonAnimator.hideFloatingButton(getContext(), imgBtnHome);
                }
                View contentView = v.getChildAt(0);
                // The largest scroll is the content height minus the viewport height. For example,
                // 5000 - 1800 = 3200, and load-more fires only when scrollY equals exactly 3200.
                int maxScrollY = contentView.getMeasuredHeight() - v.getMeasuredHeight();
                if (scrollY == maxScrollY) {
                    refreshViewHome.autoLoadMore();
                }
            }
        });

        imgBtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls both the list and the outer view to the top. This alone leaves a
                // collapsed app bar collapsed.
                FloatingButtonAnimator.hideFloatingButton(getContext(), imgBtnHome);
                rvHome.scrollToPosition(0);
                nScrollView.scrollTo(0, 0);
                // Resets the AppBarLayout behaviour offset to 0 so the bar shows fully expanded
                // again. Anything other than an AppBarLayout.Behavior is left alone.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }

                }
            }
        });

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 7 rows react to taps. These are the rows that buildHomeItems builds
                // with a single MorePush bean.
                int itemType = ((HomeItem) adapter.getItem(position)).getItemType();
                switch (itemType) {
                    case 7:
                        MorePush.MorePushsBean morePushsBean = ((HomeItem) adapter.getItem(position)).getMorePush();
                        Intent intent = new Intent();
                        intent.setClass(getContext(), GoodsDetailActivity.class);
                        // Opens the goods detail for that goods id, passing 0 as the sale extra.
                        intent.putExtra(GoodsDetailActivity.extraGoodsId, morePushsBean.getGoods_id());
                        intent.putExtra(GoodsDetailActivity.extraIsSale, 0);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Requests one page of 10 pushed goods and appends the result to morePushs. Page numbers above
     * the known total wrap around, so loading more keeps cycling through the pages.
     */
    private void loadMorePush(int pageNumber) {
        //页码超过总页数时按总页数取余循环
        int pageIndex = 0;
        // With totalPage 3: page 4 gives 4 % 3 = 1, so page 1 is sent; page 6 gives 0, so page 3
        // is sent. While totalPage is not positive (-1 before the first answer, or 0), pageIndex
        // stays 0 and pageNumber is sent as is.
        if (totalPage > 0 && totalPage >= pageNumber % totalPage) {
            // A remainder of 0 maps to the last page, not to page 0.
            if (pageNumber % totalPage == 0)
                pageIndex = totalPage;
            else
                pageIndex = pageNumber % totalPage;
        }

        // is_last is "1" only when the wrapped page equals totalPage. With totalPage 3, page 3 or
        // page 6 sends page 3 with is_last "1", and page 2 sends is_last "0".
        String params = new JsonParams.Builder()
                .addParam("page_index", pageIndex > 0 ? String.valueOf(pageIndex) : String.valueOf(pageNumber))
                .addParam("page_size","10")
                .addParam("is_last",pageIndex == totalPage ? "1" : "0")
                .build().toJson();

        PostRequest getMorePush = HttpClient.post("https://www.shop.example/teas/api/goods/morepush", true)
                .params("params", params);
        getMorePush
                .execute(new JsonCallback<ApiResponse<MorePush>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<MorePush> response, Call call, Response response2) {
                        // Reads response.data without checking isSuccess, unlike loadHomeData.
                        List<MorePush.MorePushsBean> morePush_s = response.data.getMore_pushs();
                        // Stored before use, so the next call wraps against the latest total.
                        totalPage = response.data.getTotal_page();
                        for (int i = 0; i < morePush_s.size(); i++) {
                            // Each bean is rebuilt with eight fields copied over. Fields not
                            // listed here are not carried into morePushs.
                            MorePush.MorePushsBean morePush = new MorePush.MorePushsBean();
                            morePush.setGoods_name(morePush_s.get(i).getGoods_name());
                            morePush.setSalePrice(morePush_s.get(i).getSalePrice());
                            morePush.setGoods_id(morePush_s.get(i).getGoods_id());
                            morePush.setSale_cnt(morePush_s.get(i).getSale_cnt());
                            morePush.setMain_img(morePush_s.get(i).getMain_img());
                            morePush.setIs_pass(morePush_s.get(i).getIs_pass());
                            morePush.setIs_self(morePush_s.get(i).getIs_self());
                            morePush.setPrice(morePush_s.get(i).getPrice());
                            morePushs.add(morePush);
                        }
                        // Rows are rebuilt only when the page brought goods. Both branches end the
                        // load-more state with no delay.
                        if (morePush_s.size() != 0) {
                            buildHomeItems();
                            refreshViewHome.finishLoadMore(0);
                        } else {
                            refreshViewHome.finishLoadMore(0);
                        }
                        homeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(ApiResponse<MorePush> response, Exception e) {
                        super.onAfter(response, e);
                        // onAfter runs on success and failure alike. It also ends a refresh,
                        // because loadMorePush(1) can run while a refresh is showing.
                        refreshViewHome.finishRefresh(0);
                    }
                });
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        // Loads every home section in one request. It runs at start-up, on pull-to-refresh and on
        // the countdown broadcast.
        HttpClient.post("https://www.shop.example/teas/api/goods/index", true)
                .execute(new JsonCallback<ApiResponse<HomeData>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<HomeData> response, Call call, Response response2) {
                // A reply without success leaves every list as it was and only logs the code and
                // shows the message.
                if (response.isSuccess()) {
                    dataLoaded = true;
                    // carousels and bannerImages are cleared and refilled in place, because
                    // onItemClick indexes carousels and the banner was given bannerImages. The
                    // other sections are simply replaced.
                    carousels.clear();
                    carousels.addAll(response.data.getCarousels());
                    if (bannerImages.size() != 0)
                        bannerImages.clear();
                    for (int i = 0; i < carousels.size(); i++) {
                        String bannerUrl = carousels.get(i).getAd_pic();
                        bannerImages.add(bannerUrl);
                    }
                    // Tells the banner that its bound image list has changed.
                    banner.notifyDataSetChanged();
                    categories = response.data.getCategory();
                    adPics = response.data.getAdpics();
                    groups = response.data.getGroup();
                    String systemTime = response.data.getCurr_time();
                    limitEndTime = response.data.getLimit_end();
                    String isNew = response.data.getIs_new();
                    // The server's is_new value is copied into seven app-wide refresh flags.
                    // setUserVisibleHint later compares the home flag against the saved copy
                    // below.
                    TeaApp.setRefreshHomeList(Integer.parseInt(isNew));
                    TeaApp.setRefreshCollectList(Integer.parseInt(isNew));
                    TeaApp.setRefreshMeList(Integer.parseInt(isNew));
                    TeaApp.setRefreshSearchBrandList(Integer.parseInt(isNew));
                    TeaApp.setRefreshSearchGoodsList(Integer.parseInt(isNew));
                    TeaApp.setRefreshShopcartList(Integer.parseInt(isNew));
                    TeaApp.setRefreshShopList(Integer.parseInt(isNew));
                    // commit writes the preference before returning, so the value is stored before
                    // the reads that follow.
                    SharedPreferences pref = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("is_new", isNew);
                    editor.commit();
                    // A new user (is_new "1", AppConstants.IS_NEW) is asked for the tea categories they like.
                    if ("1".equals(isNew)) startActivity(new Intent(getContext(), InterestLablesActivity.class));
                    // When the end time is empty, countdownMillis keeps its old value. Both times
                    // must be numeric strings for Long.parseLong.
                    if (!TextUtils.isEmpty(limitEndTime)) {
                        countdownMillis = TimeUtils.getCountdownMillis(Long.parseLong(systemTime), Long.parseLong(limitEndTime));
                    }
                    limits = response.data.getLimits();
                    groupBuys = response.data.getGroupbuy();
                    recommends = response.data.getRecommends();
                    // Replaces the list instead of appending to it, which drops any pages added by
                    // load-more.
                    morePushs = response.data.getMore_pushs();
                    // Uses the same test as the footer in buildHomeItems. A logged-in user on page
                    // 1 with 7 goods takes the first branch, while 10 goods or a logged-out user
                    // take the second.
                    if (UserUtils.isLoggedIn(getContext()) && pageIndex == 1 && morePushs.size() < 10) {
                        refreshViewHome.a(false);
                    } else {
                        refreshViewHome.a(true);
                    }
                    // The rows are rebuilt from all the fields set above, then the adapter is told
                    // about the change.
                    buildHomeItems();
                    homeAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.log("code555", "" + response.code);
                    ToastUtils.showShortToastText(getContext(), response.msg);
                }
            }

            @Override
            public void onAfter(ApiResponse<HomeData> response, Exception e) {
                super.onAfter(response, e);
                // Ends the refresh indicator whether the request succeeded, failed or threw.
                refreshViewHome.finishRefresh(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_bar:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // Opens search with an empty name extra.
                intent.putExtra("extra_name", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Two indicator images, one for the unselected dot and one for the selected dot.
        int[] page_indicatorId = new int[]{R.mipmap.hui_indicator, R.mipmap.white_indicator};
        // Pages are built from bannerImages, and taps go to onItemClick(int) on this fragment.
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new HomeNetworkImageHolderView(itemView, getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, bannerImages)
                .setPageIndicator(page_indicatorId)
                .setOnItemClickListener(this)
                .startTurning(3000L)//自动翻页，设置翻页时间
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // The banner flips every 3000 ms until onDestroy stops it.
        banner.setPointViewVisible(true);
    }

    @OnClick({R.id.head_img_scan, R.id.head_img_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img_scan:
                // A fast repeated tap is ignored.
                if (ClickUtils.isFastClick()) {

                } else {
                    Intent intent = new Intent();
                    // From API 23 the camera permission is checked at run time. Without it, the
                    // request is made and the scanner starts from onRequestPermissionsResult
                    // instead.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                        } else {
                            intent.setClass(getContext(), CaptureActivity.class);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        intent.setClass(getContext(), CaptureActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.head_img_message:
                // Opens the conversation list for a logged-in user and the login screen otherwise.
                if (UserUtils.isLoggedIn(getContext())) {
                    startActivity(new Intent(getActivity(), ConversationListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // grantResults can be empty when the request is interrupted, so both the length and
            // the first result are checked before the scanner starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setClass(getContext(), CaptureActivity.class);
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(getContext(), "请授予相机权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner result is read only for request code 0 with result code 0 and non-null data.
        if (resultCode == 0) {
            if (requestCode == 0) {
                if (data != null) {
                    String content = data.getStringExtra("result");
                    Intent intent = new Intent();
                    // A 16-character result starting with "2" opens goods, and one starting with
                    // "1" opens a shop. In both cases the id is the remaining 15 characters.
                    if (content.length() == 16 && content.substring(0, 1).equals("2")) {
                        intent.setClass(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra(GoodsDetailActivity.extraGoodsId, content.substring(1));
                        getActivity().startActivity(intent);
                    } else if (content.length() == 16 && content.substring(0, 1).equals("1")) {
                        intent.setClass(getActivity(), ShopActivity.class);
                        intent.putExtra("extra_shopid", content.substring(1));
                        getActivity().startActivity(intent);
                    } else if (content.substring(0, 1).equals("4")) {
                        intent.setClass(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_spell");
                        intent.putExtra(GoodsDetailActivity.extraGroupId, content.substring(1, content.length()));
                        getActivity().startActivity(intent);
                    } else {
                        // Any other content gets the no-response toast.
                        Toast.makeText(getActivity(), R.string.qrcode_noresponse, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Handles banner taps by position in carousels, and the ad_type chooses where to go. "1"
     * treats relate as a web URL, "2" as a shop id, "3" as a goods id, and "5" opens the limit
     * list. "6" claims a coupon, and any other type does nothing.
     */
    @Override
    public void onItemClick(int position) {
        String relateAdtype = carousels.get(position).getAd_type();
        Intent intent = new Intent();
        String id = carousels.get(position).getRelate();
        if (relateAdtype.equals("1")) {
            intent.setClass(getContext(), WebViewActivity.class);
            intent.putExtra("extra_url", id);
            startActivity(intent);
        } else if (relateAdtype.equals("2")) {
            intent.setClass(getContext(), ShopActivity.class);
            intent.putExtra("extra_shopid", id);
            startActivity(intent);
        } else if (relateAdtype.equals("3")) {
            intent.setClass(getContext(), GoodsDetailActivity.class);
            intent.putExtra(GoodsDetailActivity.extraGoodsId, id);
            startActivity(intent);
        } else if (relateAdtype.equals("5")) {
            intent.setClass(getContext(), LimitListActivity.class);
            intent.putExtra(GoodsDetailActivity.extraGoodsId, id);
            startActivity(intent);
        }else if (relateAdtype.equals("6")) {
            // The coupon type uses ad_id, not relate.
            receiveAdCoupon(carousels.get(position).getAd_id());
        }
    }

    /**
     * Claims the coupons tied to a banner ad. On success, it shows the returned coupons in a
     * dialog.
     */
    private void receiveAdCoupon(String ad_id){

        String param = new JsonParams.Builder()
                .addParam("ad_id", ad_id)
                .build().toJson();

        PostRequest receiveAdCoupon = HttpClient.post("https://www.shop.example/teas/api/user/coupon/advertReceive").params("params", param);
        receiveAdCoupon.execute(new JsonCallback<ApiResponse<UserCouponResponse>>(getContext()) {

            @Override
            public void onSuccess(ApiResponse<UserCouponResponse> response, Call call, Response response2) {
                List<UserCouponResponse.UserCoupon> mUserCouponList = response.data.getUserCouponList();
                BannerCouponDialog bannerCouponDialog = new BannerCouponDialog(getActivity(),mUserCouponList);
                bannerCouponDialog.show();
            }
        });
    }

    /**
     * Rebuilds the grid rows in a fixed order from the current fields. Optional sections are added
     * only when their data is present.
     */
    private void buildHomeItems() {

        // Cleared in place, because both the adapter and the span lookup use this same list
        // object.
        homeItems.clear();
        homeItems.add(new HomeItem(1, categories, 30));
        homeItems.add(new HomeItem(2, adPics, groups, 30));
        // The flash-sale header and list need both a non-empty end time and a positive countdown.
        if (!TextUtils.isEmpty(limitEndTime) && countdownMillis > 0) {
            homeItems.add(new HomeItem(3, String.valueOf(countdownMillis), "限时抢购", 30));
            homeItems.add(new HomeItem(4, limits, 30));
        }
        if (groupBuys.size() != 0) {
            homeItems.add(new HomeItem(10, 30));
            homeItems.add(new HomeItem(11, groupBuys, 30));
        }
        // Adds one type 8 header, then one type 5 row for each recommend entry.
        if (recommends.size() != 0) {
            homeItems.add(new HomeItem(8, 30));
            for (int i = 0; i < recommends.size(); i++) {
                // Only ad_pic, ad_type, relate and each goods item's gid and goods_pic are copied
                // into the row beans.
                RecommendData.RecommendsBean recommends_s = new RecommendData.RecommendsBean();
                recommends_s.setAd_pic(recommends.get(i).getAd_pic());
                recommends_s.setAd_type(recommends.get(i).getAd_type());
                recommends_s.setRelate(recommends.get(i).getRelate());
                List<RecommendData.RecommendsBean.GoodslistsBean> goodslists = new ArrayList<>();
                for (int j = 0; j < recommends.get(i).getGoodslists().size(); j++) {

                    RecommendData.RecommendsBean.GoodslistsBean goodslist = new RecommendData.RecommendsBean.GoodslistsBean();
                    goodslist.setGid(recommends.get(i).getGoodslists().get(j).getGid());
                    goodslist.setGoods_pic(recommends.get(i).getGoodslists().get(j).getGoods_pic());
                    goodslists.add(goodslist);

                }
                recommends_s.setGoodslists(goodslists);
                homeItems.add(new HomeItem(5, recommends_s, 30));
            }
        }
        if (morePushs.size() != 0) {
            homeItems.add(new HomeItem(6, 30));

            // These are the only rows built with 15 instead of 30.
            for (int i = 0; i < morePushs.size(); i++) {
                MorePush.MorePushsBean morePush_s = new MorePush.MorePushsBean();
                morePush_s.setGoods_name(morePushs.get(i).getGoods_name());
                morePush_s.setSalePrice(morePushs.get(i).getSalePrice());
                morePush_s.setGoods_id(morePushs.get(i).getGoods_id());
                morePush_s.setSale_cnt(morePushs.get(i).getSale_cnt());
                morePush_s.setMain_img(morePushs.get(i).getMain_img());
                morePush_s.setIs_pass(morePushs.get(i).getIs_pass());
                morePush_s.setIs_self(morePushs.get(i).getIs_self());
                morePush_s.setPrice(morePushs.get(i).getPrice());
                homeItems.add(new HomeItem(7, morePush_s, 15));
            }
            // The type 9 footer is added only for a logged-in user, on page 1, with fewer than 10
            // goods.
            if (UserUtils.isLoggedIn(getContext()) && pageIndex == 1 && morePushs.size() < 10) {
                homeItems.add(new HomeItem(9, 30));
            }
            // Only this branch notifies the adapter. The callers notify again after calling this
            // method.
            homeAdapter.notifyDataSetChanged();
        }
        nScrollView.setSmoothScrollingEnabled(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-flipping started in initBanner.
        banner.stopTurning();
    }

    private void switchToTab(int position) {
        // Throws instead of ignoring the tap when the host is not MainActivity.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).selectClassifyTab(position);
        else
            throw new RuntimeException("activity 错误");
    }


}
