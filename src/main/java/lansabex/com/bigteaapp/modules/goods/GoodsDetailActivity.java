/*
 * Shows one product, group order or group-buy in a three-tab pager and handles every action on its
 * bottom bar and menu. initData reads the ids from a link Uri or from intent extras.
 * loadGoodsDetail then picks one of three detail endpoints according to which ids are non-empty,
 * and builds the tabs and the bottom bar from the returned GoodsDetailBean. Buying relies on
 * selection state held statically in GoodsInfoFragment, either through a SKU dialog fed by
 * buildSkus or through direct cart and order requests. A successful cart add is broadcast, and
 * onAction answers it with the flying-image animation and a badge refresh; unread counts reach the
 * menu badge by the same broadcast route.
 */
package lansabex.com.bigteaapp.modules.goods;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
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
import lansabex.com.bigteaapp.modules.goods.adapter.ItemTitlePagerAdapter;
import lansabex.com.bigteaapp.modules.goods.fragment.GoodsCommentFragment;
import lansabex.com.bigteaapp.modules.goods.fragment.GoodsDetailFragment;
import lansabex.com.bigteaapp.modules.goods.fragment.GoodsInfoFragment;
import lansabex.com.bigteaapp.modules.goods.model.CollectResponse;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.FuncTicklingActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CartCount;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ThrottledClickListener;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.CustomPopWindow;
import lansabex.com.bigteaapp.widgets.NoScrollViewPager;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

