/*
 * Shows the outcome of one discount group-buy order and, below it, a paged list of other group
 * buys the user can join. initData reads the order id from the launching Intent, starts the detail
 * request and the first list page, and builds a header view that sits above the list inside the
 * same adapter. loadRecordDetail fills that header: a title and message per group state, a
 * countdown while the group is open, avatars for joined members padded with blank seats up to the
 * target size, and the invite button. loadGroupList appends pages as the user loads more, and
 * pageIndex is the page counter shared by the listener and the request callbacks.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.adapter.DiscountGroupResultMoreRecommenAdapter;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.GroupRecordData;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.RecyclerAdapter;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.utils.ContextUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣拼团结果页
 */
public class DiscountGroupResultActivity extends BaseActivity {
    /**
     * Intent extra key for the order id; initData reads it as a String and sends it as order_id in
     * the detail request.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";//订单ID
    @BindView(R.id.recycler_more_discount_recommend)
    RecyclerView recyclerMoreDiscountRecommend;
    @BindView(R.id.refresh_discount_recommend)
    SmartRefreshLayout refreshDiscountRecommend;

    /**
     * Adapter for the recommended group list; it also carries headerView as its header, so the
     * result summary scrolls together with the list.
     */
    private DiscountGroupResultMoreRecommenAdapter recommendAdapter;
    private View headerView;

    private RecyclerView memberRecyclerView;
    private TextView resultText;
    private LinearLayout timeLayout;
    private Button inviteButton;

    /**
     * Next page to request; starts at 1, is incremented by the load-more listener before each
     * request, and is stepped back when that later page fails, so a retry asks for the same page
     * again.
     */
    private int pageIndex = 1;//页码
    /**
     * Group items backing the recommended list; cleared when page 1 returns, and read by position
     * in the item click handler to get the group id.
     */
    private List<DiscountGroupBuyResponse.GroupItem> groupList = new ArrayList<>();

