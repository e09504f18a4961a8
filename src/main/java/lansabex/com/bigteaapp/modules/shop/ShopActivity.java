/*
 * Shows one shop: a header with logo, name, follower count and a follow toggle, a horizontal
 * coupon strip, a paged goods grid with sorting and filtering, in-shop search, a "more" popup and
 * a share dialog. initData reads the shop id from a link Uri or an intent extra, wires the views,
 * then starts loadShopGoods and loadShopDetail. The fields sortType, isNew, filter and pageIndex
 * are shared state: onTypeChanged, the refresh and load-more listeners, onActivityResult and
 * onResume change them, and loadShopGoods reads them to build each request. Broadcasts received in
 * onAction update the unread badge and the follow state. The static SearchFilterHolder.filterData
 * is shared with SearchPopActivity: it is cleared in initData and onDestroy and filled by
 * initPage.
 */
package lansabex.com.bigteaapp.modules.shop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.beans.UnreadMessageCountModel;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.GoodsAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.search.SearchFilterHolder;
import lansabex.com.bigteaapp.modules.search.SearchGoodsResultActivity;
import lansabex.com.bigteaapp.modules.search.SearchPopActivity;
import lansabex.com.bigteaapp.modules.search.model.FilterRequest;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult;
import lansabex.com.bigteaapp.modules.setting.FuncTicklingActivity;
import lansabex.com.bigteaapp.modules.shop.adapter.ShopCouponAdapter;
import lansabex.com.bigteaapp.modules.shop.bean.FollowResult;
import lansabex.com.bigteaapp.modules.shop.bean.ShopInfo;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.GridItemDecoration;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ThrottledClickListener;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.CustomPopWindow;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;
import lansabex.com.bigteaapp.widgets.FilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 店铺
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener, FilterView.OnFilterClickListener, FilterView.OnTypeChangeListener {
    /**
     * Intent extra key for the shop id; initData reads it only when no link Uri is present, and
     * the search handler passes it on to SearchGoodsResultActivity.
     */
    public static final String EXTRA_SHOP_ID = "extra_shopid";
    /**
     * Boolean extra of the attention broadcast; onAction treats a missing value as false, meaning
     * "not followed".
     */
    public static final String EXTRA_IS_FOLLOW = "extra_is_follow";
    /**
     * String extra of the attention broadcast that carries the follower count shown in the header.
     */
    public static final String EXTRA_IS_FOLLOW_NUM = "extra_is_follow_num";
    /**
     * Sort values stored in sortType. loadShopGoods maps TYPE_DEFAULT to is_salecnt 1 and
     * TYPE_SECOND to is_price "1"; the literal 3 maps to is_price "2".
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SECOND = 2;
    @BindView(R.id.title_left_button_shop)
    ImageView titleLeftButton;
    @BindView(R.id.header_img_logo_shop)
    ImageView headerImgLogoShop;
    @BindView(R.id.header_tv_name_shop)
    TextView headerTvNameShop;
    @BindView(R.id.header_tv_follow_shop)
    TextView headerTvFollowShop;
    @BindView(R.id.header_rl_info_shop)
    RelativeLayout headerRlInfoShop;
    @BindView(R.id.header_attention_shop)
    TextView headerAttentionShop;
    @BindView(R.id.img_shop_change)
    ImageView imgShopChange;
    @BindView(R.id.img_dots_shop)
    ImageView imgDotsShop;
    @BindView(R.id.head_ll)
    RelativeLayout headLl;
    /**
     * Search box; pressing Enter opens a separate in-shop results screen rather than filtering
     * this list.
     */
    @BindView(R.id.result_tv_search)
    EditText resultTvSearch;
    @BindView(R.id.rl_search_shop)
    RelativeLayout rlSearchShop;
    @BindView(R.id.rv_search_shop)
    RecyclerView rvSearchShop;
    /**
     * Pull-to-refresh and load-more container for the goods list; loadShopGoods closes its refresh
     * and load-more states.
     */
    @BindView(R.id.refresh_shop)
    SmartRefreshLayout refreshShop;
    @BindView(R.id.filter_shop)
    LinearLayout filterShop;
    /**
     * Sort/filter bar; it reports sort changes to onTypeChanged and is restyled by
     * onActivityResult once a filter is chosen.
     */
    @BindView(R.id.filterview_shop)
    FilterView filterviewShop;
    @BindView(R.id.img_shop_filter_change)
    ImageView imgShopFilterChange;
    @BindView(R.id.ll_filter_switch_shop)
    LinearLayout llFilterSwitchShop;
    @BindView(R.id.salecount_shop)
    DrawableCenterTextView salecountShop;
    @BindView(R.id.price_shop)
    DrawableCenterTextView priceShop;
    @BindView(R.id.new_product_shop)
    DrawableCenterTextView newProductShop;
    @BindView(R.id.filtrate_shop)
    DrawableCenterTextView filtrateShop;
    @BindView(R.id.ll_Filter_shop)
    LinearLayout llFilterShop;
    @BindView(R.id.tv_shop_detail)
    DrawableCenterTextView tvShopDetail;
    @BindView(R.id.tv_contact_seller)
    DrawableCenterTextView tvContactSeller;
    /**
     * Main shop content; it is hidden when the detail request returns code 611.
     */
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_switch_shop)
    LinearLayout llSwitchShop;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_txt)
    TextView emptyTxt;
    /**
     * Empty-state container, shown only on the code 611 path of loadShopDetail.
     */
    @BindView(R.id.ll_empty_view_shop)
    LinearLayout llEmptyViewShop;
    @BindView(R.id.recycler_coupon_shop)
    RecyclerView recyclerCouponShop;
    @BindView(R.id.appbar_shop)
    AppBarLayout appbarShop;
    @BindView(R.id.ll_title_shop)
    LinearLayout llTitleShop;
    /**
     * Container that holds the "more" icon: the unread badge is bound to it and showMorePopup
     * anchors to its first child.
     */
    @BindView(R.id.head_fl)
    FrameLayout headRr;
    private GoodsAdapter goodsAdapter;
    private ShopInfo shopInfo;
    /**
     * Activity context captured at construction; every callback and helper in this class uses it
     * as its Context.
     */
    private Context context = ShopActivity.this;
    /**
     * Spacing used in two-column mode; toggleGridLayout swaps it with listDecoration so that only
     * one of them is attached at a time.
     */
    private GridItemDecoration gridDecoration;
    private GridItemDecoration listDecoration;
    /**
     * Its span count, 2 or 1, is the grid/list mode flag read by toggleGridLayout and
     * updateGridIcon.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Backing list shared with goodsAdapter; it is mutated in place, so the adapter shows changes
     * after notifyDataSetChanged.
     */
    private List<ShopSearchResult.GoodsItem> goodsList = new ArrayList<>();
    private String shopId;
    private int sortType = TYPE_DEFAULT;
    private int lastSortType = TYPE_DEFAULT;
    /**
     * "New goods" toggle from the FilterView; it is sent as is_new "1" or "0".
     */
    private boolean isNew = false;
    /**
     * Filter picked in SearchPopActivity; it is serialized with Gson and sent as the nested
     * "filters" object. A default instance means no filter.
     */
    private FilterRequest filter = new FilterRequest();
    /**
     * One-based page number. It is reset to 1 by refresh, by filter results and by onResume
     * reloads, and raised by load more before each request.
     */
    private int pageIndex = 1;
    /**
     * Kept in a field so that onTypeChanged can run a full reload by calling it directly.
     */
    private OnRefreshListener refreshListener;
    /**
     * Local follow state. followShop flips the UI according to this value, so it must match the
     * header, which loadShopDetail, onAction and followShop keep in step.
     */
    private boolean isFollow;
    /**
     * Backing list for couponAdapter, replaced in place by loadShopDetail.
     */
    private List<ShopInfo.ShopCoupon> couponList = new ArrayList<>();
    private ShopCouponAdapter couponAdapter;
    /**
     * Title-fade listener; it is added in initData and onResume and removed in onPause and
     * onDestroy.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Current "more" popup; it is rebuilt on each showMorePopup so that the item listener can
     * dismiss it.
     */
    private CustomPopWindow popupWindow;
    private String shopName;
    private QBadgeView badgeView;
    /**
     * Set when the screen is opened through a link Uri; it makes back navigation start the main
     * screen instead of just finishing.
     */
    private boolean fromH5 = false;

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Handles the two actions registered in initData. The unread-count action sets the badge from
     * the "num" string extra. The attention action replays the follow UI that loadShopDetail
     * builds, using the broadcast's flag and follower count.
     */
    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.query.ureadmessage")) {
            String num = intent.getStringExtra("num");

            // Counts above zero are shown as they are; zero or negative values are set to 0.
            if (Integer.parseInt(num) > 0) {
                badgeView.setBadgeNumber(Integer.parseInt(num));
            } else {
                badgeView.setBadgeNumber(0);
            }
        } else if (intent.getAction().equals("com.dachasi.app.get.shop.attention")) {
            boolean isSuccess = intent.getBooleanExtra(EXTRA_IS_FOLLOW, false);
            String follow = intent.getStringExtra(EXTRA_IS_FOLLOW_NUM);
            if (!isSuccess) {
                isFollow = false;
                headerAttentionShop.setText("关注");
                headerAttentionShop.setBackground(getResources().getDrawable(R.drawable.tv_un_attention_shop_bg));
                headerTvFollowShop.setText("关注人数:" + follow);
            } else {
                headerAttentionShop.setText("已关注");
                isFollow = true;
                headerAttentionShop.setBackground(getResources().getDrawable(R.drawable.tv_attention_shop_bg));
                headerTvFollowShop.setText("关注人数:" + follow);
            }
        }
    }


    /**
     * Does nothing for guests. On code 200 it broadcasts the unread count instead of setting the
     * badge itself; onAction receives that broadcast because this activity registered the action,
     * and so does any other registered receiver.
     */
    public void loadUnreadMessageCount() {
        if (UserUtils.isLoggedIn(context)) {
            HttpClient.post("https://www.market.example/teas/api/msg/unread").execute(new JsonCallback<ApiResponse<UnreadMessageCountModel>>(context) {
                @Override
                public void onSuccess(ApiResponse<UnreadMessageCountModel> response, Call call, Response response1) {
                    if (response.code == 200) {
                        Intent intent = new Intent("com.dachasi.app.query.ureadmessage");
                        intent.putExtra("num", response.data.getUnread_num());
                        sendBroadcast(intent);
                    }
                }
            });
        }
    }


    /**
     * Order matters: actions are registered and the badge is built before the first unread
     * request, and the shop id is resolved before any view setup or network call that sends it.
     */
    @Override
    public void initData() {
        registerActions(new String[]{"com.dachasi.app.query.ureadmessage",
                "com.dachasi.app.get.shop.attention"});
        badgeView = new QBadgeView(context);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.red_color));
        badgeView.bindTarget(headRr).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextColor(Color.WHITE).setBadgeTextSize(10, true).setGravityOffset(7, -3, true).setExactMode(false);
        loadUnreadMessageCount();

        // Drops the cached filter so that initPage later fetches filters for this shop. When
        // nothing is cached, the first getter throws a NullPointerException, which is caught, and
        // filterData stays null.
        try {
            SearchFilterHolder.filterData.getCategorys().clear();
            SearchFilterHolder.filterData.getAttrs().clear();
            SearchFilterHolder.filterData.getBrands().clear();
            SearchFilterHolder.filterData = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A link Uri takes priority over the extra. The shopId query parameter becomes the shop
        // id, and agency_id is saved to the "user" preferences with commit, which writes
        // synchronously before the loads below.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                shopId = data.getQueryParameter("shopId");
                String agency_id = data.getQueryParameter("agency_id");
                SharedPreferences shared_user = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor edit_user = shared_user.edit();
                edit_user.putString("classify_agency_id_from_h5", agency_id);
                edit_user.commit();

                fromH5 = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Values are in dp and converted to pixels for this display; the list decoration uses zero
        // for all four values.
        gridDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 13.3f), DensityUtils.dp2px(this, 6.5f),
                DensityUtils.dp2px(this, 6.5f), DensityUtils.dp2px(this, 13.3f));
        listDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f),
                DensityUtils.dp2px(this, 0f), DensityUtils.dp2px(this, 0f));

        filterviewShop.setOnTypeChangeLitener(this);
        filterviewShop.setOnFilterClickListener(this);
        llSwitchShop.setOnClickListener(this);
        llFilterSwitchShop.setOnClickListener(this);
        headerTvNameShop.setOnClickListener(this);
        headerAttentionShop.setOnClickListener(this);

        // The list starts as a two-column grid with the grid decoration, which is the state
        // toggleGridLayout's else branch expects.
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvSearchShop.setLayoutManager(gridLayoutManager);
        rvSearchShop.addItemDecoration(gridDecoration);
        goodsAdapter = new GoodsAdapter(context, goodsList, gridLayoutManager, rvSearchShop);
        rvSearchShop.setAdapter(goodsAdapter);
        rvSearchShop.setNestedScrollingEnabled(false);
        // Tapping an item opens GoodsDetailActivity with that item's goods id, read from goodsList
        // at the clicked position.
        goodsAdapter.setClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodsList.get(position).getGoods_id());
                LogUtils.log("goodsIdididid", "onItemClick: ---->>" + goodsList.get(position).getGoods_id());
                startActivity(intent);
            }

        });


        refreshShop.a(true);
        refreshShop.l(true);
        refreshShop.j(true);
        refreshShop.q(true);
        refreshShop.p(true);

        // Resets to page 1 and reloads both the header and the goods, so sorting changes refresh
        // the follower count and coupons as well.
        refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadShopDetail();
                loadShopGoods(shopId, "");
            }
        };
        refreshShop.b(false);

        // pageIndex is raised before the call; loadShopGoods captures it as requestPage. For
        // example, a second load more sends page_index 3.
        refreshShop.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex++;
                loadShopGoods(shopId, "");
            }
        });
        // 加载商品数据
        loadShopGoods(shopId, "");
        // 加载店铺信息
        loadShopDetail();

        // Only the Enter release is handled and consumed. The key-down and all other keys return
        // false and reach the EditText normally. The keyword may be empty.
        resultTvSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        //关闭软键盘
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ShopActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String keyword = resultTvSearch.getText().toString();
                        //跳转到店铺内的搜索结果
                        Intent intent = new Intent();
                        intent.setClass(context, SearchGoodsResultActivity.class);
                        intent.putExtra("extra_name", keyword);
                        intent.putExtra("extra_id", "");
                        intent.putExtra("extra_flag", "shop");
                        intent.putExtra("extra_flag_on_new", "");
                        intent.putExtra(EXTRA_SHOP_ID, shopId);
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        });

        //标题栏随滚动渐变
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int abs = Math.abs(verticalOffset);
                if (abs < totalScrollRange - 40) {
                    llTitleShop.setBackgroundColor(getResources().getColor(R.color.shop_bg_color));
                    titleLeftButton.setImageResource(R.mipmap.icon_back_white);
                    imgDotsShop.setImageResource(R.mipmap.icon_dots_white);
                } else {
                    float v = (float) abs / totalScrollRange;
                    llTitleShop.setBackgroundColor(Color.argb((int) (v * 255), 255, 255, 255));
                    titleLeftButton.setImageResource(R.mipmap.icon_back);
                    imgDotsShop.setImageResource(R.mipmap.icon_dots);
                }
            }
        };


        appbarShop.addOnOffsetChangedListener(offsetListener);


        // Horizontal coupon strip; tapping a coupon sends its coupons_id to receiveCoupon.
        recyclerCouponShop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        couponAdapter = new ShopCouponAdapter(R.layout.item_shop_coupon, couponList);
        recyclerCouponShop.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //领取优惠券
                receiveCoupon(couponList.get(position).getCoupons_id());
            }
        });

    }

    //领取优惠券
    private void receiveCoupon(String couponId) {
        // Like every request here, the JSON is sent as the single form field "params". The server
        // message is toasted without checking success, so failures are shown too.
        String params = new JsonParams.Builder().addParam("coupon_id", couponId).build().toJson();
        HttpClient.post("https://www.market.example/teas/api/user/coupon/receive").params("params", params).execute(new JsonCallback<ApiResponse<Void>>(context) {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response1) {
                ToastUtils.showShortToastText(ShopActivity.this.context, response.msg);
            }
        });
    }


    //加载店铺信息
    private void loadShopDetail() {
        // Fills the header and coupons only when isSuccess holds. Code 611 swaps the whole screen
        // to the empty state; other failure codes leave the screen unchanged.
        String params = new JsonParams.Builder().addParam("shop_id", shopId).build().toJson();
        HttpClient.post("https://www.market.example/teas/api/shop/detail").params("params", params).execute
                (new LoadingCallback<ApiResponse<ShopInfo>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<ShopInfo> response, Call call, Response response1) {
                        if (response.isSuccess()) {
                            shopInfo = response.data;
                            ImageLoader.loadImage(ShopActivity.this.context, response.data.getLogo(), headerImgLogoShop);
                            // is_self "1" adds the recommend icon on the right. Any other value
                            // clears the compound drawables so an icon from an earlier load does
                            // not stay after a refresh.
                            String is_self = response.data.getIs_self();
                            if (response.data.getShop_name() != null) {
                                if (is_self.equals("1")) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shop_recommend);
                                    headerTvNameShop.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                    headerTvNameShop.setText(response.data.getShop_name());
                                } else {
                                    headerTvNameShop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    headerTvNameShop.setText(response.data.getShop_name());
                                }
                            }
                            headerTvFollowShop.setText("关注人数:" + response.data.getFollow());
                            // Only "0" counts as not followed; any other value is treated as
                            // followed.
                            if (response.data.getIs_follow().equals("0")) {
                                //false未关注
                                isFollow = false;
                                headerAttentionShop.setText("关注");
                                headerAttentionShop.setBackground(getResources().getDrawable(R.drawable.tv_un_attention_shop_bg));
                            } else {
                                isFollow = true;
                                headerAttentionShop.setText("已关注");
                                headerAttentionShop.setBackground(getResources().getDrawable(R.drawable.tv_attention_shop_bg));
                            }
                            List<ShopInfo.ShopCoupon> shopCouponsList = response.data.getShopCouponsList();
                            // The coupons are replaced only when the response has some, so an
                            // empty list keeps whatever was shown before.
                            if (shopCouponsList.size() != 0) {
                                couponList.clear();
                                couponList.addAll(shopCouponsList);
                                couponAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Besides the empty image and text, it sets a plain title and back
                            // button through BaseActivity and hides the shop content.
                            if (response.code == 611) {//店铺未营业
                                llEmptyViewShop.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(ShopActivity.this.context, R.mipmap.pic_empty_shop_no_open, emptyImg);
                                emptyTxt.setText("店铺未营业~");
                                setTitle("店铺");
                                setBackButton();
                                llShop.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    //加载店铺的商品，keyword 为搜索关键字
    private void loadShopGoods(String shopId, String keyword) {
        // Derives the sort fields from sortType. TYPE_DEFAULT gives is_salecnt 1 and is_price "0";
        // TYPE_SECOND gives 0 and "1"; 3 gives 0 and "2"; any other value gives 0 and "0".
        int is_salecnt = sortType == TYPE_DEFAULT ? 1 : 0;
        String is_price = (sortType == TYPE_SECOND ? "1" : (sortType == 3 ? "2" : "0"));
        // Brand and category are always sent empty; narrowing happens only through the filters
        // object.
        String brand_id = "";
        String category_id = "";
        // Copies the page at request time so that onSuccess can tell whether pageIndex has moved
        // on since.
        final int requestPage = pageIndex;
        String params = null;
        try {
            // page_size is the string "6". The filter is converted to a JSONObject so that it
            // nests as an object rather than as a quoted string. On JSONException, params stays
            // null.
            params = new JsonParams.Builder().addParam("page_index", pageIndex).addParam("page_size", "6")
                    .addParam("shop_id", shopId).addParam("is_salecnt", is_salecnt + "").addParam("is_price", is_price)
                    .addParam("is_new", isNew ? "1" : "0").addParam("search_words", keyword).addParam("brand_id", brand_id)
                    .addParam("category_id", category_id).addParam("filters", new JSONObject(new Gson().toJson(filter))).build().toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.post("https://www.market.example/teas/api/shop/goods").params("params", params).execute
                (new JsonCallback<ApiResponse<ShopSearchResult>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<ShopSearchResult> response, Call call, Response response1) {
                        // For example, load more raises pageIndex to 3, then a refresh sets it to
                        // 1 before page 3 arrives; requestPage 3 differs from 1, so that response
                        // is ignored.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        if (response.isSuccess()) {
                            List<ShopSearchResult.GoodsItem> goods_list = response.data.getGoods_list();
                            // A response whose page no longer matches pageIndex is dropped.
                            // Only a page-1 result replaces the list; later pages
                            // append. The clear comes before the emptiness check, so an empty page
                            // 1 leaves the list empty.
                            if (pageIndex == 1) {
                                goodsList.clear();
                            }
                            // An empty page marks the end so that load more stops. A non-empty
                            // page ends the load-more state at once, with a delay of 0.
                            if (goods_list.size() == 0) {
                                refreshShop.finishLoadMoreWithNoMoreData();
                            } else {
                                goodsList.addAll(goods_list);
                                refreshShop.finishLoadMore(0);
                            }
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToastText(ShopActivity.this.context, response.msg);
                        }
                    }

                    // Ends the load-more state as failed after the base callback's error handling.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshShop.finishLoadMore(false);
                    }

                    // The refresh indicator is closed here rather than in onSuccess, so a response
                    // dropped as stale still closes it.
                    @Override
                    public void onAfter(ApiResponse<ShopSearchResult> response, Exception e) {
                        super.onAfter(response, e);
                        refreshShop.finishRefresh(0);
                    }
                });

    }

    /**
     * Returning from another screen reloads the unread count. It reloads goods from page 1 only
     * when TeaApp.getRefreshShopList differs from UserUtils.getIsNew parsed as an int.
     */
    @Override
    protected void onResume() {
        super.onResume();
        appbarShop.addOnOffsetChangedListener(offsetListener);
        loadUnreadMessageCount();
        if (TeaApp.getRefreshShopList() != Integer.parseInt(UserUtils.getIsNew(context))) {
            pageIndex = 1;
            loadShopGoods(shopId, "");
        }
    }

    /**
     * Also used by the title back area. A screen opened from a link goes to the main screen via
     * TimeUtils.startMainActivity with 0; otherwise it just finishes.
     */
    @Override
    public void onBackPressed() {
        if (fromH5) {
            TimeUtils.startMainActivity(context, 0);
        } else {
            finish();
        }
    }

    /**
     * Dispatches on R.id values; an id with no case does nothing. Contacting the seller needs
     * shopInfo, which stays null until loadShopDetail succeeds, so early taps are ignored.
     */
    @OnClick({2131755901, 2131755905, 2131755920, 2131755922, 2131755743})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_seller:
                if (shopInfo != null) {
                    RongUserInfoManager.startPrivateChat2(context, shopId, shopInfo.getShop_name());
                }
                break;
            case R.id.head_ll:
                onBackPressed();
                break;
            case R.id.head_fl:
                showMorePopup();
                break;
            case R.id.tv_shop_detail:
                Intent intent = new Intent();
                intent.putExtra("shop_id", shopId);
                intent.setClass(context, ShopDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both decorations are removed first so that exactly one is attached after the switch. Span 1
     * becomes 2 with grid spacing; span 2 becomes 1 with no spacing. A full notify rebinds every
     * item for the new layout.
     */
    private void toggleGridLayout() {
        rvSearchShop.removeItemDecoration(listDecoration);
        rvSearchShop.removeItemDecoration(gridDecoration);

        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(2);
            rvSearchShop.addItemDecoration(gridDecoration);
        } else {
            gridLayoutManager.setSpanCount(1);
            rvSearchShop.addItemDecoration(listDecoration);
        }

        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Span 1 shows icon_grid and span 2 shows icon_list; call it after toggleGridLayout so the
     * icon matches the new span.
     */
    private void updateGridIcon(ImageView img) {
        if (gridLayoutManager.getSpanCount() == 1) {
            img.setImageResource(R.mipmap.icon_grid);
        } else {
            img.setImageResource(R.mipmap.icon_list);
        }
    }

    /**
     * Called by the FilterView. It stores the old and new sort and the new-goods flag, syncs the
     * FilterView's own state, then runs refreshListener directly, so pageIndex returns to 1 and
     * both the header and the goods reload.
     */
    @Override
    public void onTypeChanged(int type, boolean isNew) {
        lastSortType = sortType;
        this.sortType = type;
        this.isNew = isNew;
        filterviewShop.setType(type);
        filterviewShop.setSaleViewState(isNew);
        refreshShop.b(true);
        refreshListener.onRefresh(refreshShop);
    }

    /**
     * With cached filters it opens SearchPopActivity at once, with tag "shop". Otherwise it
     * fetches this shop's filters, appends a province group, caches them in SearchFilterHolder and
     * opens the popup with shop_id. Both paths use request code 34, which onActivityResult
     * handles.
     */
    @Override
    public void initPage() {
        if (SearchFilterHolder.filterData != null) {
            Intent intent = new Intent(context, SearchPopActivity.class);
            intent.putExtra("tag", "shop");
            startActivityForResult(intent, 34);
        } else {
            String params = new JsonParams.Builder().addParam("shop_id", shopId).build().toJson();
            HttpClient.post("https://www.market.example/teas/api/shop/filters").params("params", params)
                    .execute(new LoadingCallback<ApiResponse<SearchFilterData>>(ShopActivity.this) {
                        @Override
                        public void onSuccess(ApiResponse<SearchFilterData> response, Call call, Response response1) {
                            LogUtils.log("SIZE---", response.data.getAttrs().size() + "");
                            LogUtils.log("SIZE---", response.data.getBrands().size() + "");
                            LogUtils.log("SIZE---", response.data.getCategorys().size() + "");

                            List<SearchFilterData.FilterAttrGroup.FilterAttrItem> items = new ArrayList<>();
                            try {
                                // Each entry of SearchFilterData.province becomes one item: cityid
                                // becomes attr_id and State becomes attr_name. The loop is inside
                                // the try, so a JSONException keeps the items parsed so far.
                                JSONArray array = new JSONArray(SearchFilterData.province);
                                for (int i = 0; i < array.length(); i++) {
                                    String cityid = array.getJSONObject(i).getString("cityid");
                                    String state = array.getJSONObject(i).getString("State");
                                    SearchFilterData.FilterAttrGroup.FilterAttrItem item = new SearchFilterData.FilterAttrGroup.FilterAttrItem();
                                    item.setAttr_id(cityid);
                                    item.setAttr_name(state);
                                    items.add(item);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The province group uses attr_id "-1" and is added after the server's
                            // attribute groups.
                            SearchFilterData.FilterAttrGroup provinceGroup = new SearchFilterData.FilterAttrGroup();
                            provinceGroup.setAttr_id("-1");
                            provinceGroup.setAttr_name("产地");
                            provinceGroup.setChilds(items);
                            response.data.getAttrs().add(provinceGroup);

                            Intent intent = new Intent(ShopActivity.this.context, SearchPopActivity.class);
                            // Cached before launch so that SearchPopActivity can read it, and so
                            // that later initPage calls skip the network until onDestroy or
                            // initData clears it.
                            SearchFilterHolder.filterData = response.data;
                            intent.putExtra("shop_id", shopId);
                            startActivityForResult(intent, 34);
                        }
                    });
        }
    }

    /**
     * Handles clicks for the views registered in initData. The switch toggles grid mode with its
     * icon, opens ShopDetailActivity from the name, and follows or unfollows from the attention
     * button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter_switch_shop:
                toggleGridLayout();
                updateGridIcon(imgShopFilterChange);
                break;

            case R.id.salecount_shop:
                salecountShop.performClick();
                break;

            case R.id.price_shop:
                priceShop.performClick();
                break;

            case R.id.new_product_shop:
                newProductShop.performClick();
                break;

            case R.id.header_tv_name_shop:
                Intent intent = new Intent();
                intent.putExtra("shop_id", shopId);
                intent.setClass(context, ShopDetailActivity.class);
                startActivity(intent);
                break;

            // Guests are sent to LoginActivity and no follow request is made; the button state is
            // unchanged.
            case R.id.header_attention_shop:
                if (UserUtils.isLoggedIn(context)) {
                    String followParams = new JsonParams.Builder()
                            .addParam("shop_id", shopId).build().toJson();
                    followShop(followParams);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;


        }
    }

    /**
     * A single endpoint toggles the follow. On success the UI flips from the local isFollow value,
     * and the follower count comes from the response. The server message is toasted whether or not
     * the call succeeds.
     */
    private void followShop(String params) {
        HttpClient.post("https://www.market.example/teas/api/user/follow").params("params", params).execute
                (new LoadingCallback<ApiResponse<FollowResult>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<FollowResult> response, Call call, Response response1) {
                        ToastUtils.showShortToastText(ShopActivity.this.context, response.msg);
                        if (response.isSuccess()) {
                            //true 已关注   false  未关注
                            if (isFollow) {
                                headerAttentionShop.setText("关注");
                                headerAttentionShop.setBackground(getResources().getDrawable(R.drawable.tv_un_attention_shop_bg));
                                isFollow = false;
                                // Only on unfollow, and only when this screen was opened with a
                                // "position" extra, it broadcasts the cancel action with that
                                // position back to listeners.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("position"))) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.dachasi.app.cancle.attention");
                                    intent.putExtra("position", getIntent().getStringExtra("position"));
                                    sendBroadcast(intent);
                                }
                            } else {
                                headerAttentionShop.setText("已关注");
                                isFollow = true;
                                headerAttentionShop.setBackground(getResources().getDrawable(R.drawable.tv_attention_shop_bg));
                            }
                            headerTvFollowShop.setText("关注人数:" + response.data.getFollow());
                        }

                    }
                });
    }

    /**
     * Every result is forwarded to UMShareAPI so that share callbacks complete. For a filter
     * result (code 34, OK) it replaces the filter, scrolls to the top and reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //过滤
        if (resultCode == RESULT_OK && requestCode == 34) {
            filter = (FilterRequest) data.getSerializableExtra("filter");
            LogUtils.log("DATA-----店铺-", new Gson().toJson(filter) + "-----------------" +
                    new Gson().toJson(new FilterRequest()));

            rvSearchShop.scrollToPosition(0);
            pageIndex = 1;
            loadShopGoods(shopId, "");
            // Compares Gson JSON of the chosen filter with that of a new FilterRequest. An equal
            // result means no filter and the normal label colour; any difference turns the filter
            // label red.
            if (new Gson().toJson(filter).equals(new Gson().toJson(new FilterRequest()))) {
                filterviewShop.getFiltrate().setTextColor(getResources().getColor(R.color.filter_corlor));
            } else {
                filterviewShop.getFiltrate().setTextColor(getResources().getColor(R.color.filter_red));
            }
        }

    }

    /**
     * From API 23 on, any permission result whose request code is not 123 triggers a new request
     * with code 123. Results for 123 request nothing more, so the chain stops after one round.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode != 123) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,

            }, 123);
        }
    }

    /**
     * Builds a new popup on each call from pop_list_goods_detail. It is shown under the first
     * child of headRr, shifted left by 95dp and down by 20.
     */
    private void showMorePopup() {
        //弹出popupwindow
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_list_goods_detail, null);
        bindPopupClicks(popupView);
        popupWindow = new CustomPopWindow.Builder(this)
                .setContentView(popupView)
                .setFocusable2(true)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(headRr.getChildAt(0), -DensityUtils.dp2px(context, 95), 20);
    }

    /**
     * One listener serves all four items. It dismisses the popup before acting. Sharing needs the
     * loaded shopInfo, and the feedback item sends guests to login.
     */
    private void bindPopupClicks(View mLayoutView) {

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switch (v.getId()) {
                    case R.id.pop_rl_message:
                        //消息通知
                        RongUserInfoManager.openConversationList(context);
                        break;
                    case R.id.pop_rl_home:
                        //首页
                        TimeUtils.startMainActivity(context, 0);
                        break;
                    case R.id.pop_rl_share:
                        //分享
                        if (shopInfo != null) {
                            shareShop(context, shopInfo);
                        }
                        break;

                    case R.id.pop_rl_fuckling:
                        if (!UserUtils.isLoggedIn(context)) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            startActivity(new Intent(context, FuncTicklingActivity.class));
                        }
                        break;
                }
            }
        };

        mLayoutView.findViewById(R.id.pop_rl_message).setOnClickListener(itemClickListener);
        mLayoutView.findViewById(R.id.pop_rl_home).setOnClickListener(itemClickListener);
        mLayoutView.findViewById(R.id.pop_rl_share).setOnClickListener(itemClickListener);
        mLayoutView.findViewById(R.id.pop_rl_fuckling).setOnClickListener(itemClickListener);

    }

    /**
     * Static, so other screens can reuse it. The context must be an Activity, because the web-page
     * shares cast it. The content view is set on the dialog window after show().
     */
    public static final void shareShop(Context context, ShopInfo shopInfo) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_umeng_shop_share_board, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.common_dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogView);

        TextView tv_wechat = (TextView) dialog.findViewById(R.id.dialog_tv_wechat);
        TextView tv_wechat_circle = (TextView) dialog.findViewById(R.id.dialog_tv_wechat_circle);
        TextView tv_wechat_fav = (TextView) dialog.findViewById(R.id.dialog_tv_wechat_fav);
        TextView tv_qq = (TextView) dialog.findViewById(R.id.dialog_tv_qq);
        TextView tv_qq_zone = (TextView) dialog.findViewById(R.id.dialog_tv_qq_zone);
        LinearLayout ll_cancle = (LinearLayout) dialog.findViewById(R.id.dialog_ll_cancle);

        // Shared by all web-page shares, including the first button's fallback: error only
        // dismisses, with no toast. The first button's mini-program path uses its own listener,
        // which also toasts on failure.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShortToastText(context, "分享成功");
                dialog.dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShortToastText(context, "取消分享");
                dialog.dismiss();
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
        };

        //微信
        tv_wechat.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSingleClick(View v) {
                UMShareListener umShareListenerWX = new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showShortToastText(context, "分享成功");
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showShortToastText(context, "分享失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShortToastText(context, "取消分享");
                        dialog.dismiss();
                    }

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }
                };
                // 没有小程序路径时分享网页，否则分享小程序
                if (StringUtils.isEmpty(shopInfo.getMini_path())) {
                    ShareUtils.shareWebPageFromActivity((Activity) context, SHARE_MEDIA.WEIXIN, shopInfo.getShop_name(), shopInfo.getSlogn(), shopInfo.getShare_url(), shopInfo.getLogo(), umShareListener);
                } else {
                    ShareUtils.shareMiniProgram(context, shopInfo.getLogo(), shopInfo.getShop_name(), shopInfo.getSlogn(), shopInfo.getMini_path(), "YOUR_MINI_PROGRAM_ID", umShareListenerWX);
                }
            }
        });

        //微信朋友圈
        tv_wechat_circle.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSingleClick(View v) {
                ShareUtils.shareWebPageFromActivity((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, shopInfo.getShop_name(), shopInfo.getSlogn(), shopInfo.getShare_url(), shopInfo.getLogo(), umShareListener);
            }
        });
        //微信收藏
        tv_wechat_fav.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSingleClick(View v) {
                ShareUtils.shareWebPageFromActivity((Activity) context, SHARE_MEDIA.WEIXIN_FAVORITE, shopInfo.getShop_name(), shopInfo.getSlogn(), shopInfo.getShare_url(), shopInfo.getLogo(), umShareListener);
            }
        });
        //qq
        tv_qq.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSingleClick(View v) {
                ShareUtils.shareWebPageFromActivity((Activity) context, SHARE_MEDIA.QQ, shopInfo.getShop_name(), shopInfo.getSlogn(), shopInfo.getShare_url(), shopInfo.getLogo(), umShareListener);
            }
        });
        //qq空间
        tv_qq_zone.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSingleClick(View v) {
                ShareUtils.shareWebPageFromActivity((Activity) context, SHARE_MEDIA.QZONE, shopInfo.getShop_name(), shopInfo.getSlogn(), shopInfo.getShare_url(), shopInfo.getLogo(), umShareListener);
            }
        });
        // Cancel only closes the dialog; nothing is shared.
        ll_cancle.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        // Placed at the bottom with the dialog animation and stretched to full width. The
        // attributes are set after show(), on the live window.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_anim);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Paired with the add in onResume so the title listener runs only while the screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        appbarShop.removeOnOffsetChangedListener(offsetListener);
    }

    /**
     * Resets the shared search text, keyword and cached filters so the next shop or search starts
     * empty. A null filterData throws inside the try and is caught, so the listener is still
     * removed afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除搜索数据
        try {
            SearchFilterHolder.searchText = "";
            SearchFilterHolder.searchKeyword = "";
            SearchFilterHolder.filterData.getCategorys().clear();
            SearchFilterHolder.filterData.getAttrs().clear();
            SearchFilterHolder.filterData.getBrands().clear();
            SearchFilterHolder.filterData = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appbarShop.removeOnOffsetChangedListener(offsetListener);
    }
}