/**
 * 商品的详情
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_discount_buy)
    LinearLayout llDiscountBuy;
    @BindView(R.id.tv_shop_goods)
    TextView tvShopGoods;
    @BindView(R.id.tv_customer_goods)
    TextView tvCustomerGoods;
    @BindView(R.id.tv_collect_goods)
    TextView tvCollectGoods;
    @BindView(R.id.tv_shop_car_goods)
    TextView tvShopCarGoods;
    @BindView(R.id.bt_add_shop_car_goods)
    Button btAddShopCarGoods;
    @BindView(R.id.fl_bottom_detail)
    FrameLayout flBottomDetail;
    /**
     * Intent extra keys read by initData, onResume and toggleCollect; a caller starting this page
     * must put its values under these same strings.
     */
    public static String extraGoodsId = "extra_goodsid";
    public static String extraGoodsType = "extra_goods_type";
    public static String extraPosition = "extra_position";
    public static String extraIsSale = "extra_issale";
    public static String extraGroupBuyId = "extra_group_buy_id";
    public static String extraIsFromShopcart = "extra_is_from_shopcart";
    public static String extraDiscountGroup = "extra_discount_group";
    public static String extraGroupId = "extra_group_id";
    public TabLayout tabLayout;
    @BindView(R.id.rl_add_shop_cart)
    RelativeLayout rlAddShopCart;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_txt)
    TextView emptyTxt;
    @BindView(R.id.ll_empty_view_goods_detail)
    LinearLayout llEmptyViewGoodsDetail;
    @BindView(R.id.tv_discount_single_price)
    TextView tvDiscountSinglePrice;
    @BindView(R.id.tv_discount_spell_price)
    TextView tvDiscountSpellPrice;
    @BindView(R.id.tv_discount_count_detail)
    TextView tvDiscountCountDetail;
    @BindView(R.id.image_right_dot)
    ImageView imageRightDot;
    @BindView(R.id.ll_right_dot)
    FrameLayout llRightDot;
    @BindView(R.id.rl_goods_detail_parent)
    RelativeLayout rlGoodsDetailParent;
    public NoScrollViewPager viewPager;
    public TextView titleText;
    /**
     * 商品ID
     */
    private String goodsId;
    /**
     * Filled only from the user_id query parameter of a link; it is sent as record_id in the
     * group-buy detail request and handed to the info fragment as recordId.
     */
    private String userId;
    /**
     * 限时购或者拼团活动的ID
     */
    private String groupBuyId;
    /**
     * Badge on the cart text, set by refreshCartCount; rightDotBadge on the menu dot is set from
     * the unread-count broadcast in onAction.
     */
    private QBadgeView shopCarBadge;
    private QBadgeView rightDotBadge;
    /**
     * Filled in tab order (info, detail, comment) by the detail success callback; showComments
     * relies on index 2 holding the comment fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context8 = this;
    /**
     * 添加商品到购物车抛物线的倒数据
     */
    private PathMeasure pathMeasure;
    /**
     * 抛物线的每一个点的位置
     */
    private float[] sharePosition = new float[2];
    /**
     * Set true when a collect request succeeds; it is not read anywhere in this class.
     */
    private boolean collected = false;
    private GoodsInfoFragment infoFragment;
    private GoodsDetailFragment detailFragment;
    private GoodsCommentFragment commentFragment;
    private String groupId;
    /**
     * Null until the detail request returns 200; the click handlers, the share dialog, buildSkus
     * and the animation all dereference it, so they need the detail to have loaded first.
     */
    private GoodsDetailBean goodsDetail;
    private CustomPopWindow popupMenu;
    /**
     * Comes from a link with groupId or from the extra, and is overwritten with discount_single or
     * discount_spell by the discount buy clicks; buildSkus reads it to decide whether SKU
     * quantities are capped by the purchase limit.
     */
    private String discountType = null;
    /**
     * True only for a Uri launch; onBackPressed then opens the main activity instead of finishing.
     */
    private boolean fromLink = false;
    /**
     * Spec groups and SKU rows copied from the detail response; buildSkus combines them into the
     * list the SKU dialog shows.
     */
    private List<GoodsDetailBean.Spec> specs;
    private List<GoodsDetailBean.SkuInfo> skuList;
    private SkuSelectDialog skuPicker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }


    @Override
    public void initData() {
        //Uri打开
        Uri data = getIntent().getData();
        // A Uri launch takes its ids from query parameters instead of extras. The agency id is
        // stored in the user preferences under classify_agency_id_from_h5, as an empty string when
        // the link has none.
        if (data != null) {
            try {
                goodsId = data.getQueryParameter("goodsId");
                String classifyAgencyId = data.getQueryParameter("agency_id");
                if (classifyAgencyId == null)
                    classifyAgencyId = "";

                SharedPreferences userPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor spppppp = userPreferences.edit();
                spppppp.putString("classify_agency_id_from_h5", classifyAgencyId);
                // commit() writes synchronously, so the value is on disk before loading continues.
                spppppp.commit();

                fromLink = true;

                // Without goodsId the link names either a group order through groupId, which also
                // sets discountType so loadGoodsDetail uses the group endpoint, or a group-buy
                // through groupbuyId plus user_id.
                if (TextUtils.isEmpty(goodsId)) {
                    groupId = data.getQueryParameter("groupId");
                    if (TextUtils.isEmpty(groupId)) {
                        groupBuyId = data.getQueryParameter("groupbuyId");
                        userId = data.getQueryParameter("user_id");

                    } else {
                        //拼单
                        discountType = "discount_spell";
                    }


                }

            } catch (Exception e) {
                // Any exception stops reading at that point, leaving the remaining ids null;
                // TextUtils.isEmpty treats null as empty, so loadGoodsDetail falls through to a
                // later branch.
                e.printStackTrace();
            }
        } else {//非Uri打开
            try {
                goodsId = getIntent().getStringExtra(extraGoodsId);
                groupBuyId = getIntent().getStringExtra(extraGroupBuyId);
                groupId = getIntent().getStringExtra(extraGroupId);
                discountType = getIntent().getStringExtra(extraDiscountGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Read for both launch paths. Type 1 means the passed id is really a group-buy id: it
        // moves into groupBuyId and goodsId is cleared. For example goodsId 57 becomes groupBuyId
        // 57 with goodsId empty, which sends loadGoodsDetail to the group-buy branch unless
        // discountType is set.
        String type = getIntent().getStringExtra(extraGoodsType);
        //判断是否是限时购的页面
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            groupBuyId = goodsId;
            goodsId = "";
        }

        // onAction checks for the first two of these actions: the cart-add success broadcast and
        // the unread-count broadcast sent by initPage.
        registerActions(new String[]{"com.dachasi.app.add.buysuccess", "com.dachasi.app.query.ureadmessage",
                "com.dachasi.app.count.down"});
        loadGoodsDetail();
        tabLayout = (TabLayout) findViewById(R.id.psts_tabs);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_content);
        viewPager.setNoScroll(false);
        titleText = (TextView) findViewById(R.id.tv_title);

        shopCarBadge = new QBadgeView(this);
        //设置消息界面小红点
        rightDotBadge = new QBadgeView(this);
        // The cart badge attaches to the cart text. The dot badge sits at the top end of the menu
        // frame, offset 7 and -3 dp, with white 10 dp text; both use the red colour resource.
        shopCarBadge.bindTarget(tvShopCarGoods);
        shopCarBadge.setBadgeBackgroundColor(getResources().getColor(R.color.red_color));
        rightDotBadge.setBadgeBackgroundColor(getResources().getColor(R.color.red_color));
        rightDotBadge.bindTarget(llRightDot).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextColor(Color.WHITE)
                .setBadgeTextSize(10, true)
                .setGravityOffset(7, -3, true).setExactMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPage();
        refreshCartCount();
        String isFromShopCart = getIntent().getStringExtra(extraIsFromShopcart);
        if (!TextUtils.isEmpty(isFromShopCart)) {
            TeaApp.getInstance().setRefresh(true);
        } else {
            TeaApp.getInstance().setRefresh(false);
        }
    }

    /**
     * 加载详情数据
     */
    private void loadGoodsDetail() {
        PostRequest request;
        String params;
        // The endpoint follows the mode. A goods id asks for the plain product; otherwise a
        // discount type asks for the group order by groupId; otherwise the group-buy is fetched by
        // groupbuyId. Every variant sends an empty address.
        if (!TextUtils.isEmpty(goodsId)) {
            params = new JsonParams.Builder().addParam("goods_id", goodsId).addParam("address", "").build().toJson();
            request = HttpClient.post("https://www.teashop.example/teas/api/goods/detail");
        } else if (!TextUtils.isEmpty(discountType)) {
            params = new JsonParams.Builder().addParam("groupId", groupId).addParam("address", "").build().toJson();
            request = HttpClient.post("https://www.teashop.example/teas/api/group/detail");
        } else {
            // This branch is reached only with an empty goodsId, so record_id carrying the link's
            // user_id is added every time.
            JsonParams.Builder builder = new JsonParams.Builder().addParam("groupbuyId", groupBuyId).addParam("address", "");
            if (TextUtils.isEmpty(goodsId)) {
                builder.addParam("record_id", userId);
            }
            params = builder.build().toJson();
            request = HttpClient.post("https://www.teashop.example/teas/api/groupbuy/detail");
        }
        // Only codes 200, 610 and 612 change the page; any other code, or a network error, leaves
        // it without tabs or a bottom bar update.
        request.params("params", params).execute(new LoadingCallback<ApiResponse<GoodsDetailBean>>(this, "正在加载...") {
            @Override
            public void onSuccess(ApiResponse<GoodsDetailBean> response, Call call, Response response2) {
                if (response.code == 200) {
                    flBottomDetail.setVisibility(View.VISIBLE);
                    goodsDetail = response.data;

                    LogUtils.log("333limitBuy", response.data.getLimit_buy() + "");
                    LogUtils.log("333ordergoodsnum", response.data.getOrder_goods_num() + "");


                    // Each fragment is created only if it is missing and receives the parsed
                    // detail as a Parcelable, so it needs no request of its own. The info fragment
                    // also gets the ids and the discount type it needs for buying.
                    if (infoFragment == null) {

                        infoFragment = new GoodsInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("goodsDetail", goodsDetail);
                        bundle.putString("goodsId", goodsId);
                        bundle.putString("groupBuyId", groupBuyId);
                        bundle.putString("discount_group", discountType);
                        if (TextUtils.isEmpty(goodsId)) {
                            bundle.putString("recordId", userId);
                        }
                        infoFragment.setArguments(bundle);
                    }
                    if (detailFragment == null) {
                        detailFragment = new GoodsDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("goodsDetail", goodsDetail);
                        detailFragment.setArguments(bundle);
                    }
                    // Group and group-buy pages have no goodsId here, so comments are loaded by
                    // the goods id inside the response.
                    if (TextUtils.isEmpty(goodsId)) {
                        String realGoodsId = goodsDetail.getGoods_id();
                        commentFragment = GoodsCommentFragment.newInstance(realGoodsId);
                    } else {
                        commentFragment = GoodsCommentFragment.newInstance(goodsId);
                    }
                    // Added in the same order as the three titles. An offscreen limit of 3 keeps
                    // all three fragments alive, so the info fragment's image view stays available
                    // to playAddToCartAnimation whichever tab is shown.
                    fragments.add(infoFragment);
                    fragments.add(detailFragment);
                    fragments.add(commentFragment);
                    viewPager.setAdapter(new ItemTitlePagerAdapter
                            (getSupportFragmentManager(), fragments,
                                    new String[]{"商品", "详情", "评价"}));
                    viewPager.setOffscreenPageLimit(3);
                    tabLayout.setupWithViewPager(viewPager);
                    // Gives each tab 15 dp on both sides; see setTabMargins.
                    setTabMargins(tabLayout, 15, 15);


                    // The collect icon reflects is_collect only for a logged-in user: 0 shows the
                    // empty icon, and any other value shows the filled one.
                    if (UserUtils.isLoggedIn(context8)) {
                        if (goodsDetail.getIs_collect().equals("0")) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_little_collect);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollectGoods.setCompoundDrawables(null, drawable, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_little_collect_true);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollectGoods.setCompoundDrawables(null, drawable, null, null);

                        }
                    }
                    specs = goodsDetail.getSpecs();
                    skuList = goodsDetail.getSkus();

                    // The bottom bar depends on the mode. A plain product shows the add-to-cart
                    // button. A group order hides it and shows the single and group prices with
                    // the group size. A group-buy reuses the button as a two-line sale price and
                    // start label.
                    if (!TextUtils.isEmpty(goodsId)) {
                        btAddShopCarGoods.setText("加入购物车");
                        rlAddShopCart.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(discountType)) {
                            rlAddShopCart.setVisibility(View.GONE);
                            llDiscountBuy.setVisibility(View.VISIBLE);
                            tvCollectGoods.setVisibility(View.GONE);
                            tvDiscountSinglePrice.setText("￥" + goodsDetail.getPrice());
                            tvDiscountSpellPrice.setText("￥" + goodsDetail.getSalePrice());
                            tvDiscountCountDetail.setText(goodsDetail.getActi_num2() + "人成团");
                        } else {
                            rlAddShopCart.setVisibility(View.VISIBLE);
                            btAddShopCarGoods.setTextSize(DensityUtils.dp2px(context, 5));
                            btAddShopCarGoods.setText("￥" + goodsDetail.getSalePrice() + "\n发起抢拼");
                        }
                    }

                } else if (response.code == 610) {
                    flBottomDetail.setVisibility(View.GONE);
                    llEmptyViewGoodsDetail.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("商品详情");
                    llRightDot.setVisibility(View.GONE);
                    shopCarBadge.setVisibility(View.GONE);
                    rightDotBadge.setVisibility(View.GONE);
                } else if (response.code == 612) {
                    flBottomDetail.setVisibility(View.GONE);
                    llEmptyViewGoodsDetail.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, R.mipmap.pic_empty_activity_end, emptyImg);
                    emptyTxt.setText("活动已结束~");
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("商品详情");
                    llRightDot.setVisibility(View.GONE);
                    shopCarBadge.setVisibility(View.GONE);
                    rightDotBadge.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.log("eeeee", "onError: ---->>" + e.toString());

            }
        });
    }

    @Override
    protected void onAction(Context mContext, Intent intent) {
        super.onAction(mContext, intent);
        if (intent.getAction().equals("com.dachasi.app.add.buysuccess")) {
            playAddToCartAnimation();
            if (Objects.equals(intent.getAction(), "com.dachasi.app.add.buysuccess"))
                refreshCartCount();
        }

        if (Objects.equals(intent.getAction(), "com.dachasi.app.query.ureadmessage")) {
            String messageNum = intent.getStringExtra("num");
            LogUtils.log("messageNum", messageNum);
            if (Integer.parseInt(messageNum) > 0) {
                //设置消息界面小红点
                rightDotBadge.setBadgeNumber(Integer.parseInt(messageNum));
            } else {
                rightDotBadge.setBadgeNumber(0);

            }
        }
    }

    /**
     * Only logged-in users are queried. The count is not applied here; it is broadcast with the
     * query-unread action, which onAction receives and puts on the menu dot.
     */
    public void initPage() {
        //查询未读消息数量
        if (UserUtils.isLoggedIn(context)) {
            HttpClient.post("https://www.teashop.example/teas/api/msg/unread").execute(new JsonCallback<ApiResponse<UnreadMessageCountModel>>(context) {
                @Override
                public void onSuccess(ApiResponse<UnreadMessageCountModel> response, Call call, Response response2) {
                    if (response.code == 200) {
                        LogUtils.log("num", response.data.getUnread_num());
                        Intent intent = new Intent("com.dachasi.app.query.ureadmessage");
                        intent.putExtra("num", response.data.getUnread_num());
                        sendBroadcast(intent);
                    }
                }
            });
        }
    }

    /**
     * 刷新购物车数量
     */
    public void refreshCartCount() {
        // Logged-out users keep the badge as it is. On 200 the goods count goes to the cart badge,
        // with zero set explicitly; 201 shows the server message, and 202 only logs it.
        if (UserUtils.isLoggedIn(context8)) {
            HttpClient.post("https://www.teashop.example/teas/api/car/count", true).execute(new JsonCallback<ApiResponse<CartCount>>(this) {
                @Override
                public void onSuccess(ApiResponse<CartCount> response, Call call, Response response2) {
                    switch (response.code) {
                        case 200:
                            if (response.data.getGoods_count() == 0) {
                                shopCarBadge.setBadgeNumber(0);
                            } else {
                                shopCarBadge.setBadgeNumber(response.data.getGoods_count());
                            }
                            break;
                        case 201:
                            ToastUtils.showShortToastText(GoodsDetailActivity.this, response.msg);
                            break;
                        case 202:
                            LogUtils.log("tag", response.msg);
                            break;
                    }
                }

                @Override
                public void onAfter(ApiResponse<CartCount> response, Exception e) {
                    super.onAfter(response, e);
                }
            });

        }
    }

    /**
     * Reaches the TabLayout's private mTabStrip field by reflection. Each tab view gets zero
     * padding, width 0 with weight 1 so the tabs share the strip evenly, and start and end margins
     * passed through DensityUtils.dp2px.
     */
    public void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {

        // getDeclaredField only sees fields declared on the runtime class itself; if that class
        // has no mTabStrip, the exception is caught and the tabs keep their default layout.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");


            tabStrip.setAccessible(true);
            LinearLayout llTab = null;

            // The strip is read from the activity's own tabLayout field rather than from the tabs
            // argument; in the one call here both refer to the same object.
            llTab = (LinearLayout) tabStrip.get(this.tabLayout);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                //如果不设置边界长度不一致的时候，会有空格占位
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DensityUtils.dp2px(context8, leftDip));
                params.setMarginEnd(DensityUtils.dp2px(context8, rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    /**
     * One Intent is created up front and reused for the login redirects and the navigation cases.
     * Purchase cases check login first, then stock flags held statically by GoodsInfoFragment.
     * They then either open the SKU dialog when skuSpecs is set, or send a request for the SKU
     * already selected in the info fragment.
     */
    @OnClick({R.id.ll_back, R.id.ll_right_dot, R.id.tv_shop_goods, R.id.tv_customer_goods, R.id.tv_collect_goods,
            R.id.tv_shop_car_goods, R.id.bt_add_shop_car_goods, R.id.ll_discount_single_buy, R.id.ll_discount_spell_buy})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view

                .getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_discount_single_buy:
                // Single purchase in group-order mode. With specs, each goods_skus row is copied
                // into a SkuInfo (id, sale price, skuid and stock), so buildSkus can treat it like
                // the plain SKU list.
                String isSale = goodsDetail.getIs_sale();
                if (!UserUtils.isLoggedIn(context8)) {
                    intent.setClass(context8, LoginActivity.class);
                    startActivity(intent);
                } else if (isSale.equals("0")) {
                    ToastUtils.showShortToastText(context, "商品已售罄");
                } else {
                    if (GoodsInfoFragment.skuSpecs != null) {
                        List<GoodsDetailBean.SkuDetail> stocks = goodsDetail.getGoods_skus();
                        List<GoodsDetailBean.SkuInfo> skuLists = new ArrayList<>();


                        for (int i = 0; i < stocks.size(); i++) {
                            GoodsDetailBean.SkuInfo sku = new GoodsDetailBean.SkuInfo();
                            sku.setId(stocks.get(i).getId());
                            sku.setSale_price(stocks.get(i).getSale_price());
                            sku.setSkuid(stocks.get(i).getSkuid());
                            sku.setStock(stocks.get(i).getStock());
                            skuLists.add(sku);
                        }
                        // This must happen before buildSkus runs, because buildSkus reads the
                        // field: discount_single leaves each SKU's quantity at its raw stock.
                        discountType = "discount_single";
                        GoodsInfoFragment.showSkuDialog(goodsDetail, context8, buildSkus(specs, skuLists), skuPicker, goodsDetail.getGoods_id(), groupBuyId, "0",
                                0, "discount_single", goodsDetail.getGroup_id());
                    } else {
                        if (isSale.equals("0")) {
                            ToastUtils.showShortToastText(context8, "商品已售罄");
                        } else {
                            //购买逻辑
                            String params = new JsonParams.Builder().addParam("sku_id", GoodsInfoFragment.selectedSkuId).addParam("goods_id", goodsDetail.getGoods_id()).addParam("num", "1").build().toJson();
                            PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/car/add").params("params", params);
                            request.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context, "正在加载中...") {
                                @Override
                                public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                                    GoodsInfoFragment.selectedSkuId = "";
                                    GoodsInfoFragment.selectedQuantity = "";
                                    if (response.code == 200) {
                                        ToastUtils.showShortToastText(context, "已加入购物车");
                                        MobclickAgent.onEvent(context, "AddShopCart");
                                        // This broadcast returns through onAction, which plays the
                                        // animation and refreshes the cart badge.
                                        sendBroadcast(new Intent("com.dachasi.app.add.buysuccess"));
                                        TeaApp.getInstance().setRefresh(false);
                                    } else {
                                        ToastUtils.showShortToastText(context, response.msg);
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    GoodsInfoFragment.selectedSkuId = "";
                                    GoodsInfoFragment.selectedQuantity = "";
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.ll_discount_spell_buy:
                if (!UserUtils.isLoggedIn(context8)) {
                    intent.setClass(context8, LoginActivity.class);
                    startActivity(intent);
                } else if (GoodsInfoFragment.goodsStock == 0) {
                    ToastUtils.showShortToastText(context, "商品已售罄");

                } else if (goodsDetail.getStock2().equals("0")) {
                    ToastUtils.showShortToastText(context, "库存不足，已不能发起拼团");


                } else {


                    if (GoodsInfoFragment.skuSpecs != null) {

                        // Stops when the remaining allowance is exactly zero, for example
                        // limit_buy 2 with order_goods_num 2.
                        if (goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num() == 0) {
                            ToastUtils.showShortToastText(context, "购买商品数量已达上限");
                            return;
                        }

                        // Set before buildSkus so each SKU's quantity is capped by the remaining
                        // allowance. The dialog also receives the group id from the detail.
                        discountType = "discount_spell";
                        GoodsInfoFragment.showSkuDialog(goodsDetail, context8, buildSkus(specs, skuList), skuPicker, goodsId, groupBuyId, "0",
                                0, "discount_spell", goodsDetail.getGroup_id());
                    } else {
                        if (GoodsInfoFragment.skuSpecs == null) {
                            if (GoodsInfoFragment.goodsStock == 0) {
                                ToastUtils.showShortToastText(context8, "商品已售罄");
                                return;
                            } else {
                                // Without specs, an order is initialised for one unit of the
                                // selected group SKU. A 200 opens OrderSubmitPreActivity with the
                                // checkout data and the group extras; any other code only shows
                                // the server message.
                                String params = new JsonParams.Builder()
                                        .addParam("groupId", groupId)
                                        .addParam("group_sku_id", GoodsInfoFragment.selectedSkuId)
                                        .addParam("num", "1").build().toJson();


                                PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/order/groupBinit").params("params", params);
                                request.execute(new JsonCallback<ApiResponse<CheckoutInfo>>(this) {
                                    @Override
                                    public void onSuccess(ApiResponse<CheckoutInfo> response, Call call, Response response2) {
                                        if (response.code != 200) {
                                            ToastUtils.showShortToastText(context, response.msg);
                                            return;
                                        }
                                        Intent intent = new Intent(context, OrderSubmitPreActivity.class);
                                        intent.putExtra("data", response.data);
                                        intent.putExtra("extra_groupbuy_id", goodsDetail.getGroup_id());
                                        intent.putExtra("extra_groupbuy_sku_id", GoodsInfoFragment.selectedSkuId);
                                        intent.putExtra("extra_groupbuy_order", "discount_spell");
                                        intent.putExtra("extra_groupbuy_help", 2);
                                        intent.putExtra("extra_goods_num", "1");
                                        startActivity(intent);

                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);

                                    }
                                });

                            }

                        }
                    }
                }
                break;
            case R.id.tv_shop_goods:

                // The shop page and the chat below both take the shop id from the loaded detail.
                intent.setClass(context8, ShopActivity.class);
                intent.putExtra("extra_shopid", goodsDetail.getShop_id());
                startActivity(intent);
                break;
            case R.id.tv_customer_goods:
                RongUserInfoManager.startPrivateChat2(context, goodsDetail.getShop_id(), goodsDetail.getShop_name());
                break;
            case R.id.tv_collect_goods:
                if (!UserUtils.isLoggedIn(context8)) {
                    intent.setClass(context8, LoginActivity.class);
                    startActivity(intent);

                } else {
                    // Group and group-buy pages have no goodsId, so the goods id inside the detail
                    // is sent instead; toggleCollect applies the state the server returns.
                    String params;
                    if (TextUtils.isEmpty(goodsId)) {
                        String realgoodsId = goodsDetail.getGoods_id();
                        params = new JsonParams.Builder().addParam("goods_id", realgoodsId).build().toJson();
                    } else {
                        params = new JsonParams.Builder().addParam("goods_id", goodsId).build().toJson();
                    }
                    toggleCollect(params);
                }

                break;
            case R.id.tv_shop_car_goods:
                // The refresh flag is cleared before navigating, whether or not the user is logged
                // in.
                TeaApp.getInstance().setRefresh(false);
                if (!UserUtils.isLoggedIn(context8)) {
                    intent.setClass(context8, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context8, ShopCarActivity.class);
                    startActivity(intent);

                }

                break;
            case R.id.ll_right_dot:
                showPopupMenu();
                break;
            case R.id.bt_add_shop_car_goods:
                // Main button. goodsStatus 0 in the info fragment means sold out. With specs, the
                // SKU dialog opens with no discount type or group id. Without specs, an empty
                // goodsId, as UserUtils.isEmptyString reports it, goes to submitGroupBuy;
                // otherwise selectedQuantity units of the product are added to the cart.
                if (!UserUtils.isLoggedIn(context8)) {
                    intent.setClass(context8, LoginActivity.class);
                    startActivity(intent);
                } else if (GoodsInfoFragment.goodsStatus.equals("0")) {
                    ToastUtils.showShortToastText(context, "商品已售罄");

                } else {
                    if (GoodsInfoFragment.skuSpecs != null) {
                        GoodsInfoFragment.showSkuDialog(goodsDetail, context8, buildSkus(specs, skuList), skuPicker, goodsId, groupBuyId, "0",
                                0, null, null);
                    } else {
                        if (GoodsInfoFragment.skuSpecs == null) {
                            if (GoodsInfoFragment.goodsStatus.equals("0")) {
                                ToastUtils.showShortToastText(context8, "商品已售罄");
                                return;
                            } else {
                                //判断是单买、加入购物车，还是限时购
                                if (UserUtils.isEmptyString(goodsId)) {
                                    submitGroupBuy();
                                } else {
                                    String params = new JsonParams.Builder().addParam("goods_id", goodsId).addParam("num", GoodsInfoFragment.selectedQuantity).build().toJson();
                                    PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/car/add").params("params", params);
                                    request.execute(new LoadingCallback<ApiResponse<Void>>(this, "正在加载中...") {
                                        @Override
                                        public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                                            if (response.code == 200) {
                                                ToastUtils.showShortToastText(context8, "已加入购物车");
                                                MobclickAgent.onEvent(context, "AddShopCart");
                                                sendBroadcast(new Intent("com.dachasi.app.add.buysuccess"));
                                                TeaApp.getInstance().setRefresh(false);
                                            } else {
                                                ToastUtils.showShortToastText(context8, response.msg);
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                        }
                                    });


                                }


                            }
                        }
                    }

                }


                break;
            default:
                break;
        }
    }

    /**
     * Initialises a group-buy order for the SKU selected in the info fragment. On 200 it records
     * the pre-commit event and opens OrderSubmitPreActivity with the checkout data, the group-buy
     * id from the detail and extra_groupbuy_order yes. Replies with other codes are dropped
     * without a message.
     */
    private void submitGroupBuy() {
        String params = new JsonParams.Builder().addParam("groupbuy_sku_id", GoodsInfoFragment.selectedSkuId).addParam("groupbuyId", groupBuyId).build().toJson();
        PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/order/binit").params("params", params);
        request.execute(new JsonCallback<ApiResponse<CheckoutInfo>>(context) {
            @Override
            public void onSuccess(ApiResponse<CheckoutInfo> response, Call call, Response response2) {
                if (response.code == 200) {
                    MobclickAgent.onEvent(context, "OrderPreCommit");

                    Intent intent = new Intent(context, OrderSubmitPreActivity.class);
                    intent.putExtra("data", response.data);
                    intent.putExtra("extra_groupbuy_id", goodsDetail.getGroupbuyId());
                    intent.putExtra("extra_groupbuy_sku_id", GoodsInfoFragment.selectedSkuId);
                    intent.putExtra("extra_groupbuy_order", "yes");
                    intent.putExtra("extra_groupbuy_help", 2);

                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (fromLink) {
            TimeUtils.startMainActivity(context, 0);
        } else {
            finish();
        }
    }

    /**
     * A new popup is inflated on every tap and kept in popupMenu, so the item handlers can dismiss
     * it. It drops below the dot icon, shifted 95 dp to the left and 40 px down.
     */
    private void showPopupMenu() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list_goods_detail, null);
        bindPopupClicks(contentView);

        popupMenu = new CustomPopWindow.Builder(this).setContentView(contentView).setFocusable2(true).setOutsideTouchable(true).create();
        popupMenu.showAsDropDown(imageRightDot, -DensityUtils.dp2px(context, 95), 40);
    }

    /**
     * One listener serves all four rows. It dismisses the popup first, then opens the conversation
     * list, the main page, the share dialog or the feedback page; logged-out users asking for
     * feedback are sent to login.
     */
    private void bindPopupClicks(View v) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
                int i1 = v.getId();
                if (i1 == R.id.pop_rl_message) {
                    RongUserInfoManager.openConversationList(context);

                } else if (i1 == R.id.pop_rl_home) {
                    TimeUtils.startMainActivity(context, 0);

                } else if (i1 == R.id.pop_rl_share) {
                    showShareDialog();

                } else if (i1 == R.id.pop_rl_fuckling) {
                    if (!UserUtils.isLoggedIn(context)) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else
                        startActivity(new Intent(context, FuncTicklingActivity.class));
                }
            }
        };
        v.findViewById(R.id.pop_rl_message).setOnClickListener(onClickListener);
        v.findViewById(R.id.pop_rl_home).setOnClickListener(onClickListener);
        v.findViewById(R.id.pop_rl_share).setOnClickListener(onClickListener);
        v.findViewById(R.id.pop_rl_fuckling).setOnClickListener(onClickListener);//功能反馈
    }

    private void showShareDialog() {
        // Builds a bottom share sheet from the loaded detail. Product pages show and share the
        // goods name, main image and price. Group pages use the activity name, picture and sale
        // price. Every share button uses a throttled listener.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_umeng_share_board, null);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.common_dialog).create();
        // The custom view is set on the window after show(), so it replaces the content the
        // AlertDialog installs when it is shown.
        dialog.show();
        dialog.getWindow().setContentView(view);
        //商品图片
        ImageView dialog_main_img = (ImageView) dialog.findViewById(R.id.dialog_main_img);
        //商品名字
        TextView dialog_tv_goods_name = (TextView) dialog.findViewById(R.id.dialog_tv_goods_name);
        //商品价格
        TextView dialog_tv_goods_price = (TextView) dialog.findViewById(R.id.dialog_tv_goods_price);
        //二维码
        ImageView dialog_goods_qr_code = (ImageView) dialog.findViewById(R.id.dialog_goods_qr_code);
        //微信
        TextView dialog_tv_wechat = (TextView) dialog.findViewById(R.id.dialog_tv_wechat);
        //朋友圈
        TextView dialog_tv_wechat_circle = (TextView) dialog.findViewById(R.id.dialog_tv_wechat_circle);
        //微信喜爱
        TextView dialog_tv_wechat_fav = (TextView) dialog.findViewById(R.id.dialog_tv_wechat_fav);
        //QQ
        TextView dialog_tv_qq = (TextView) dialog.findViewById(R.id.dialog_tv_qq);
        //QQ空间
        TextView dialog_tv_qq_zone = (TextView) dialog.findViewById(R.id.dialog_tv_qq_zone);

        //微信，QZONE,QQ所在linearlayout
        LinearLayout dialog_share_ll1 = (LinearLayout) dialog.findViewById(R.id.dialog_share_ll1);
        //微信，QZONE,QQ所在linearlayout
        LinearLayout dialog_share_ll2 = (LinearLayout) dialog.findViewById(R.id.dialog_share_ll2);
        //微信
        TextView dialog_tv_wechat2 = (TextView) dialog.findViewById(R.id.dialog_tv_wechat2);
        //QQ
        TextView dialog_tv_qq2 = (TextView) dialog.findViewById(R.id.dialog_tv_qq2);
        //QQ空间
        TextView dialog_tv_qq_zone2 = (TextView) dialog.findViewById(R.id.dialog_tv_qq_zone2);

        // The second row's buttons forward to the first row's buttons through performClick, so
        // only the first row holds share listeners and both rows behave the same.
        dialog_tv_wechat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tv_wechat.performClick();

            }
        });


        dialog_tv_qq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tv_qq.performClick();
            }
        });

        dialog_tv_qq_zone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tv_qq_zone.performClick();
            }
        });
        // Only one row is visible at a time, chosen by whether goodsId is empty.
        if (TextUtils.isEmpty(goodsId)) {
            //不显示微信、qq、qq空间
            dialog_share_ll1.setVisibility(View.GONE);
            //显示顶部图标
            dialog_share_ll2.setVisibility(View.VISIBLE);
        } else {
            //显示微信、qq、qq空间
            dialog_share_ll1.setVisibility(View.VISIBLE);
            //不显示顶部图标
            dialog_share_ll2.setVisibility(View.GONE);
        }


        //取消
        LinearLayout dialog_ll_cancle = (LinearLayout) dialog.findViewById(R.id.dialog_ll_cancle);


        if (!TextUtils.isEmpty(goodsId)) {
            ImageLoader.loadImage(context, goodsDetail.getMain_img(), dialog_main_img);
            //商品名字
            dialog_tv_goods_name.setText(goodsDetail.getGoods_name());
            // priceState 0 prints the price as stored; 1 formats it to two decimals, so 12.5
            // becomes ￥12.50. Any other value leaves the price text unset.
            String doubleOrString = goodsDetail.getPriceState();
            if (doubleOrString.equals("0")) {
                dialog_tv_goods_price.setText("￥" + goodsDetail.getSale_price2());
            } else if (doubleOrString.equals("1")) {
                double price = goodsDetail.getSale_price2();
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数点的位数
                String price_new = df.format(price);
                dialog_tv_goods_price.setText("￥" + price_new);
            }

            ImageLoader.loadImage(context, goodsDetail.getCodeurl(), dialog_goods_qr_code);
        } else {
            ImageLoader.loadImage(context, goodsDetail.getPicurl(), dialog_main_img);
            //商品名字
            dialog_tv_goods_name.setText(goodsDetail.getActiName());
            dialog_tv_goods_price.setText("￥" + goodsDetail.getSalePrice());
            ImageLoader.loadImage(context, goodsDetail.getCodeurl(), dialog_goods_qr_code);
        }


        // Shared by every web-page share. Success and cancel show a toast and close the sheet; an
        // error just closes it.
        final UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //分享开始的回调
            }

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
        };


        if (!TextUtils.isEmpty(goodsId)) {
            //微信好友分享
            dialog_tv_wechat.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // This listener only shows toasts and leaves the sheet open, unlike
                    // shareListener.
                    UMShareListener miniProgramListener = new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            //分享开始的回调
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.showShortToastText(context, "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.showShortToastText(context, "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.showShortToastText(context, "分享已取消");
                        }
                    };

                    // An empty mini_path falls back to a web-page share with the share url,
                    // description and main image. Otherwise a mini-program share is sent, which
                    // also receives the share url.
                    if (TextUtils.isEmpty(goodsDetail.getMini_path())) {

                        ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.WEIXIN, goodsDetail.getGoods_name(),
                                goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getMain_img(), shareListener);
                    } else {

                        ShareUtils.shareMiniProgram(
                                context,
                                goodsDetail.getMain_img(),
                                goodsDetail.getGoods_name(),
                                goodsDetail.getShare_url(),
                                goodsDetail.getMini_path(),
                                "YOUR_MINI_PROGRAM_ID",
                                miniProgramListener);
                    }

                }
            });
            //微信朋友圈分享
            dialog_tv_wechat_circle.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {

                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, goodsDetail.getGoods_name(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getMain_img(), shareListener);

                }
            });
            //微信收藏
            dialog_tv_wechat_fav.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.WEIXIN_FAVORITE, goodsDetail.getGoods_name(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getMain_img(), shareListener);

                }
            });
            //qq
            dialog_tv_qq.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {

                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.QQ, goodsDetail.getGoods_name(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getMain_img(), shareListener);
                }
            });
            //qq空间
            dialog_tv_qq_zone.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.QZONE, goodsDetail.getGoods_name(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getMain_img(), shareListener);

                }
            });
            dialog_ll_cancle.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            //微信好友分享
            dialog_tv_wechat.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    UMShareListener miniProgramListener = new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            //分享开始的回调
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.showShortToastText(context, "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.showShortToastText(context, "分享失败");

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.showShortToastText(context, "分享已取消");
                        }
                    };

                    if (TextUtils.isEmpty(goodsDetail.getMini_path())) {


                        ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.WEIXIN, goodsDetail.getActiName(),
                                goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getPicurl(), shareListener);
                    } else {

                        ShareUtils.shareMiniProgram(
                                context,
                                goodsDetail.getPicurl(),
                                goodsDetail.getActiName(),
                                goodsDetail.getShare_url(),
                                goodsDetail.getMini_path(),
                                "YOUR_MINI_PROGRAM_ID",
                                miniProgramListener);


                    }


                }
            });
            //微信朋友圈分享
            dialog_tv_wechat_circle.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {

                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, goodsDetail.getActiName(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getPicurl(), shareListener);

                }
            });
            //微信收藏
            dialog_tv_wechat_fav.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {

                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.WEIXIN_FAVORITE, goodsDetail.getActiName(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getPicurl(), shareListener);

                }
            });
            //qq
            dialog_tv_qq.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {

                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.QQ, goodsDetail.getActiName(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getPicurl(), shareListener);
                }
            });
            //qq空间
            dialog_tv_qq_zone.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    ShareUtils.shareWebPageFromActivity(GoodsDetailActivity.this, SHARE_MEDIA.QZONE, goodsDetail.getActiName(),
                            goodsDetail.getShare_url(), goodsDetail.getShare_desc(), goodsDetail.getPicurl(), shareListener);
                }
            });
            //取消
            dialog_ll_cancle.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        // The window is adjusted after show(): the sheet sits at the bottom, uses the dialog_anim
        // style and spans the full width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams p = window.getAttributes();
        //全满
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }

    private void toggleCollect(String params) {
        // The server returns the new collect state, so the same request both collects and
        // uncollects.
        PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/user/collect").params("params", params);
        request.execute(new LoadingCallback<ApiResponse<CollectResponse>>(this) {
            @Override
            public void onSuccess(ApiResponse<CollectResponse> response, Call call, Response response2) {
                // A null data shows the server message and leaves the icon unchanged.
                if (response.data == null) {
                    ToastUtils.showShortToastText(context8, response.msg);
                    return;
                }
                // is_collect 0 means the goods is now uncollected. The empty icon is shown, and if
                // the page was opened with a position extra, the cancel-collect broadcast sends
                // that position to any receiver of that action.
                if (response.data.getIs_collect().equals("0")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_little_collect);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollectGoods.setCompoundDrawables(null, drawable, null, null);
                    ToastUtils.showShortToastText(context8, "取消收藏成功");
                    String position = getIntent().getStringExtra(extraPosition);
                    if (position != null) {
                        Intent intent1 = new Intent();
                        intent1.setAction("com.dachasi.app.cancle.collect");
                        intent1.putExtra("position", getIntent().getStringExtra(extraPosition));
                        sendBroadcast(intent1);
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_little_collect_true);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollectGoods.setCompoundDrawables(null, drawable, null, null);
                    collected = true;
                    ToastUtils.showShortToastText(context8, "收藏成功");


                }
            }
        });
    }

    /**
     * 规格list转成sku
     */
    private List<Sku> buildSkus(List<GoodsDetailBean.Spec> specs, List<GoodsDetailBean.SkuInfo> skuLists) {
        // Turns spec groups into one Sku per combination of values, then fills each from the SKU
        // row whose skuid matches. Null or empty SKU rows and zero specs give an empty list. Three
        // or more specs also give an empty list, because only the one-spec and two-spec cases add
        // entries.
        List<Sku> skuList = new ArrayList<>();
        if (skuLists == null || skuLists.size() == 0) {
            return skuList;
        }
        int count = 0;
        if (specs.size() == 0) {
            return skuList;
        } else if (specs.size() == 1) {
            //只有一层sku
            GoodsDetailBean.Spec spec = specs.get(0);
            for (int j = 0; j < spec.getValues().size(); j++) {
                List<SkuAttribute> skuAttributes1 = new ArrayList<>();
                SkuAttribute skuAttribute1 = new SkuAttribute(spec.getName(), spec.getValues().get(j).getName());
                skuAttributes1.add(skuAttribute1);

                // Defaults for a combination with no matching row: empty id, out of stock, zero
                // quantity and zero prices.
                Sku sku = new Sku();
                sku.setAttributes(skuAttributes1);
                sku.setMainImage(goodsDetail.getMain_img());
                sku.setId("");
                sku.setInStock(false);
                sku.setStockQuantity(0);
                sku.setOriginPrice(0d);
                sku.setSellingPrice(0d);
                // In the one-spec case a row matches when its skuid equals the value id, and the
                // first match ends the search.
                for (count = 0; count < skuLists.size(); count++) {
                    if (!skuLists.get(count).getSkuid().equals(spec.getValues().get(j).getId())) {
                        continue;
                    } else {
                        sku.setId(skuLists.get(count).getId());
                        sku.setInStock(Integer.parseInt(skuLists.get(count).getStock()) > 0);
                        // Group orders cap the quantity by the remaining allowance, limit_buy
                        // minus order_goods_num. With stock 10, limit 5 and 2 ordered, 10 < 5
                        // fails, so the quantity is 3. With stock 2 it is 2, since 2 < 5 and 2 <
                        // 3. Other modes use the raw stock.
                        if (!TextUtils.isEmpty(discountType) && discountType.equals("discount_spell")) {
                            if (Integer.parseInt(skuLists.get(count).getStock()) <= 0) {
                                sku.setStockQuantity(0);
                            } else {
                                if (Integer.parseInt(skuLists.get(count).getStock()) < goodsDetail.getLimit_buy() &&
                                        Integer.parseInt(skuLists.get(count).getStock()) <
                                                goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num()) {
                                    sku.setStockQuantity(Integer.parseInt(skuLists.get(count).getStock()));
                                } else {
                                    sku.setStockQuantity(goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num());
                                }
                            }

                        } else {
                            sku.setStockQuantity(Integer.parseInt(skuLists.get(count).getStock()));
                        }
                        sku.setOriginPrice(skuLists.get(count).getSale_priceDouble());
                        sku.setSellingPrice(skuLists.get(count).getSale_priceDouble());
                        break;
                    }
                }
                skuList.add(sku);
            }
        }

        // Two specs give every pair of values, so 2 colours by 3 sizes make 6 Skus. A row's skuid
        // is split on commas; its first part must equal the outer value id and its second the
        // inner one, as in c2,s1.
        if (specs.size() == 2) {
            //有两层sku
            GoodsDetailBean.Spec spec = specs.get(0);
            GoodsDetailBean.Spec spec2 = specs.get(1);
            for (int i = 0; i < spec.getValues().size(); i++) {
                //循环规格values
                for (int j = 0; j < spec2.getValues().size(); j++) {

                    List<SkuAttribute> skuAttributes1 = new ArrayList<>();
                    SkuAttribute skuAttribute1 = new SkuAttribute(spec.getName(), spec.getValues().get(i).getName());
                    skuAttributes1.add(skuAttribute1);
                    SkuAttribute skuAttribute2 = new SkuAttribute(spec2.getName(), spec2.getValues().get(j).getName());
                    skuAttributes1.add(skuAttribute2);
                    Sku sku = new Sku();
                    sku.setAttributes(skuAttributes1);
                    sku.setMainImage(goodsDetail.getMain_img());
                    sku.setId("");
                    sku.setInStock(false);
                    sku.setStockQuantity(0);
                    sku.setOriginPrice(0d);
                    sku.setSellingPrice(0d);
                    for (count = 0; count < skuLists.size(); count++) {
                        String[] sku_aabb = skuLists.get(count).getSkuid().split(",");
                        if (!(sku_aabb[0].equals(spec.getValues().get(i).getId()) && sku_aabb[1].equals(spec2.getValues().get(j).getId()))) {
                            continue;
                        } else {

                            sku.setId(skuLists.get(count).getId());
                            sku.setInStock(Integer.parseInt(skuLists.get(count).getStock()) > 0);
                            if (!TextUtils.isEmpty(discountType) && discountType.equals("discount_spell")) {
                                if (Integer.parseInt(skuLists.get(count).getStock()) <= 0) {
                                    sku.setStockQuantity(0);
                                } else {
                                    if (Integer.parseInt(skuLists.get(count).getStock()) < goodsDetail.getLimit_buy() &&
                                            Integer.parseInt(skuLists.get(count).getStock()) <
                                                    goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num()) {
                                        sku.setStockQuantity(Integer.parseInt(skuLists.get(count).getStock()));

                                    } else {
                                        sku.setStockQuantity(goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num());
                                    }
                                }

                            } else {
                                sku.setStockQuantity(Integer.parseInt(skuLists.get(count).getStock()));
                            }
                            sku.setOriginPrice(skuLists.get(count).getSale_priceDouble());
                            sku.setSellingPrice(skuLists.get(count).getSale_priceDouble());
                            break;
                        }


                    }
                    skuList.add(sku);
                }
            }

        }
        Gson gson = new Gson();
        LogUtils.log("aaaaaaaaaaaaaaaaaaa", gson.toJson(skuList));


        return skuList;
    }

    /**
     * Jumps to the third tab. It must only be called after the detail has loaded, because
     * fragments stays empty until then. Index 2 must hold the comment fragment; anything else
     * there raises a RuntimeException.
     */
    public void showComments() {
        viewPager.setCurrentItem(2);
        if (fragments.get(2) instanceof GoodsCommentFragment) {
            ((GoodsCommentFragment) fragments.get(2)).doNothing();
        } else {
            throw new RuntimeException("获取Classifyfragment错误");
        }
    }

    //加入购物车抛物线开始
    private void playAddToCartAnimation() {
        // Flies a 100 px copy of the main image from the centre of the info fragment's goods image
        // to the cart icon along a quadratic curve, shrinking from 4x to 0.5x over 500 ms. It then
        // pulses the cart icon and refreshes the count. It needs goodsDetail and the info
        // fragment's view to exist.
        final ImageView animImage = new ImageView(this);

        com.bumptech.glide.Glide.with(this).load(goodsDetail.getMain_img()).into(animImage);

        RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(100, 100);
        rlGoodsDetailParent.addView(animImage, lp_);
        //得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点的坐标）
        int[] parentLocation = new int[2];
        // All coordinates are read in window space and shifted by the parent's origin, because the
        // translations move a view placed at the parent's top left.
        rlGoodsDetailParent.getLocationInWindow(parentLocation);
        //得到商品图片的坐标
        int[] startLoc = new int[2];
        infoFragment.getView().findViewById(R.id.vp_item_goods_img).getLocationInWindow(startLoc);
        //购物车图片的坐标
        int[] endLoc = new int[2];
        tvShopCarGoods.getLocationInWindow(endLoc);
        // The start is the goods image centre; the end is a fifth of the way into the cart icon,
        // at its top. Image at (100,400) sized 200x200, parent at (0,80) and cart at (600,1800),
        // 100 wide, give start (200,420) and end (620,1720). Halving the width and height uses
        // integer division.
        float startX = (float) startLoc[0] - parentLocation[0] + infoFragment.getView().findViewById(R.id.vp_item_goods_img).getWidth() / 2;
        float startY = (float) startLoc[1] - parentLocation[1] + infoFragment.getView().findViewById(R.id.vp_item_goods_img).getHeight() / 2;
        float toX = (float) endLoc[0] - parentLocation[0] + tvShopCarGoods.getWidth() / 5;
        float toY = (float) endLoc[1] - parentLocation[1];

        Path path = new Path();

        // The curve's control point is halfway across at the start height, so the image moves
        // sideways first and then drops; with the example above it is (410,420).
        path.moveTo(startX, startY);

        //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        // 创建PathMeasure
        pathMeasure = new PathMeasure(path, false);
        // The animator runs from distance 0 at scale 4 to the full path length at scale 0.5,
        // linearly; halfway it is at half the length with scale 2.25.
        AnimPoint start = new AnimPoint(0, 4);
        AnimPoint end = new AnimPoint(pathMeasure.getLength(), 0.5f);
        ValueAnimator x = ValueAnimator.ofObject(new PointEvaluator(), start, end);
        //对于每一个属性动画都需要设置时长
        x.setDuration(500);
        //匀速插补器
        x.setInterpolator(new LinearInterpolator());
        x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Each frame looks up the point at the current distance on the curve, writes it
                // into the shared sharePosition array and moves the image there. The tangent is
                // not needed, so null is passed.
                float p = Float.valueOf(((AnimPoint) animation.getAnimatedValue()).distance);

                pathMeasure.getPosTan(p, sharePosition, null);
                animImage.setTranslationX(sharePosition[0]);
                animImage.setTranslationY(sharePosition[1]);
                animImage.setScaleType(ImageView.ScaleType.CENTER);
                animImage.setScaleX((((AnimPoint) animation.getAnimatedValue()).scale));
                animImage.setScaleY((((AnimPoint) animation.getAnimatedValue()).scale));
            }

        });
        x.start();
        // The listener is added after start(); the end callback still arrives because the 500 ms
        // animation finishes on a later frame.
        x.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flying image is removed before the cart pulse, and the count is refreshed
                // only when the pulse ends.
                rlGoodsDetailParent.removeView(animImage);
                Animation animation2 = AnimationUtils.loadAnimation(GoodsDetailActivity.this, R.anim.shop_car_scale);
                tvShopCarGoods.startAnimation(animation2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }


                    @Override
                    public void onAnimationEnd(Animation animation) {
                        refreshCartCount();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, so the share callbacks fire when a share target
        // returns to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Interpolates both AnimPoint fields linearly by the fraction; 0.25 between (0,4) and
     * (800,0.5) gives (200,3.125).
     */
    class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            AnimPoint startPoint = (AnimPoint) startValue;
            AnimPoint endPoint = (AnimPoint) endValue;
            return interpolate(fraction, startPoint, endPoint);
        }

        public AnimPoint interpolate(float t, AnimPoint startPoint, AnimPoint endPoint) {
            float x = startPoint.distance + (endPoint.distance - startPoint.distance) * t;
            float y = startPoint.scale + (endPoint.scale - startPoint.scale) * t;
            return new AnimPoint(x, y);
        }
    }

    /**
     * Value carried by the animator: distance along the path in px, and the scale factor applied
     * to both axes.
     */
    class AnimPoint {
        float distance;
        float scale;

        public AnimPoint(float x, float y) {
            this.distance = x;
            this.scale = y;
        }

    }
//加入购物车抛物线结束


}