    /**
     * Fixed avatar row used when the group has fewer than five seats; memberRecyclerView takes its
     * place at five or more.
     */
    private LinearLayout avatarLayout;//拼团头像
    private RelativeLayout firstAvatarLayout;
    private RelativeLayout secondAvatarLayout;
    private RelativeLayout thirdAvatarLayout;
    private RelativeLayout fourthAvatarLayout;
    private ImageView firstAvatarImg, secondAvatarImg, thirdAvatarImg, fourthAvatarImg;
    /**
     * Ring overlays for seats two to four, shown only when that seat has a member icon URL; seat
     * one has no ring and is always loaded from its URL.
     */
    private ImageView secondCircleImg, thirdCircleImg, fourthCircleImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_group_buy_result;
    }

    @Override
    public void initData() {
        ContextUtils.init(context);
        setBackButton();
        // Order id from the launching Intent, passed as is to loadRecordDetail.
        String id = getIntent().getStringExtra(EXTRA_ORDER_ID);
        loadRecordDetail(id);
        // Page 1 is requested directly; pageIndex already holds 1, so the first load-more asks for
        // page 2.
        loadGroupList(1);
        recyclerMoreDiscountRecommend.setLayoutManager(new LinearLayoutManager(context));
        recommendAdapter = new DiscountGroupResultMoreRecommenAdapter(R.layout.item_discount_more_recommend, groupList);
        recyclerMoreDiscountRecommend.setAdapter(recommendAdapter);
        // Header holding the result text, countdown, avatars and buttons; its child views are
        // looked up below from this view, not from the activity.
        headerView = View.inflate(this, R.layout.header_discount_group_result, null);
        recommendAdapter.addHeaderView(headerView);
        memberRecyclerView = (RecyclerView) headerView.findViewById(R.id.recycler_member_discount);
        resultText = (TextView) headerView.findViewById(R.id.tv_discount_result);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.ll_time_discount_result);
        inviteButton = (Button) headerView.findViewById(R.id.btn_invite_friends_discount);
        TextView returnText = (TextView) headerView.findViewById(R.id.tv_returm_home_discount);
        avatarLayout = (LinearLayout) headerView.findViewById(R.id.ll_img_result);
        firstAvatarLayout = (RelativeLayout) headerView.findViewById(R.id.rl_first_img_result);
        secondAvatarLayout = (RelativeLayout) headerView.findViewById(R.id.rl_second_img_result);
        thirdAvatarLayout = (RelativeLayout) headerView.findViewById(R.id.rl_third_img_result);
        fourthAvatarLayout = (RelativeLayout) headerView.findViewById(R.id.rl_four_img_result);
        firstAvatarImg = (ImageView) headerView.findViewById(R.id.img_header_first_result);
        secondAvatarImg = (ImageView) headerView.findViewById(R.id.img_header_second_result);
        thirdAvatarImg = (ImageView) headerView.findViewById(R.id.img_header_third_result);
        fourthAvatarImg = (ImageView) headerView.findViewById(R.id.img_header_four_result);
        secondCircleImg = (ImageView) headerView.findViewById(R.id.img_header_circle_second_result);
        thirdCircleImg = (ImageView) headerView.findViewById(R.id.img_header_circle_third_result);
        fourthCircleImg = (ImageView) headerView.findViewById(R.id.img_header_circle_four_result);
        returnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return-home link: calls TimeUtils.startMainActivity with 0 and then finishes
                // this activity so the result screen is removed from the back stack.
                TimeUtils.startMainActivity(context, 0);
                finish();
            }
        });
        //刷新
        refreshDiscountRecommend.b(false);
        refreshDiscountRecommend.l(true);
        refreshDiscountRecommend.j(true);
        refreshDiscountRecommend.q(true);
        refreshDiscountRecommend.p(true);
        //加载
        refreshDiscountRecommend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the callbacks compare their own
                // page p against it to decide whether to roll it back on failure.
                pageIndex++;
                loadGroupList(pageIndex);
            }
        });
        //拼团列表点击事件
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_group");
                // Opens the goods detail screen in discount-group mode, passing the group_id of
                // the item at the clicked position in groupList.
                intent.putExtra(GoodsDetailActivity.extraGroupId, groupList.get(position).getGroup_id());
                startActivity(intent);
            }
        });
    }

    //拼团列表
    private void loadGroupList(final int p) {
        // Request body: page_index is p and page_size is fixed at 10, built as a JSON string and
        // sent under the params key.
        String json = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(p))
                .addParam("page_size", "10")
                .build().toJson();
        PostRequest<ApiResponse<DiscountGroupBuyResponse>> request = HttpClient.post("https://api.teashop.example/teas/api/group/list")
                .params("params", json);
        // The success, error and after hooks of this callback drive both the list contents and the
        // state of the refresh layout.
        request.execute(new JsonCallback<ApiResponse<DiscountGroupBuyResponse>>(context) {
            @Override
            public void onSuccess(ApiResponse<DiscountGroupBuyResponse> result, Call call, Response response) {
                // Only a successful response touches the list; an unsuccessful one for the latest
                // later page rolls pageIndex back, as onError does.
                if (result.isSuccess()) {
                    List<DiscountGroupBuyResponse.GroupItem> goodsList = result.data.getGroupList();
                    // Page 1 replaces the list instead of extending it.
                    if (p == 1) {
                        groupList.clear();
                        // An empty first page means no group buys are on offer: the adapter shows
                        // an activity-ended empty view and the method returns before any data is
                        // added or load-more is finished.
                        if (goodsList.size() <= 0) {
                            View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
                            ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                            ImageLoader.loadImage(context, R.mipmap.pic_empty_activity_end, emptyImg);
                            TextView text = (TextView) emptyView.findViewById(R.id.empty_txt);
                            text.setText("活动已结束~");
                            recommendAdapter.setEmptyView(emptyView);
                            refreshDiscountRecommend.a(false);
                            return;
                        }
                    }
                    refreshDiscountRecommend.a(true);

                    // For later pages an empty result ends paging with the no-more-data footer;
                    // e.g. pages of 10, 10 and 3 items, then page 4 returns 0, so loading stops
                    // after the page 4 request.
                    if (goodsList.size() > 0) {
                        recommendAdapter.addData(goodsList);
                        refreshDiscountRecommend.finishLoadMore(0);
                    } else {
                        refreshDiscountRecommend.finishLoadMoreWithNoMoreData();
                    }
                    recommendAdapter.notifyDataSetChanged();
                } else if (p > 1 && p == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (p > 1 && p == pageIndex) {
                    pageIndex--;
                }
                // Ends the load-more animation with the failed flag so the user can try loading
                // again.
                refreshDiscountRecommend.finishLoadMore(false);
            }

            @Override
            public void onAfter(ApiResponse<DiscountGroupBuyResponse> result, Exception e) {
                super.onAfter(result, e);
                // The refresh header is closed here in onAfter rather than in onSuccess or
                // onError.
                refreshDiscountRecommend.finishRefresh();
            }
        });
    }

    //拼团详情
    private void loadRecordDetail(String id) {
        // Request body carries only order_id, sent under the params key like the list request.
        String json = new JsonParams.Builder()
                .addParam("order_id", id)
                .build().toJson();
        PostRequest<ApiResponse<GroupRecordData>> request = HttpClient.post("https://api.teashop.example/teas/api/group/recordUserList")
                .params("params", json);
        request.execute(new LoadingCallback<ApiResponse<GroupRecordData>>(this, "正在加载中...") {
            @Override
            public void onSuccess(ApiResponse<GroupRecordData> result, Call call, Response response) {
                // State, counts and end time come from the group record; curr_time is the server's
                // clock, used as the start point of the countdown.
                String state = result.data.getGroupbuy_state();//拼团状态
                OrderDetail.GroupRecordDetail detail = result.data.getGroupRecordDetail();
                int sold_num = detail.getSold_num();
                int acti_num = detail.getActi_num();
                String endTime = detail.getT_end_time();//倒计时结束时间
                String curr_time = result.data.getCurr_time();//服务器时间
                // Group state is a string code: 1 open, 2 succeeded, 3 failed; any other value
                // leaves the title, result text and countdown area as the layout set them.
                if (state.equals("1")) {
                    //状态1代表拼团中
                    setTitle("拼团中");
                    // Remaining places are the target size minus those sold; e.g. acti_num 5 and
                    // sold_num 3 shows that 2 more people are needed.
                    int num = acti_num - sold_num;
                    resultText.setText("拼团中，还差" + num + "人拼团成功");
                    timeLayout.setVisibility(View.VISIBLE);
                    // Countdown stays 0 when no end time is given; otherwise both times are parsed
                    // as numbers and TimeUtils turns them into the countdown length, measured
                    // against the server time, not the device clock.
                    long countdown = 0L;
                    if (!TextUtils.isEmpty(endTime)) {
                        long serverTime = Long.parseLong(curr_time);//转换成数字
                        countdown = TimeUtils.getCountdownMillis(serverTime, Long.parseLong(endTime));
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView textView = createCountdownView(countdown);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textView.setGravity(Gravity.CENTER);
                    // The countdown TextView is added to timeLayout, centred; each successful
                    // response in state 1 adds one more view.
                    timeLayout.addView(textView, params);
                } else if (state.equals("2")) {
                    //状态2代表拼团成功
                    setTitle("拼团成功");
                    resultText.setText("拼团成功，我们将尽快安排发货");
                    timeLayout.setVisibility(View.GONE);
                } else if (state.equals("3")) {
                    //状态3代表拼团失败
                    setTitle("拼团失败");
                    resultText.setText("拼团失败，金额将原路返还至您的账户");
                    timeLayout.setVisibility(View.GONE);
                }
                List<OrderDetail.GroupRecordDetail.GroupUser> users = result.data.getGroupRecordDetail().getGroupUserList();
                // imgSize is the number of members who have joined; size is the group's target
                // size acti_num.
                final int imgSize = users.size();
                int size = detail.getActi_num();
                // Members are copied into GroupBuyUser objects keeping only the icon URL, so the
                // fixed avatar row and the grid adapter work from the same list type.
                List<GoodsDetailBean.GroupBuyInfo.GroupBuyUser> groupBuyUsers = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    GoodsDetailBean.GroupBuyInfo.GroupBuyUser groupBuyUser = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                    groupBuyUser.setIconurl(users.get(i).getIconurl());
                    groupBuyUsers.add(groupBuyUser);
                }
                //判断组团是否完成，没有完成就添加空白对象
                if (imgSize != size) {
                    // Pad with blank members up to the target size so empty seats still show; e.g.
                    // acti_num 4 with 2 joined adds 2 blanks for 4 seats. If more have joined than
                    // acti_num, size - imgSize is negative and nothing is added.
                    for (int i = 0; i < size - imgSize; i++) {
                        GoodsDetailBean.GroupBuyInfo.GroupBuyUser groupBuyUser = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                        groupBuyUser.setIconurl(null);
                        groupBuyUser.setNickname(null);
                        groupBuyUsers.add(groupBuyUser);
                    }
                }
                //判断显示的方式，少于五人或者五人及以上
                if (groupBuyUsers.size() < 5) {
                    // Under five entries the fixed four-seat row is used and seats beyond the
                    // entry count are hidden; with no entries none of the branches below matches
                    // and seat visibility is left as it was.
                    avatarLayout.setVisibility(View.VISIBLE);
                    memberRecyclerView.setVisibility(View.GONE);
                    if (groupBuyUsers.size() == 1) {
                        firstAvatarLayout.setVisibility(View.VISIBLE);
                        secondAvatarLayout.setVisibility(View.GONE);
                        thirdAvatarLayout.setVisibility(View.GONE);
                        fourthAvatarLayout.setVisibility(View.GONE);
                        // Seat one is loaded from its URL directly; seats two to four check for a
                        // null URL, which marks a padded blank.
                        ImageLoader.loadImage(context, groupBuyUsers.get(0).getIconurl(), firstAvatarImg);
                    } else if (groupBuyUsers.size() == 2) {
                        firstAvatarLayout.setVisibility(View.VISIBLE);
                        secondAvatarLayout.setVisibility(View.VISIBLE);
                        thirdAvatarLayout.setVisibility(View.GONE);
                        fourthAvatarLayout.setVisibility(View.GONE);
                        ImageLoader.loadImage(context, groupBuyUsers.get(0).getIconurl(), firstAvatarImg);
                        // A blank seat gets the default header image and its ring is hidden; a
                        // real member gets their icon with the ring shown. The 3- and 4-seat
                        // branches repeat this per seat.
                        if (groupBuyUsers.get(1).getIconurl() != null) {
                            ImageLoader.loadImage(context, groupBuyUsers.get(1).getIconurl(), secondAvatarImg);
                            secondCircleImg.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.loadImage(context, R.mipmap.icon_default_discount_header, secondAvatarImg);
                            secondCircleImg.setVisibility(View.GONE);
                        }
                    } else if (groupBuyUsers.size() == 3) {
                        firstAvatarLayout.setVisibility(View.VISIBLE);
                        secondAvatarLayout.setVisibility(View.VISIBLE);
                        thirdAvatarLayout.setVisibility(View.VISIBLE);
                        fourthAvatarLayout.setVisibility(View.GONE);
                        ImageLoader.loadImage(context, groupBuyUsers.get(0).getIconurl(), firstAvatarImg);
                        if (groupBuyUsers.get(1).getIconurl() != null) {
                            ImageLoader.loadImage(context, groupBuyUsers.get(1).getIconurl(), secondAvatarImg);
                            secondCircleImg.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.loadImage(context, R.mipmap.icon_default_discount_header, secondAvatarImg);
                            secondCircleImg.setVisibility(View.GONE);
                        }
                        if (groupBuyUsers.get(2).getIconurl() != null) {
                            ImageLoader.loadImage(context, groupBuyUsers.get(2).getIconurl(), thirdAvatarImg);
                            thirdCircleImg.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.loadImage(context, R.mipmap.icon_default_discount_header, thirdAvatarImg);
                            thirdCircleImg.setVisibility(View.GONE);
                        }
                    } else if (groupBuyUsers.size() == 4) {
                        firstAvatarLayout.setVisibility(View.VISIBLE);
                        secondAvatarLayout.setVisibility(View.VISIBLE);
                        thirdAvatarLayout.setVisibility(View.VISIBLE);
                        fourthAvatarLayout.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(context, groupBuyUsers.get(0).getIconurl(), firstAvatarImg);
                        if (groupBuyUsers.get(1).getIconurl() != null) {
                            ImageLoader.loadImage(context, groupBuyUsers.get(1).getIconurl(), secondAvatarImg);
                            secondCircleImg.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.loadImage(context, R.mipmap.icon_default_discount_header, secondAvatarImg);
                            secondCircleImg.setVisibility(View.GONE);
                        }
                        if (groupBuyUsers.get(2).getIconurl() != null) {
                            ImageLoader.loadImage(context, groupBuyUsers.get(2).getIconurl(), thirdAvatarImg);
                            thirdCircleImg.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.loadImage(context, R.mipmap.icon_default_discount_header, thirdAvatarImg);
                            thirdCircleImg.setVisibility(View.GONE);
                        }
                        if (groupBuyUsers.get(3).getIconurl() != null) {
                            ImageLoader.loadImage(context, groupBuyUsers.get(3).getIconurl(), fourthAvatarImg);
                            fourthCircleImg.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.loadImage(context, R.mipmap.icon_default_discount_header, fourthAvatarImg);
                            fourthCircleImg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //大于等于5人参团
                    avatarLayout.setVisibility(View.GONE);
                    // Five or more entries switch to a five-column grid; e.g. 7 entries fill one
                    // row of 5 and a second row of 2.
                    memberRecyclerView.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false);
                    memberRecyclerView.setLayoutManager(layoutManager);
                    // RecyclerAdapter from the goods module renders the same GroupBuyUser list
                    // with the item_dilog_group layout and a mode argument of 1.
                    RecyclerAdapter adapter = new RecyclerAdapter(R.layout.item_dilog_group, groupBuyUsers, 1);
                    memberRecyclerView.setAdapter(adapter);
                }
                //邀请好友
                inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The invite button is wired only once the detail has arrived, and on tap
                        // shares the record's picture, name, description and URL from this
                        // response.
                        ShareUtils.shareMiniProgram(context, result.data.getGroupRecordDetail().getPicurl(),
                                result.data.getGroupRecordDetail().getActiName(), result.data.getGroupRecordDetail().getShare_desc(),
                                result.data.getGroupRecordDetail().getShare_url(), "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // The share outcome is reported by a toast for success,
                                        // error and cancel; onStart does nothing.
                                        ToastUtils.showShortToastText(context, "分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        ToastUtils.showShortToastText(context, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        ToastUtils.showShortToastText(context, "分享已取消");
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 创建倒计时
     *
     * @param laveTime 剩余时间
     */
    private TextView createCountdownView(long laveTime) {
        // Builds the countdown from laveTime with the 剩余HH时mm分ss秒 pattern, white time digits, grey
        // suffix text and the timer background drawable.
        return CountdownTextBuilder.create(0, context, laveTime, "剩余HH时mm分ss秒", R.drawable.discount_timer_shape)
                .setPadding(10, 13, 10, 10)
                .setTimeTextColor(Color.WHITE)
                .setTextSize(36)
                .setSuffixTextColor(Color.parseColor("#646464"))
                .build();
    }

}
