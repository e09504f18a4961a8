/*
 * Renders the main product page inside the goods-detail screen from a parcelled GoodsDetailBean,
 * in one of three modes: an ordinary item when goodsId is set, a discount group purchase when
 * goodsId is empty and discountType is set, and otherwise a timed group buy. onCreateView reads
 * the arguments and binds views, onActivityCreated fills them through showGoodsInfo and registers
 * for a countdown broadcast that triggers a redraw, and clicks open dialogs, other screens or the
 * three child pages under the slide-up divider. Spec and stock rows become Sku lists in
 * buildSkuList and go to the static showSkuDialog, which adds to the cart or requests an order
 * preview depending on the mode. The picked SKU, quantity, sale flag, stock and specs sit in
 * public static fields shared with that static method and with every other instance, which is why
 * onResume reloads them from this page's bean.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.fragment.BaseFragment;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.authentication.model.AddressEntry;
import lansabex.com.bigteaapp.modules.discountgroupbuy.DiscountPlayRuleActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.adapter.DiscountOtherGroupAdapter;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.SkuSelectDialog;
import lansabex.com.bigteaapp.modules.goods.adapter.GoodsCouponAdapter;
import lansabex.com.bigteaapp.modules.goods.adapter.GoodsDetailEvaluateAdapter;
import lansabex.com.bigteaapp.modules.goods.adapter.NetworkImageHolderView;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.goods.model.GoodsEvaluates;
import lansabex.com.bigteaapp.modules.goods.model.GoodsInfo;
import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ThrottledClickListener;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.utils.address.AddressData;
import lansabex.com.bigteaapp.utils.address.AddressPicker;
import lansabex.com.bigteaapp.utils.address.AddressSelector;
import lansabex.com.bigteaapp.widgets.AutoPollRecyclerView;
import lansabex.com.bigteaapp.widgets.CouponDialog;
import lansabex.com.bigteaapp.widgets.DiscountGroupListDialog;
import lansabex.com.bigteaapp.widgets.FlowViewGroup;
import lansabex.com.bigteaapp.widgets.GroupBuyDialog;
import lansabex.com.bigteaapp.widgets.RoundRectSpan;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;
import lansabex.com.bigteaapp.widgets.goodsdetail.SlideDetailsLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Spec groups of the shown item, read by the click handlers and passed to buildSkuList. Null
     * means the item has no selectable specs; in that case the quantity defaults to "1" and the
     * discount paths order a single unit directly instead of opening the spec dialog.
     */
    public static List<GoodsDetailBean.Spec> skuSpecs;
    /**
     * SKU id picked in the spec dialog. It is empty until a pick is made, is cleared by onResume,
     * and is cleared again after any add-to-cart reply. joinGroupBuy and startDiscountSpellOrder
     * send whatever value is left here, so an empty value can reach those requests.
     */
    public static String selectedSkuId = "";
    /**
     * Picked quantity, kept as a string because it goes straight into request params. It is "1"
     * when the item has no specs, and it is cleared together with selectedSkuId after an
     * add-to-cart reply.
     */
    public static String selectedQuantity = "";
    /**
     * Sale flag copied from is_sale. A value of "0" stops the parameters row from opening the
     * dialog for ordinary items and stops the dialog from adding to the cart.
     */
    public static String goodsStatus = "";
    /**
     * Sale stock copied from the bean. A value of 0 stops every discount path before a dialog
     * opens or a request is sent, and it also stops discount_spell adds inside the dialog.
     */
    public static int goodsStock;
    /**
     * Address tables filled by loadOriginArea on its worker thread. Because they are static, each
     * load overwrites them for every instance.
     */
    private static List<AddressEntry> allAreas;
    private static List<AddressEntry> provinces;

    public TextView goodsTitleText;
    public TextView newPriceText;
    public TextView commentCountText;
    public TextView tagText;
    public TextView robbedNumText;
    public TextView allGoodsCountText;
    public TextView focusPeopleText;
    public TextView limitPriceText;
    public TextView originPriceText;
    public TextView remainText;
    public TextView robSpellPriceText;
    public TextView oldPriceText;
    public TextView discountPriceText;
    public TextView discountSinglePriceText;
    public TextView discountCountText;
    public TextView checkMoreDiscountText;
    public TextView discountNickNameText;
    public TextView discountNumText;
    public RelativeLayout shopInfoLayout;
    public RelativeLayout limitTimeLayout;
    public RelativeLayout limitHeaderLayout;
    public RelativeLayout groupBuyLimitTimeLayout;
    public GoodsConfigFragment goodsConfigFragment;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    public GoodsSaleAfterFragment goodsSaleAfterFragment;
    public GoodsDetailActivity goodsDetailActivity;
    public ConvenientBanner banner;
    private TextView groupNickNameText;
    private TextView groupPeopleNumText;
    private View tabCursor;
    private ImageView shopLogoImage;
    private ImageView groupHeaderImage;
    private ImageView sampleCheckedImage;
    private ImageView discountGroupHeaderImage;
    private Button contactSellerButton;
    private Button enterShopButton;
    private Button helpButton;
    private Button joinDiscountButton;
    private RecyclerView evaluateRecycler;
    private RecyclerView couponRecycler;
    private AutoPollRecyclerView otherGroupRecycler;
    private FlowViewGroup serviceFlowGroup;
    /**
     * Ranges from 0 to 2: details, config, after-sale. onClick sets it before updateTabIndicator
     * reads it.
     */
    private int currentTab;//记录对应滑动到的
    /**
     * Pixel x the cursor was last moved to. The next slide animation starts from this value.
     */
    private float cursorOffset;//记录横向滑动的位移
    /**
     * Child page now visible in fl_content. switchFragment compares the target against it, so the
     * click handler must update it after each switch.
     */
    private Fragment currentFragment;
    private List<TextView> tabTexts;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private SkuSelectDialog skuDialog;
    /**
     * Per-SKU stock and price rows. They are set only when the item has specs and are read by
     * buildSkuList.
     */
    private List<GoodsDetailBean.SkuInfo> skuStocks;
    private String province;
    private PagerSlidingTabStrip tabStrip;
    private SlideDetailsLayout slideDetailsLayout;
    private ScrollView goodsInfoScroll;
    private LinearLayout goodsDetailTab;
    private LinearLayout goodsConfigTab;
    private LinearLayout groupBuyTimeLayout;
    private TextView expressText;
    private TextView saleVolumeText;
    private TextView salePromotionText;
    private TextView serviceText;
    private TextView eventText;
    private TextView commentText;
    private TextView selectAddressText;
    private TextView originAreaText;
    private TextView shopNameText;
    private TextView shopDescText;
    private TextView goodsDetailTabText;
    private TextView goodsConfigTabText;
    private TextView saleAfterTabText;
    private TextView bannerIndexText;
    public FrameLayout contentFrame;
    private String city;
    private String district;
    private String addressDetail;
    private String goodsId;
    private String groupBuyId;
    private String skuCode;
    private GoodsDetailBean goodsDetail;
    /**
     * 0 for the regular price and 1 for a running flash sale. The ordinary-item branch parses it
     * from getPriceState on every render.
     */
    private int priceState;
    private GoodsDetailBean.GroupBuyInfo groupBuyInfo;
    /**
     * Read only when goodsId is empty. A non-empty value shows the panel of the group buy the user
     * arrived through.
     */
    private String recordId;
    private Dialog sampleDialog;
    private Dialog aboutDialog;
    /**
     * Countdown views currently attached. The next render removes them before adding fresh ones,
     * so timers do not stack in the same container.
     */
    private TextView groupBuyLimitCountdown;
    private TextView groupCountdown;
    private TextView limitCountdown;
    /**
     * Added to the review list only once. Later renders reuse it so dividers do not multiply.
     */
    private DividerItemDecoration evaluateDivider;
    /**
     * Empty for ordinary items and timed group buys. The discount paths set it to "discount_spell"
     * before opening the spec dialog, which also makes buildSkuList cap each SKU's quantity by the
     * user's remaining allowance.
     */
    private String discountType;
    public FrameLayout bannerFrame;
    public LinearLayout salePromotionLayout;
    public LinearLayout priceLayout;
    public LinearLayout parametersLayout;
    public LinearLayout serviceLayout;
    public LinearLayout selectAddressLayout;
    public LinearLayout eventLayout;
    public LinearLayout headerLayout;
    public LinearLayout activityLayout;
    public LinearLayout commentLayout;
    public LinearLayout footerLayout;
    public LinearLayout pullUpLayout;
    public LinearLayout saleAfterTab;
    public LinearLayout scanAllCommentLayout;
    public LinearLayout groupBuyLayout;
    public LinearLayout groupBuyTimeContainer;
    public LinearLayout timeLayout;
    public LinearLayout couponLayout;
    public LinearLayout discountGroupLayout;
    public LinearLayout otherDiscountGroupLayout;
    public LinearLayout discountPlayLayout;
    public LinearLayout myDiscountGroupLayout;
    public LinearLayout discountGroupTimeLayout;
    public LinearLayout discountPlayRecordLayout;
    private List<Fragment> fragments = new ArrayList<>();
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * Other open discount groups from the bean. More than two turns on auto-scrolling and the
     * view-more link, both here and when onResume restarts polling.
     */
    List<GoodsDetailBean.GroupBuyer> otherGroups = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailActivity, or this cast throws. onStatusChanged later uses
        // the host's viewPager, titleText and tabLayout.
        goodsDetailActivity = (GoodsDetailActivity) context;
    }

    public static GoodsInfoFragment newInstance(GoodsDetailBean goodsDetail, String goodsId, String groupBuyId, String recordId) {

        // Packs the bean and ids into arguments so they survive fragment re-creation. onCreateView
        // reads them back under the same keys.
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsDetail", goodsDetail);
        bundle.putString("goodsId", goodsId);
        bundle.putString("groupBuyId", groupBuyId);
        bundle.putString("recordId", recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing. The page is filled from the parcelled bean in onActivityCreated instead.
     */
    @Override
    protected void loadData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Another detail page may have overwritten the static sale fields while this one was
        // hidden, so they are reloaded from this page's bean. The SKU pick is cleared so a stale
        // id from another page is not sent.
        if (goodsDetail != null) {
            skuSpecs = goodsDetail.getSpecs();
            goodsStatus = goodsDetail.getIs_sale();
            goodsStock = goodsDetail.getSale_stock();
            selectedSkuId = "";
            if (skuSpecs == null) {
                selectedQuantity = "1";
            }
        }
        // Polling only runs with more than two other groups, matching showGoodsInfo. Stopping and
        // then starting resumes the list that onPause halted.
        if (otherGroupRecycler != null && otherGroups != null && otherGroups.size() > 2) {
            otherGroupRecycler.stopPolling();
            otherGroupRecycler.startPolling();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner and the list auto-scroll are halted while the page is not in front.
        banner.stopTurning();
        if (otherGroupRecycler != null) {
            otherGroupRecycler.stopPolling();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (otherGroupRecycler != null) {
            otherGroupRecycler.stopPolling();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The layout is inflated without a parent, so the root's XML layout params are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        goodsDetail = getArguments().getParcelable("goodsDetail");
        goodsId = getArguments().getString("goodsId");
        groupBuyId = getArguments().getString("groupBuyId");
        //不是普通商品时才读取 recordId，用来判断是否参团
        if (TextUtils.isEmpty(goodsId))
            recordId = getArguments().getString("recordId");
        // A non-empty discount_group argument selects the discount group purchase layout in
        // showGoodsInfo and the discount branches of the click handlers.
        discountType = getArguments().getString("discount_group");
        // The bean must be read before initViews, because initViews builds the child pages from
        // goodsDetail. initListeners then attaches handlers to the views that initViews found.
        initViews(view);
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the views exist. The broadcast registration lets an expired countdown
        // redraw the page.
        showGoodsInfo();
        registerActions(new String[]{"com.dachasi.app.count.down"});
    }

    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        // On the countdown broadcast the whole page is redrawn so prices and timers follow the new
        // phase. Each redraw removes the previous countdown view before adding its replacement.
        if (intent.getAction().equals("com.dachasi.app.count.down")) {
            priceState = 0;
            showGoodsInfo();
        }
    }

    private void showGoodsInfo() {
        // An empty goodsId means an activity item rather than an ordinary one. The discount type
        // then picks between the discount group purchase layout and the timed group buy layout.
        if (UserUtils.isEmptyString(goodsId)) {
            if (!TextUtils.isEmpty(discountType)) {
                // 拼团购
                priceLayout.setVisibility(View.GONE);
                limitHeaderLayout.setVisibility(View.GONE);
                groupBuyTimeLayout.setVisibility(View.GONE);
                discountGroupLayout.setVisibility(View.VISIBLE);
                discountPlayLayout.setVisibility(View.VISIBLE);
                // Shows the group price, the single-buy price, the head count needed to form a
                // group, and the units already sold in groups.
                discountPriceText.setText(PriceFormatter.formatPrice(goodsDetail.getSale_price2()));
                discountSinglePriceText.setText("单买价￥" + goodsDetail.getOrigin_price());
                discountCountText.setText(goodsDetail.getActi_num2() + "人成团");
                goodsTitleText.setText(goodsDetail.getActiName());
                saleVolumeText.setText("已拼" + goodsDetail.getSale_cnt() + "件");
                otherGroups = goodsDetail.getGroupOtherList();
                // With fewer than two groups the list wraps its content. Otherwise it is held at
                // 140dp, so the poller scrolls rows inside a fixed window.
                LinearLayout.LayoutParams rc_params = (LinearLayout.LayoutParams) otherGroupRecycler.getLayoutParams();
                if (otherGroups.size() < 2) {
                    rc_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    otherGroupRecycler.setLayoutParams(rc_params);
                } else {
                    rc_params.height = DensityUtils.dp2px(getContext(), 140);
                    otherGroupRecycler.setLayoutParams(rc_params);
                }
                otherGroupRecycler.setHasFixedSize(true);
                otherGroupRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                // The adapter receives the server start time as a long parsed from a string. A
                // non-numeric value throws NumberFormatException here.
                final DiscountOtherGroupAdapter adapter = new DiscountOtherGroupAdapter(getContext(), otherGroups, Long.parseLong(goodsDetail.getStartTime()));
                otherGroupRecycler.setAdapter(adapter);
                otherGroupRecycler.setNestedScrollingEnabled(false);
                // An empty list hides the other-groups section and re-margins the rules row. One
                // or two groups are shown without the view-more link. Three or more start
                // auto-scrolling and enable a link that opens the full list dialog.
                if (otherGroups.size() != 0) {
                    otherDiscountGroupLayout.setVisibility(View.VISIBLE);
                    if (otherGroups.size() <= 2) {
                        checkMoreDiscountText.setVisibility(View.GONE);
                    } else {
                        otherGroupRecycler.startPolling();
                        checkMoreDiscountText.setVisibility(View.VISIBLE);
                        checkMoreDiscountText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joining from the full list runs the same checks as tapping a
                                // row: login first, then stock, then, for items with specs, the
                                // per-user buy cap before the dialog opens with that group's
                                // record id. Items without specs order one unit directly.
                                DiscountGroupListDialog dialog = new DiscountGroupListDialog(getContext(), otherGroups, goodsDetail);
                                dialog.show();
                                dialog.setListener(new DiscountGroupListDialog.OnSpellSelectListener() {
                                    @Override
                                    public void onSpellSelected(String id) {
                                        Intent intent = new Intent();
                                        if (!UserUtils.isLoggedIn(getContext())) {
                                            intent.setClass(getContext(), LoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (goodsStock == 0) {
                                                ToastUtils.showShortToastText(getContext(), "商品已售罄");
                                            } else if (skuSpecs != null) {
                                                // The remaining allowance is limit_buy minus
                                                // order_goods_num. For example, a limit of 5 with 5
                                                // already ordered leaves 0 and stops here; only
                                                // exactly zero stops.
                                                if (goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num() == 0) {
                                                    ToastUtils.showShortToastText(getContext(), "购买商品数量已达上限");
                                                    return;
                                                }
                                                // This must be set before buildSkuList runs, because
                                                // that method reads the field to cap each SKU's
                                                // quantity.
                                                discountType = "discount_spell";
                                                showSkuDialog(goodsDetail, getContext(), buildSkuList(skuSpecs, skuStocks), skuDialog, goodsId, groupBuyId, id, 0, "discount_spell", goodsDetail.getGroup_id());
                                            } else if (skuSpecs == null) {
                                                if (goodsStock == 0) {
                                                    ToastUtils.showShortToastText(getContext(), "商品已售罄");
                                                } else {
                                                    startDiscountSpellOrder(id);
                                                }
                                            }
                                        }

                                    }
                                });
                            }
                        });
                    }
                    // Row taps also check the group stock from getStock2. A string "0" there
                    // refuses the join even while the item itself has stock; after that the same
                    // spec or single-unit split as the full list applies.
                    adapter.setListener(new DiscountOtherGroupAdapter.OnSpellClickListener() {
                        @Override
                        public void onSpellClick(String join_step2) {
                            Intent intent = new Intent();
                            if (!UserUtils.isLoggedIn(getContext())) {
                                intent.setClass(getContext(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                // 普通商品库存为0
                                if (goodsStock == 0) {
                                    ToastUtils.showShortToastText(getContext(), "商品已售罄");
                                } else if (goodsDetail.getStock2().equals("0")) {
                                    ToastUtils.showShortToastText(getContext(), "库存不足，已不能参加拼团");
                                } else if (skuSpecs != null) {
                                    if (goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num() == 0) {
                                        ToastUtils.showShortToastText(getContext(), "购买商品数量已达上限");
                                        return;
                                    }
                                    discountType = "discount_spell";
                                    showSkuDialog(goodsDetail, getContext(), buildSkuList(skuSpecs, skuStocks), skuDialog, goodsId, groupBuyId, join_step2, 0, "discount_spell", goodsDetail.getGroup_id());
                                } else if (skuSpecs == null) {
                                    if (goodsStock == 0) {
                                        ToastUtils.showShortToastText(getContext(), "商品已售罄");
                                    } else {
                                        startDiscountSpellOrder(join_step2);
                                    }
                                }
                            }

                        }
                    });
                } else {
                    // 没有其他拼团
                    otherDiscountGroupLayout.setVisibility(View.GONE);
                    // A new params object replaces the XML one. It gives the rules row full width
                    // and a 15px top gap once the section above is hidden.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 15, 0, 0);
                    discountPlayLayout.setLayoutParams(params);
                }
            } else {
                // 抢团
                String spell = goodsDetail.getActi_num2() + "人成团" + goodsDetail.getActiName();
                // The title starts with the head count and its suffix, followed by the activity
                // name. The rounded span covers the first four characters, which for a one-digit
                // count such as 3 is exactly the count plus its three-character suffix.
                SpannableStringBuilder builder = new SpannableStringBuilder(spell);
                RoundRectSpan roundRectSpan = new RoundRectSpan(getResources().getColor(R.color.limit_time_bg_color));
                builder.setSpan(roundRectSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsTitleText.setText(builder);
                saleVolumeText.setText("已拼" + goodsDetail.getSoleTotal() + "件");
                priceLayout.setVisibility(View.GONE);
                limitHeaderLayout.setVisibility(View.GONE);
                discountGroupLayout.setVisibility(View.GONE);
                groupBuyTimeLayout.setVisibility(View.VISIBLE);
                long time;
                // The countdown length comes from the server start and end times. When there is no
                // end time the countdown is built with 0.
                if (!TextUtils.isEmpty(goodsDetail.getEndTime())) {
                    time = TimeUtils.getCountdownMillis(Long.parseLong(goodsDetail.getStartTime()), Long.parseLong(goodsDetail.getEndTime()));
                } else {
                    time = 0;
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView countdownLimitTime = createLimitCountdown(time);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                countdownLimitTime.setGravity(Gravity.CENTER);
                // Removing the previous countdown first keeps repeated renders from stacking
                // timers in the header.
                if (groupBuyLimitCountdown != null) {
                    groupBuyLimitTimeLayout.removeView(groupBuyLimitCountdown);
                }
                groupBuyLimitCountdown = countdownLimitTime;
                groupBuyLimitTimeLayout.addView(countdownLimitTime, lp);
                // 有拼团列表    参拼
                if (!TextUtils.isEmpty(recordId)) {
                    // Having a record id means the user came through a specific group. The panel
                    // shows its starter's avatar and nickname, how many have joined and how many
                    // are still needed, and its own countdown.
                    groupBuyLayout.setVisibility(View.VISIBLE);
                    groupBuyInfo = goodsDetail.getUserGroupbuy();
                    imageLoader.loadImage(getContext(), groupBuyInfo.getIconurl(), groupHeaderImage);
                    groupNickNameText.setText(StringUtils.formatNickname(groupBuyInfo.getNickname()));
                    groupPeopleNumText.setText("已经有" + groupBuyInfo.getSold_num() + "位好友抢拼,还差" + groupBuyInfo.getRemain_num() + "位成团");
                    String start_time = groupBuyInfo.getStart_time();
                    String end_time = groupBuyInfo.getEnd_time();
                    long time1;
                    if (!TextUtils.isEmpty(end_time)) {
                        time1 = TimeUtils.getCountdownMillis(Long.parseLong(start_time), Long.parseLong(end_time));
                    } else {
                        time1 = 0;
                    }
                    TextView countdownGroup = createGroupCountdown(time1);
                    countdownGroup.setGravity(Gravity.CENTER);
                    if (groupCountdown != null) {
                        groupBuyTimeContainer.removeView(groupCountdown);
                    }
                    groupCountdown = countdownGroup;
                    groupBuyTimeContainer.addView(countdownGroup);
                    // States "2" and "3" disable the help button and give it a finished or closed
                    // label; "3" also hides the remaining-count text. Every other state enables
                    // the button.
                    String group_status = groupBuyInfo.getState();
                    if (group_status.equals("2")) {
                        helpButton.setText("已完成");
                        helpButton.setEnabled(false);
                    } else if (group_status.equals("3")) {
                        helpButton.setText("已关闭");
                        remainText.setVisibility(View.GONE);
                        helpButton.setEnabled(false);
                    } else {
                        helpButton.setEnabled(true);
                    }
                } else {
                    groupBuyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // 普通商品
            priceState = Integer.parseInt(goodsDetail.getPriceState());
            // In the ordinary branch getPriceState must parse as an integer. A value of 0 shows
            // the regular price row, 1 shows the flash-sale header with its countdown, and any
            // other value leaves both rows as they were.
            if (priceState == 0) {
                //没进入限时抢购
                double new_price = goodsDetail.getSale_price2();
                String old_price = goodsDetail.getOrigin_price();
                oldPriceText.setText("原价:￥" + old_price);
                // The price is drawn as a spannable with sizes 16, 20 and 16 in red. initViews has
                // already struck through the old price shown beside it.
                newPriceText.setText(PriceFormatter.createSpannableWithSizes(getContext(), PriceFormatter.formatPrice(new_price), 16, 20, 16, Color.parseColor("#ec0f38")));
                limitHeaderLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
            } else if (priceState == 1) {
                // 限时抢购
                String old_price = goodsDetail.getOrigin_price();
                double new_price = goodsDetail.getSale_price2();
                priceLayout.setVisibility(View.GONE);
                limitHeaderLayout.setVisibility(View.VISIBLE);
                limitPriceText.setText(PriceFormatter.createSpannableWithSizes(getContext(), PriceFormatter.formatPrice(new_price), 16, 25, 16, Color.parseColor("#ffffff")));
                originPriceText.setText("￥" + old_price);
                // OR-ing the strike flag into the existing flags keeps the paint's other flags.
                originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                robbedNumText.setText("已抢" + goodsDetail.getSale_num() + "件");
                long time;
                // The flash sale counts down to limit_end, measured from the server start time. An
                // empty limit_end gives 0.
                if (!TextUtils.isEmpty(goodsDetail.getLimit_end())) {
                    time = TimeUtils.getCountdownMillis(Long.parseLong(goodsDetail.getStartTime()), Long.parseLong(goodsDetail.getLimit_end()));
                } else {
                    time = 0;
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView countdownLimitTime = createLimitCountdown(time);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                countdownLimitTime.setGravity(Gravity.CENTER);
                if (limitCountdown != null) {
                    limitTimeLayout.removeView(limitCountdown);
                }
                limitCountdown = countdownLimitTime;
                limitTimeLayout.addView(countdownLimitTime, lp);

            }

            // Sales count, title and coupons are shown only for ordinary items. The coupon row
            // appears only when the list is non-empty and scrolls horizontally.
            saleVolumeText.setText("销量:" + goodsDetail.getSale_cnt() + "笔");
            goodsTitleText.setText(goodsDetail.getGoods_name());
            groupBuyLimitTimeLayout.setVisibility(View.GONE);
            List<GoodsDetailBean.CouponItem> coupons = goodsDetail.getShopCouponsList();
            if (coupons != null && coupons.size() != 0) {
                couponLayout.setVisibility(View.VISIBLE);
                couponRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                GoodsCouponAdapter couponAdapter = new GoodsCouponAdapter(R.layout.item_goods_coupon, coupons);
                couponRecycler.setAdapter(couponAdapter);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }


        // The banner is five twelfths of the screen height plus 80 px tall and the full screen
        // width. For example, a 1920 px tall screen gives 800 + 80 = 880 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerFrame.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight(getContext()) * 5 / 12 + 80;
        params.width = ScreenUtils.getScreenWidth(getContext());
        bannerFrame.setLayoutParams(params);

        // From here on, all three modes share the rendering of the banner, freight, origin,
        // points, services, specs, shipping event, reviews, shop and sample badge.
        initBanner(goodsDetail.getDt_pics());
        //运费信息
        Float freightPrice = Float.parseFloat(goodsDetail.getFreight_fee());
        // Freight is formatted to two decimals, so "12.5" shows as 12.50. It reads as free
        // shipping when the fee is zero or below, or when the free-shipping threshold parses to
        // exactly 0.
        DecimalFormat df = new DecimalFormat("0.00");
        String finalFreight = df.format(freightPrice);
        if (freightPrice <= 0 || Double.parseDouble(goodsDetail.getSatisfy_free()) == 0) {
            expressText.setText("包邮");
        } else {
            expressText.setText("快递:" + finalFreight + "元");
        }
        // 获取原产地
        String areaCode = goodsDetail.getOrigin_place();
        // The origin is looked up off the main thread, so its text fills in after this method
        // returns.
        loadOriginArea(areaCode);
        // A score of "0" hides the points line. Any other string is shown as the points the
        // purchase can offset.
        if (goodsDetail.getScore().equals("0")) {
            salePromotionLayout.setVisibility(View.GONE);
        } else {
            salePromotionLayout.setVisibility(View.VISIBLE);
            salePromotionText.setText("购买可抵" + goodsDetail.getScore() + "积分");
        }
        List<GoodsDetailBean.Guarantee> services = goodsDetail.getEnsures();
        if (services.size() == 0) {
            serviceLayout.setVisibility(View.GONE);
        } else {
            serviceLayout.setVisibility(View.VISIBLE);
            // Old tags are cleared first so a redraw does not duplicate them. Each guarantee then
            // becomes one inflated tag in the flow group.
            serviceFlowGroup.removeAllViews();
            for (int i = 0; i < services.size(); i++) {
                final TextView childTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_goods_info_service, serviceFlowGroup, false);
                childTextView.setText(services.get(i).getName());
                serviceFlowGroup.addView(childTextView);
            }
        }
        /**
         * specs中获取sku中的主要信息，用于在SelectDialog中显示规格参数
         */
        skuSpecs = goodsDetail.getSpecs();
        // With no specs, the parameters row is hidden and the quantity is fixed at "1". With
        // specs, the stock rows are kept for buildSkuList.
        if (skuSpecs == null) {
            parametersLayout.setVisibility(View.GONE);
            selectedQuantity = "1";
        } else {
            parametersLayout.setVisibility(View.VISIBLE);
            skuStocks = goodsDetail.getSkus();
        }

        selectAddressText.setText(goodsDetail.getAddress());
        String shipping = goodsDetail.getSatisfy_free();
        // A value of "-1" means there is no free-shipping event. Any other value is shown as the
        // amount above which shipping is free, for example "99".
        if (shipping.equals("-1")) {
            eventLayout.setVisibility(View.GONE);
        } else {
            eventLayout.setVisibility(View.VISIBLE);
            eventText.setText("满" + shipping + "包邮");
        }

        // Each server review is copied into the adapter's own GoodsEvaluate model. The count
        // beside the heading comes from eval_num, not from the list size.
        if (goodsDetail.getEvaluates().size() == 0) {
            commentText.setText("暂无评价");
            commentCountText.setVisibility(View.GONE);
            evaluateRecycler.setVisibility(View.GONE);
        } else {
            commentText.setText("评价");
            commentCountText.setText("(" + goodsDetail.getEval_num() + ")");
            evaluateRecycler.setVisibility(View.VISIBLE);
            evaluateRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            List<GoodsEvaluates.GoodsEvaluate> list = new ArrayList<>();
            List<GoodsDetailBean.Evaluation> evaluates = goodsDetail.getEvaluates();
            for (int i = 0; i < evaluates.size(); i++) {
                GoodsEvaluates.GoodsEvaluate ge = new GoodsEvaluates.GoodsEvaluate();
                ge.setContent(evaluates.get(i).getContent());
                ge.setIconurl(evaluates.get(i).getIconurl());
                ge.setNick_name(evaluates.get(i).getNick_name());
                ge.setStar(evaluates.get(i).getStar());
                ge.setPics(evaluates.get(i).getPics());
                list.add(ge);
            }
            GoodsDetailEvaluateAdapter evaluateAdapter = new GoodsDetailEvaluateAdapter(R.layout.item_evaluate_goods_detail, list);
            evaluateRecycler.setAdapter(evaluateAdapter);
            // The divider is added on the first render with reviews only.
            if (evaluateDivider == null) {
                evaluateDivider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
                evaluateRecycler.addItemDecoration(evaluateDivider);
            }
            evaluateRecycler.setNestedScrollingEnabled(false);
        }
        ImageLoader.loadImage(getContext(), goodsDetail.getShop_logo(), shopLogoImage);
        shopNameText.setText(goodsDetail.getShop_name());
        shopDescText.setText(goodsDetail.getShop_slogn());
        focusPeopleText.setText(goodsDetail.getShop_follow());
        allGoodsCountText.setText(goodsDetail.getShop_goods_num());
        // The static sale flag and stock are set from this bean for the click and dialog checks
        // that follow.
        skuCode = goodsDetail.getSkuCode();
        goodsStatus = goodsDetail.getIs_sale();
        goodsStock = goodsDetail.getSale_stock();

        // An is_sample value of "1" shows the badge, positioned by margins at three quarters of
        // the width minus 20 px and half the height plus 100 px. For example, a 1080x1920 screen
        // gives 790 and 1060.
        String isSample = goodsDetail.getIs_sample();
        if (!TextUtils.isEmpty(isSample) && isSample.equals("1")) {
            sampleCheckedImage.setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams params1 = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params1.leftMargin = ScreenUtils.getScreenWidth(getContext()) * 3 / 4 - 20;
            params1.topMargin = ScreenUtils.getScreenHeight(getContext()) / 2 + 100;
            sampleCheckedImage.setLayoutParams(params1);
        } else {
            sampleCheckedImage.setVisibility(View.GONE);
        }

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds as a decimal string, or null when the text does not match. A new formatter is
     * made per call, so no SimpleDateFormat instance is shared.
     */
    public static String toTimestamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime;
        try {
            //获得时间戳
            currentTime = String.valueOf(sdf.parse(time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            currentTime = null;
        }
        return currentTime;
    }

    /**
     * Builds the group countdown with days, hours, minutes and seconds: white size-36 digits on
     * the group-buy timer shape, with grey suffix text.
     */
    private TextView createGroupCountdown(long time) {
        return CountdownTextBuilder.create(0, getContext(), time, "dd天HH时mm分ss秒", R.drawable.timer_group_buy_shape)
                .setPadding(10, 10, 10, 10)
                .setTextColor(Color.WHITE)
                .setTextSize(36)
                .setSuffixTextColor(Color.parseColor("#969696"))
                .build();
    }

    //获取原产地
    private void loadOriginArea(final String originArea) {
        // A code shorter than four characters cannot hold a two-digit province part and a
        // two-digit city part, so nothing is looked up.
        if (originArea == null || originArea.length() < 4) {
            return;
        }
        // The address tables are loaded on a plain worker thread. The result goes back to the UI
        // thread only if an activity is still attached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String provinceText = "";
                String cityText = "";
                allAreas = AddressData.loadProvinces(getContext());
                provinces = AddressData.loadCities(allAreas);
                // The first two digits pick the province and the next two pick the city within it.
                // For example, a code starting with "3501" matches province number 35, then
                // district number 1. Every entry is compared, so the last match wins.
                String provinceId = originArea.substring(0, 2);
                if (provinces != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        if (provinces.get(i).getSheng() == Integer.parseInt(provinceId)) {
                            provinceText = provinces.get(i).getName();
                        }
                    }
                }
                // Integer.parseInt throws on non-digit characters. That ends this thread without
                // updating the text.
                List<AddressEntry> districts = AddressData.loadDistricts(allAreas, Integer.parseInt(provinceId));
                String cityId = originArea.substring(2, 4);
                if (districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        if (districts.get(i).getDi() == Integer.parseInt(cityId)) {
                            cityText = districts.get(i).getName();
                        }
                    }
                }

                // getActivity is null once the fragment has detached, and the names are then
                // dropped.
                if (getActivity() != null) {
                    final String finalText1 = provinceText;
                    final String finalText2 = cityText;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The province and city names are joined with no separator. Either one
                            // is empty when no entry matched.
                            originAreaText.setText(finalText1 + finalText2);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Colon-separated day, hour, minute and second countdown, used by both the flash-sale header
     * and the timed group-buy header.
     */
    private TextView createLimitCountdown(long time) {
        return CountdownTextBuilder.create(0, getContext(), time, "dd:HH:mm:ss", R.drawable.timer_goods_detail_shape)
                .setPadding(10, 13, 10, 10)
                .setTextColor(Color.WHITE)
                .setTextSize(36)
                .setSuffixTextColor(getResources().getColor(R.color.limit_time_bg_color))
                .build();
    }

    /**
     * Hours, minutes and seconds after a leading label, on the same shape and colours as the
     * flash-sale timer.
     */
    private TextView createRemainCountdown(long time) {
        return CountdownTextBuilder.create(0, getContext(), time, "剩余HH时mm分ss秒", R.drawable.timer_goods_detail_shape)
                .setPadding(10, 13, 10, 10)
                .setTextColor(Color.WHITE)
                .setTextSize(36)
                .setSuffixTextColor(getResources().getColor(R.color.limit_time_bg_color))
                .build();
    }

    /**
     * Most clickable views route to onClick by view id. The parameters row gets its own listener.
     */
    private void initListeners() {
        activityLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        pullUpLayout.setOnClickListener(this);
        goodsDetailTab.setOnClickListener(this);
        goodsConfigTab.setOnClickListener(this);
        saleAfterTab.setOnClickListener(this);
        slideDetailsLayout.setOnSlideDetailsListener(this);
        selectAddressLayout.setOnClickListener(this);
        enterShopButton.setOnClickListener(this);
        contactSellerButton.setOnClickListener(this);
        scanAllCommentLayout.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        sampleCheckedImage.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        discountPlayLayout.setOnClickListener(this);
        discountPlayRecordLayout.setOnClickListener(this);
        // Opening the spec dialog. A user who is not logged in goes to login. Ordinary items are
        // refused when the sale flag is "0". Discount items check item stock, group stock and the
        // per-user cap, then open the dialog in discount_spell mode with an empty record id, which
        // the order path reads as starting a new group.
        parametersLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 没登录
                if (!UserUtils.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(discountType)) {
                        // 普通商品
                        if (goodsStatus.equals("0")) {
                            ToastUtils.showShortToastText(getContext(), "商品已售罄");
                        } else {
                            // An empty record id and a head count of 0 are passed, and no discount
                            // type, so the dialog treats the pick as an add to cart or a timed
                            // group-buy start.
                            showSkuDialog(goodsDetail, getContext(), buildSkuList(skuSpecs, skuStocks), skuDialog, goodsId, groupBuyId, "", 0, null, null);
                        }
                    } else {
                        // 拼团购
                        if (goodsStock == 0) {
                            ToastUtils.showShortToastText(getContext(), "商品已售罄");
                        } else if (goodsDetail.getStock2().equals("0")) {
                            ToastUtils.showShortToastText(getContext(), "库存不足，不能发起拼团");
                        } else {
                            if (goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num() == 0) {
                                ToastUtils.showShortToastText(getContext(), "购买商品数量已达上限");
                                return;
                            }
                            discountType = "discount_spell";
                            showSkuDialog(goodsDetail, getContext(), buildSkuList(skuSpecs, skuStocks), skuDialog, goodsId, groupBuyId, "", 0, "discount_spell", goodsDetail.getGroup_id());
                        }
                    }
                }
            }
        });

    }

    /**
     * Looks up every view, then builds the tab list and the child pages. initTabs must run before
     * initFragments, because initFragments adds to the list initTabs creates and colours the first
     * tab text.
     */
    private void initViews(View view) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.psts_tabs);
        slideDetailsLayout = (SlideDetailsLayout) view.findViewById(R.id.sv_switch);
        goodsInfoScroll = (ScrollView) view.findViewById(R.id.sv_goods_info);
        tabCursor = view.findViewById(R.id.v_tab_cursor);

        //图片轮播
        banner = (ConvenientBanner) view.findViewById(R.id.vp_item_goods_img);
        contentFrame = (FrameLayout) view.findViewById(R.id.fl_content);
        activityLayout = (LinearLayout) view.findViewById(R.id.ll_activity);
        commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
        pullUpLayout = (LinearLayout) view.findViewById(R.id.ll_pull_up);
        goodsDetailTab = (LinearLayout) view.findViewById(R.id.ll_goods_detail);
        goodsConfigTab = (LinearLayout) view.findViewById(R.id.ll_goods_config);
        saleAfterTab = (LinearLayout) view.findViewById(R.id.ll_goods_sale_after_1);

        //tab文本控件
        goodsDetailTabText = (TextView) view.findViewById(R.id.tv_goods_detail);
        goodsConfigTabText = (TextView) view.findViewById(R.id.tv_goods_config);
        saleAfterTabText = (TextView) view.findViewById(R.id.tv_goods_sale_after);

        goodsTitleText = (TextView) view.findViewById(R.id.tv_goods_title);
        newPriceText = (TextView) view.findViewById(R.id.tv_new_price);
        oldPriceText = (TextView) view.findViewById(R.id.tv_old_price);
        commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        expressText = (TextView) view.findViewById(R.id.tv_express);
        saleVolumeText = (TextView) view.findViewById(R.id.tv_sale_volume);
        salePromotionText = (TextView) view.findViewById(R.id.tv_sale_promotion);
        serviceText = (TextView) view.findViewById(R.id.tv_setvice);
        selectAddressText = (TextView) view.findViewById(R.id.tv_select_address);
        shopNameText = (TextView) view.findViewById(R.id.tv_shop_name);
        shopDescText = (TextView) view.findViewById(R.id.tv_shop_desc);

        shopDescText = (TextView) view.findViewById(R.id.tv_shop_desc);
        salePromotionLayout = (LinearLayout) view.findViewById(R.id.ll_sale_promotion);
        serviceLayout = (LinearLayout) view.findViewById(R.id.ll_service);
        parametersLayout = (LinearLayout) view.findViewById(R.id.ll_parameters);
        selectAddressLayout = (LinearLayout) view.findViewById(R.id.ll_select_address);
        priceLayout = (LinearLayout) view.findViewById(R.id.ll_price);
        shopInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_shop_info);
        shopLogoImage = (ImageView) view.findViewById(R.id.img_shop_logo);
        originAreaText = (TextView) view.findViewById(R.id.tv_origin_area);
        eventText = (TextView) view.findViewById(R.id.tv_event);
        eventLayout = (LinearLayout) view.findViewById(R.id.ll_event);
        commentText = (TextView) view.findViewById(R.id.tv_comment);
        allGoodsCountText = (TextView) view.findViewById(R.id.tv_all_goods_count);
        focusPeopleText = (TextView) view.findViewById(R.id.tv_focus_people);
        contactSellerButton = (Button) view.findViewById(R.id.bt_contact_seller);
        enterShopButton = (Button) view.findViewById(R.id.bt_enter_shop);
        limitHeaderLayout = (RelativeLayout) view.findViewById(R.id.ll_limit_header);
        limitPriceText = (TextView) view.findViewById(R.id.tv_limit_price);
        originPriceText = (TextView) view.findViewById(R.id.tv_origin_price);
        limitTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_limit_time);
        evaluateRecycler = (RecyclerView) view.findViewById(R.id.recycler_evaluate);
        robbedNumText = (TextView) view.findViewById(R.id.tv_robbed_num);
        scanAllCommentLayout = (LinearLayout) view.findViewById(R.id.ll_scan_all_comment);
        bannerIndexText = (TextView) view.findViewById(R.id.tv_index_banner);
        serviceFlowGroup = (FlowViewGroup) view.findViewById(R.id.recycler_service);
        groupBuyLayout = (LinearLayout) view.findViewById(R.id.ll_groupbuy_goods_detail);
        //头像
        groupHeaderImage = (ImageView) view.findViewById(R.id.img_groupbuy_header);
        groupNickNameText = (TextView) view.findViewById(R.id.tv_header_nick_name_goods_detail);
        groupPeopleNumText = (TextView) view.findViewById(R.id.tv_people_num_goods_detail);
        groupBuyTimeContainer = (LinearLayout) view.findViewById(R.id.ll_groupbuy_time_gooods_detail);
        helpButton = (Button) view.findViewById(R.id.btn_help_goods_detail);
        remainText = (TextView) view.findViewById(R.id.tv_remain_txt);
        robSpellPriceText = (TextView) view.findViewById(R.id.tv_rob_spell_price);
        timeLayout = (LinearLayout) view.findViewById(R.id.ll_time_goods_detail);
        groupBuyTimeLayout = (LinearLayout) view.findViewById(R.id.ll_group_buy_time);
        groupBuyLimitTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_group_buy_limit_time);
        sampleCheckedImage = (ImageView) view.findViewById(R.id.img_sample_checked);
        bannerFrame = (FrameLayout) view.findViewById(R.id.frame_banner);
        // 优惠券
        couponLayout = (LinearLayout) view.findViewById(R.id.ll_coupon_goods);
        couponRecycler = (RecyclerView) view.findViewById(R.id.recycler_coupon_goods);
        //拼团购

        discountGroupLayout = (LinearLayout) view.findViewById(R.id.ll_discount_group);
        discountPriceText = (TextView) view.findViewById(R.id.tv_discount_price);
        discountSinglePriceText = (TextView) view.findViewById(R.id.tv_discount_single_pr);
        discountCountText = (TextView) view.findViewById(R.id.tv_discount_count);
        checkMoreDiscountText = (TextView) view.findViewById(R.id.tv_check_more_discount);
        otherDiscountGroupLayout = (LinearLayout) view.findViewById(R.id.ll_other_discount_group);
        otherGroupRecycler = (AutoPollRecyclerView) view.findViewById(R.id.recycler_discount_other);
        discountPlayLayout = (LinearLayout) view.findViewById(R.id.ll_discount_play);

        //我的拼团
        myDiscountGroupLayout = (LinearLayout) view.findViewById(R.id.ll_discount_group_goods_detail);
        discountGroupHeaderImage = (ImageView) view.findViewById(R.id.img_discount_group_header);
        discountNickNameText = (TextView) view.findViewById(R.id.tv_nick_name_discount_group);
        discountNumText = (TextView) view.findViewById(R.id.tv_num_discount_group);
        discountGroupTimeLayout = (LinearLayout) view.findViewById(R.id.ll_discount_group_time_gooods_detail);
        joinDiscountButton = (Button) view.findViewById(R.id.btn_join_discount_goods_detail);
        discountPlayRecordLayout = (LinearLayout) view.findViewById(R.id.ll_discount_play_record);
        initTabs();
        initFragments();
        // The regular-price old price is struck through once here; showGoodsInfo only sets its
        // text.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    /**
     * 实例化组件
     */
    private void initTabs() {
        // A new fragment list replaces the field's initial one, so the pages are collected afresh
        // each time the views are built.
        fragments = new ArrayList<>();
        tabTexts = new ArrayList<>();
        tabTexts.add(goodsDetailTabText);
        tabTexts.add(goodsConfigTabText);
        tabTexts.add(saleAfterTabText);
    }

    /**
     * 创建详情下方的子页面并显示商品介绍
     */
    public void initFragments() {
        // The three pages come from the description HTML, the attributes plus food-safety data,
        // and the after-sale text. The list holds config, description and after-sale in that
        // order, while the description page is shown first and tab 0's text is highlighted to
        // match.
        goodsInfoWebFragment = GoodsInfoWebFragment.newInstance(goodsDetail.getDescription());
        goodsConfigFragment = GoodsConfigFragment.newInstance(goodsDetail.getAttrs(), goodsDetail.getFood_safety_param());
        goodsSaleAfterFragment = GoodsSaleAfterFragment.newInstance(goodsDetail.getAfter_sale());
        fragments.add(goodsConfigFragment); //参数配置
        fragments.add(goodsInfoWebFragment);	//商品介绍
        fragments.add(goodsSaleAfterFragment); //售后保障
        currentFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // accepting that the change is lost if that saved state is restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content, currentFragment).commitAllowingStateLoss();
        tabTexts.get(0).setTextColor(getResources().getColor(R.color.bt_exit_color));
    }


    /**
     * Re-fetches the detail for a newly chosen delivery address and replaces goodsDetail. Only the
     * freight and free-shipping lines are redrawn from the new bean, using the same rules as
     * showGoodsInfo; the rest of the page keeps showing the earlier data until the next full
     * render.
     */
    private void requestGoodsDetail(PostRequest post) {
        post.execute(new LoadingCallback<ApiResponse<GoodsDetailBean>>(getActivity(), "正在加载...") {
            @Override
            public void onSuccess(ApiResponse<GoodsDetailBean> goodsDetailBeanApiResponse, Call call, Response response) {

                goodsDetail = goodsDetailBeanApiResponse.data;
                //运费信息
                double freightPrice = Double.parseDouble(goodsDetail.getFreight_fee());
                DecimalFormat df = new DecimalFormat("0.00");
                String finalFreight = df.format(freightPrice);
                if (freightPrice <= 0 || Double.parseDouble(goodsDetail.getSatisfy_free()) == 0) {
                    expressText.setText("包邮");
                } else {
                    expressText.setText("快递:" + finalFreight + "元");
                }
                String shipping = goodsDetail.getSatisfy_free();
                if (shipping.equals("-1")) {
                    eventLayout.setVisibility(View.GONE);
                } else {
                    eventLayout.setVisibility(View.VISIBLE);
                    eventText.setText("满" + shipping + "包邮");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_coupon_goods:
                //优惠券
                CouponDialog coupon = new CouponDialog(getContext(), goodsDetail.getShopCouponsList());
                // Lists the shop coupons from the current bean. Tapping outside the dialog closes
                // it.
                coupon.setCanceledOnTouchOutside(true);
                coupon.show();
                break;
            case R.id.ll_select_address:
                //地址选择
                final AddressPicker addressPicker = new AddressPicker(getContext());
                addressPicker.setOCLickenter(new AddressPicker.OnAddressSelectedListener() {
                    @Override
                    public void onClick(AddressSelector.AddressItem items, String name) {
                        AddressEntry entry = (AddressEntry) items;
                        // The picked name is split on single spaces into province, city and
                        // district and must have at least three parts. Fewer parts throw
                        // ArrayIndexOutOfBoundsException when the missing part is read.
                        String[] split = name.split(" ");
                        province = split[0];
                        city = split[1];
                        district = split[2];

                        // Two placeholder city names are blanked. The label then shows only the
                        // province, and only the province is sent as the address.
                        if (city.equals("市辖区") || city.equals("县")) {
                            city = "";
                            selectAddressText.setText(province + " ");
                        } else {
                            selectAddressText.setText(province + city);
                        }
                        // The request goes to the goods, timed group-buy or discount-group detail
                        // endpoint, depending on which id identifies this page. It always carries
                        // province plus city as the address.
                        JsonParams.Builder jsonParams = new JsonParams.Builder().addParam("address", province + city);
                        PostRequest post = null;
                        if (!UserUtils.isEmptyString(goodsId)) {
                            jsonParams.addParam("goods_id", goodsId);
                            String postJson = jsonParams.build().toJson();
                            post = HttpClient.post("https://api.sampleshop.example/teas/api/goods/detail").params("params", postJson, new boolean[0]);
                        } else {
                            if (TextUtils.isEmpty(discountType)) {
                                jsonParams.addParam("groupbuyId", groupBuyId);
                                String postJson = jsonParams.build().toJson();
                                post = HttpClient.post("https://api.sampleshop.example/teas/api/groupbuy/detail").params("params", postJson, new boolean[0]);
                            } else {
                                jsonParams.addParam("groupId", goodsDetail.getGroup_id());
                                String postJson = jsonParams.build().toJson();
                                post = HttpClient.post("https://api.sampleshop.example/teas/api/group/detail").params("params", postJson, new boolean[0]);
                            }
                        }
                        requestGoodsDetail(post);
                    }
                });
                addressPicker.show();
                break;
            case R.id.ll_discount_play:
                //拼团购玩法
                Intent intent = new Intent();
                // Both the play row and the record row open the same rules screen.
                intent.setClass(getContext(), DiscountPlayRuleActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_help_goods_detail:
                //点击帮助按钮事件
                GroupBuyDialog groupBuyDialog = new GroupBuyDialog(getContext(), groupBuyInfo);
                // The help dialog shows the user's group from the last render. Its help action
                // joins the group when the user is logged in and otherwise asks them to log in.
                groupBuyDialog.setCanceledOnTouchOutside(true);
                groupBuyDialog.show();
                groupBuyDialog.setHelpListener(new GroupBuyDialog.OnHelpListener() {
                    @Override
                    public void onHelp() {
                        if (UserUtils.isLoggedIn(getContext())) {
                            joinGroupBuy();
                        } else {
                            UserUtils.requireLogin(getContext());
                        }
                    }
                });
                break;
            case R.id.ll_discount_play_record:
                //拼团规则
                Intent record_intent = new Intent();
                record_intent.setClass(getContext(), DiscountPlayRuleActivity.class);
                startActivity(record_intent);
                break;
            case R.id.ll_scan_all_comment:
                scrollToComments();
                break;
            case R.id.bt_contact_seller:
                // Opens a private chat keyed by the shop id and the shop name.
                RongUserInfoManager.startPrivateChat2(getContext(), goodsDetail.getShop_id(), goodsDetail.getShop_name());
                break;
            case R.id.bt_enter_shop:
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), ShopActivity.class);
                intent1.putExtra("extra_shopid", goodsDetail.getShop_id());
                startActivity(intent1);
                break;
            case R.id.ll_pull_up:
                // Opens the lower detail panel as if it were slid up; onStatusChanged handles the
                // change.
                slideDetailsLayout.setOpen(true);
                break;

            case R.id.img_sample_checked:
                showSampleDialog(0);
                break;

            case R.id.ll_goods_detail:
                // Each tab sets currentTab before updateTabIndicator reads it, and calls
                // switchFragment before updating currentFragment, because switchFragment does
                // nothing when currentFragment already equals the target.
                currentTab = 0;
                updateTabIndicator();
                switchFragment(currentFragment, goodsInfoWebFragment);
                currentFragment = goodsInfoWebFragment;
                break;
            case R.id.ll_goods_config:
                currentTab = 1;
                updateTabIndicator();
                switchFragment(currentFragment, goodsConfigFragment);
                currentFragment = goodsConfigFragment;
                break;
            case R.id.ll_goods_sale_after_1:
                currentTab = 2;
                updateTabIndicator();
                switchFragment(currentFragment, goodsSaleAfterFragment);
                currentFragment = goodsSaleAfterFragment;
                break;
            default:
                break;
        }
    }

    private void showSampleDialog(int type) {
        // Builds a title-less dialog from the sample layout. setDialogWindow runs after show, so
        // the full-width attributes apply to the live window. The dialog is not cancelable, so
        // only its close icon dismisses it.
        sampleDialog = new Dialog(getContext());
        sampleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sampleView = LayoutInflater.from(getContext()).inflate(R.layout
                .dialog_sample_goods_info, null);
        sampleDialog.setContentView(sampleView);
        sampleDialog.show();
        setDialogWindow(sampleDialog);
        sampleDialog.setCancelable(false);
        bindSampleDialog(sampleView, type, sampleDialog);
    }

    /**
     * Stretches the dialog window to full screen width and centres it vertically and horizontally.
     */
    private void setDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    /**
     * Type 0 fills the sample-description web view and shows an underlined link. Any other type
     * fills the rule web view with the about text and hides the link. The link opens a second
     * dialog bound with type 1, and each dialog's close icon dismisses only its own dialog.
     */
    private void bindSampleDialog(View sampleView, int type, final Dialog dialog) {
        TextView tvTitleDialog = (TextView) sampleView.findViewById(R.id.tv_title_dialog);
        ImageView imgCloseDialog = (ImageView) sampleView.findViewById(R.id.img_close_dialog);
        WebView WebViewDialog = (WebView) sampleView.findViewById(R.id.web_view_dialog);
        WebView WebViewDialogRule = (WebView) sampleView.findViewById(R.id.dialog_webview_rule);
        TextView tvAboutDialog = (TextView) sampleView.findViewById(R.id.tv_about_dialog);
        if (type == 0) {
            //抽样实拍对话框
            //设置标题
            tvTitleDialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvTitleDialog.setText("抽样实拍");
            //关于抽样实拍
            tvAboutDialog.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with underline alone, which is why anti-aliasing
            // is switched back on in the next line.
            tvAboutDialog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvAboutDialog.getPaint().setAntiAlias(true);
            //设置显示内容
            WebViewDialog.setVisibility(View.VISIBLE);
            WebViewDialogRule.setVisibility(View.GONE);
            WebSettings ws = WebViewDialog.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setLoadsImagesAutomatically(true);
            ws.setDomStorageEnabled(true);
            ws.setSupportZoom(true);
            ws.setAllowFileAccess(false);
            ws.setBuiltInZoomControls(false);
            ws.setDisplayZoomControls(false);
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            WebViewDialog.setWebViewClient(new WebViewClient());
            int width = (int) ScreenUtils.dipToPx(getContext(), (ScreenUtils.getScreenWidth
                    (getContext()) - ScreenUtils.pxToDip(getContext(), 31)));
            // Images are capped to a computed width and the body margin is removed so the server
            // HTML fits the dialog. The snippet is wrapped in a full page with a fixed,
            // non-scalable viewport.
            String mCss = "<style>img{ max-width:" + width + "px;" + "}" +
                    "body { margin: 0;" +
                    "} </style>";
            String newData = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" + mCss + "</header>" +
                    "<body>" +
                    goodsDetail.getSample_des()
                    + "</body></html>";
            // The HTML is loaded as UTF-8 text with no base URL and no history URL.
            WebViewDialog.loadDataWithBaseURL(null, newData, "text/html", "UTF-8", null);

        } else {
            //关于抽样实拍dialog
            //设置标题
            tvTitleDialog.setBackgroundColor(getContext().getResources().getColor(R.color.bgcolor));
            tvTitleDialog.setText("关于抽样实拍");
            tvAboutDialog.setVisibility(View.GONE);
            //设置显示内容
            WebViewDialog.setVisibility(View.GONE);
            WebViewDialogRule.setVisibility(View.VISIBLE);
            WebSettings ws = WebViewDialogRule.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setLoadsImagesAutomatically(true);
            ws.setSupportZoom(true);
            ws.setDomStorageEnabled(true);
            ws.setAllowFileAccess(false);
            ws.setBuiltInZoomControls(false);
            ws.setDisplayZoomControls(false);
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            WebViewDialogRule.setWebViewClient(new WebViewClient());
            int width = (int) ScreenUtils.dipToPx(getContext(), (ScreenUtils.getScreenWidth
                    (getContext()) - ScreenUtils.pxToDip(getContext(), 33)));
            String mCss = "<style>img{ max-width:" + width + "px;" + "}" +
                    "body { margin: 0;" +
                    "} </style>";
            String newData = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" + mCss + "</header>" +
                    "<body>" +
                    goodsDetail.getSample_about()
                    + "</body></html>";
            WebViewDialogRule.loadDataWithBaseURL(null, newData, "text/html", "UTF-8", null);
        }
        tvAboutDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the link builds and shows a new about dialog and stores it in
                // aboutDialog.
                aboutDialog = new Dialog(getContext());
                aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View sampleView2 = LayoutInflater.from(getContext()).inflate(R.layout
                        .dialog_sample_goods_info, null);
                aboutDialog.setContentView(sampleView2);
                aboutDialog.show();
                setDialogWindow(aboutDialog);
                aboutDialog.setCancelable(false);
                bindSampleDialog(sampleView2, 1, aboutDialog);
            }
        });
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog captured when this view was bound is the one closed, so in the nested
                // case the close icon of the about dialog leaves the sample dialog open.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 加入参团
     */
    private void joinGroupBuy() {
        // Requests an order preview for the group-buy SKU in selectedSkuId, which holds whatever
        // the spec dialog last stored, or an empty value after onResume. Non-200 replies are
        // dropped without a message. On success the order screen opens in help mode 1, with the
        // user's record id and head count from the bean.
        String json = new JsonParams.Builder()
                .addParam("groupbuy_sku_id", selectedSkuId)
                .addParam("groupbuyId", groupBuyId)
                .build().toJson();
        PostRequest post = HttpClient.post("https://api.sampleshop.example/teas/api/order/binit").params("params", json, new boolean[0]);
        post.execute(new JsonCallback<ApiResponse<CheckoutInfo>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<CheckoutInfo> checkoutInfoApiResponse, Call call, Response response) {
                if (checkoutInfoApiResponse.code != 200) {
                    return;
                }
                Intent intent = new Intent(GoodsInfoFragment.this.getContext(), OrderSubmitPreActivity.class);
                intent.putExtra("data", checkoutInfoApiResponse.data);
                intent.putExtra("extra_groupbuy_id", goodsDetail.getGroupbuyId());
                intent.putExtra("extra_groupbuy_sku_id", selectedSkuId);
                intent.putExtra("extra_groupbuy_order", "yes");
                intent.putExtra("extra_groupbuy_help", 1);
                // getUserGroupbuy must be non-null here; it is the same object the help dialog was
                // built from.
                intent.putExtra("extra_record_id", goodsDetail.getUserGroupbuy().getRecord_id());
                intent.putExtra("extra_acti_num", goodsDetail.getUserGroupbuy().getActi_num());
                startActivity(intent);
            }
        });
    }

    /**
     * 参加已有的拼团
     */
    private void startDiscountSpellOrder(final String recordId) {
        // Orders exactly one unit of the discount group; it is used for items without specs. The
        // record id passed in names the group being joined and is forwarded to the order screen. A
        // non-200 reply shows the server's message.
        String json = new JsonParams.Builder()
                .addParam("groupId", goodsDetail.getGroup_id())
                .addParam("group_sku_id", selectedSkuId)
                .addParam("num", "1")
                .build().toJson();
        PostRequest post = HttpClient.post("https://api.sampleshop.example/teas/api/order/groupBinit").params("params", json, new boolean[0]);
        post.execute(new JsonCallback<ApiResponse<CheckoutInfo>>(getContext()) {
            @Override
            public void onSuccess(ApiResponse<CheckoutInfo> checkoutInfoApiResponse, Call call, Response response) {
                if (checkoutInfoApiResponse.code != 200) {
                    ToastUtils.showShortToastText(getContext(), checkoutInfoApiResponse.msg);
                    return;
                }
                Intent intent = new Intent(GoodsInfoFragment.this.getContext(), OrderSubmitPreActivity.class);
                intent.putExtra("data", checkoutInfoApiResponse.data);
                intent.putExtra("extra_groupbuy_id", goodsDetail.getGroup_id());
                intent.putExtra("extra_groupbuy_sku_id", selectedSkuId);
                intent.putExtra("extra_groupbuy_order", "discount_spell");
                intent.putExtra("extra_groupbuy_help", 1);
                intent.putExtra("extra_record_id", recordId);
                intent.putExtra("extra_goods_num", "1");
                startActivity(intent);
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                // Defers to the callback's own error handling, and no screen opens.
                super.onError(call, response, exception);
            }
        });
    }

    /**
     * Delegates to the host's showComments. Any other host type throws a RuntimeException from the
     * click.
     */
    private void scrollToComments() {
        Activity activity = getActivity();
        if (activity instanceof GoodsDetailActivity) {
            ((GoodsDetailActivity) activity).showComments();
        } else {
            throw new RuntimeException("activity 错误");
        }
    }

    /**
     * Static, so every value comes in as a parameter or from the static fields. A null dialog
     * argument builds a new dialog wired to the purchase flow, while a non-null one is shown as is
     * with its existing listener. Assigning the parameter does not reach the caller's variable, so
     * a caller that passes null gets a new dialog each time.
     */
    public static void showSkuDialog(final GoodsDetailBean goodsDetail, final Context context, List<Sku> sku, SkuSelectDialog skuSelectDialog, final String goodsId, final String groupBuyId, final String recordId, final int actiNum, final String discountType, final String groupId) {

        GoodsInfo info = new GoodsInfo();
        info.setSku(sku);
        // Activity items use the cover picture. Ordinary items use the main image only when it is
        // present.
        if (UserUtils.isEmptyString(goodsId)) {
            //非普通商品取封面图
            info.setMainImage(goodsDetail.getPicurl());
        } else {
            //普通商品取主图
            if (goodsDetail.getMain_img() != null) {
                info.setMainImage(goodsDetail.getMain_img());
            }
        }
        if (skuSelectDialog == null) {
            skuSelectDialog = new SkuSelectDialog(context, goodsId, discountType);
            skuSelectDialog.setData(goodsDetail, info, new SkuSelectDialog.AddToCartListener() {
                @Override
                public void onAddToCart(final Sku sku, int quantity) {
                    // Stock guard by mode: ordinary items check the static sale flag,
                    // discount_single checks goods_stock, and discount_spell checks the static
                    // stock. Any other type passes straight through.
                    if (TextUtils.isEmpty(discountType)) {
                        if (goodsStatus.equals("0")) {
                            ToastUtils.showShortToastText(context, "库存不足");
                            return;
                        }
                    } else if (discountType.equals("discount_single")) {
                        if (goodsDetail.getGoods_stock().equals("0")) {
                            ToastUtils.showShortToastText(context, "库存不足");
                            return;
                        }
                    } else {
                        if (discountType.equals("discount_spell")) {
                            if (goodsStock == 0) {
                                ToastUtils.showShortToastText(context, "库存不足");
                                return;
                            }
                        }
                    }
                    // The pick is stored in the static fields so fragment methods such as
                    // joinGroupBuy can read it later.
                    selectedSkuId = sku.getId();
                    selectedQuantity = String.valueOf(quantity);
                    LogUtils.log("sku", "onAdded: ---->>" + sku.toString());
                    LogUtils.log("quantity", "onAdded: ---->>" + quantity);
                    // An empty SKU id, which buildSkuList gives to combinations that have no stock
                    // row, ends here without a request.
                    if (!TextUtils.isEmpty(selectedSkuId)) {
                        // A non-empty goodsId means add to cart. Both the success and the error
                        // paths clear the stored pick, so the next dialog starts empty.
                        if (!TextUtils.isEmpty(goodsId)) {
                            //普通商品加入购物车
                            String json = new JsonParams.Builder()
                                    .addParam("sku_id", selectedSkuId)
                                    .addParam("goods_id", goodsId)
                                    .addParam("num", selectedQuantity)
                                    .build().toJson();
                            final PostRequest post = HttpClient.post("https://api.sampleshop.example/teas/api/car/add").params("params", json, new boolean[0]);
                            // LoadingCallback takes an Activity, so context must be one here or
                            // the cast throws.
                            post.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context, "正在加载中...") {
                                @Override
                                public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                                    // The pick is cleared before the code check, so even a refused
                                    // add leaves no selection behind.
                                    selectedSkuId = "";
                                    selectedQuantity = "";
                                    if (voidApiResponse.code != 200) {
                                        ToastUtils.showShortToastText(context, voidApiResponse.msg);
                                        return;
                                    }
                                    ToastUtils.showShortToastText(context, "已加入购物车");
                                    //友盟统计加入购物车数据
                                    MobclickAgent.onEvent(context, "AddShopCart");
                                    // After a successful add, an analytics event is recorded, a
                                    // broadcast tells listeners the cart changed, and the app-wide
                                    // refresh flag is cleared.
                                    context.sendBroadcast(new Intent("com.dachasi.app.add.buysuccess"));
                                    TeaApp.getInstance().setRefresh(false);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception exception) {
                                    super.onError(call, response, exception);
                                    selectedSkuId = "";
                                    selectedQuantity = "";
                                }
                            });

                        } else {
                            // No goodsId and no discount type means a timed group buy. The help
                            // mode is 2 when no record id is given, which starts a group, and 1
                            // when joining one.
                            if (TextUtils.isEmpty(discountType)) {
                                String json = new JsonParams.Builder()
                                        .addParam("groupbuy_sku_id", selectedSkuId)
                                        .addParam("groupbuyId", groupBuyId)
                                        .build().toJson();
                                PostRequest post = HttpClient.post("https://api.sampleshop.example/teas/api/order/binit").params("params", json, new boolean[0]);
                                post.execute(new JsonCallback<ApiResponse<CheckoutInfo>>(context) {
                                    @Override
                                    public void onSuccess(ApiResponse<CheckoutInfo> checkoutInfoApiResponse, Call call, Response response) {
                                        if (checkoutInfoApiResponse.code != 200) {
                                            return;
                                        }

                                        Intent intent = new Intent(context, OrderSubmitPreActivity.class);
                                        intent.putExtra("data", checkoutInfoApiResponse.data);
                                        intent.putExtra("extra_groupbuy_id", groupBuyId);
                                        intent.putExtra("extra_groupbuy_sku_id", selectedSkuId);
                                        intent.putExtra("extra_groupbuy_order", "yes");
                                        intent.putExtra("extra_record_id", recordId);
                                        // Unlike the discount path, the record id extra is
                                        // attached here even when it is empty.
                                        if (TextUtils.isEmpty(recordId)) {
                                            intent.putExtra("extra_groupbuy_help", 2);
                                        } else {
                                            intent.putExtra("extra_groupbuy_help", 1);
                                        }
                                        intent.putExtra("extra_acti_num", actiNum);
                                        context.startActivity(intent);
                                    }
                                });
                            } else {
                                // discount_spell orders the chosen quantity in the group and
                                // attaches the record id only when joining. Any other discount
                                // type sends no request.
                                if (discountType.equals("discount_spell")) {
                                    String json = new JsonParams.Builder()
                                            .addParam("groupId", groupId)
                                            .addParam("group_sku_id", selectedSkuId)
                                            .addParam("num", selectedQuantity)
                                            .build().toJson();
                                    PostRequest post = HttpClient.post("https://api.sampleshop.example/teas/api/order/groupBinit").params("params", json, new boolean[0]);
                                    post.execute(new JsonCallback<ApiResponse<CheckoutInfo>>(context) {
                                        @Override
                                        public void onSuccess(ApiResponse<CheckoutInfo> checkoutInfoApiResponse, Call call, Response response) {
                                            if (checkoutInfoApiResponse.code != 200) {
                                                ToastUtils.showShortToastText(context, checkoutInfoApiResponse.msg);
                                                return;
                                            }
                                            Intent intent = new Intent(context, OrderSubmitPreActivity.class);
                                            intent.putExtra("data", checkoutInfoApiResponse.data);
                                            intent.putExtra("extra_groupbuy_id", groupId);
                                            intent.putExtra("extra_groupbuy_sku_id", selectedSkuId);
                                            intent.putExtra("extra_groupbuy_order", "discount_spell");
                                            //recordId 为空则是开始拼团，不为空则是参团
                                            if (TextUtils.isEmpty(recordId)) {
                                                intent.putExtra("extra_groupbuy_help", 2);
                                            } else {
                                                intent.putExtra("extra_groupbuy_help", 1);
                                                intent.putExtra("extra_record_id", recordId);
                                            }
                                            intent.putExtra("extra_goods_num", selectedQuantity);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception exception) {
                                            super.onError(call, response, exception);
                                        }
                                    });
                                }
                            }
                        }
                    }

                }
            });
        }
        skuSelectDialog.show();
    }


    /**
     * Turns spec groups and stock rows into one Sku per value combination for the dialog. Only one
     * or two spec groups produce entries; zero groups, more than two groups, or no stock rows give
     * an empty list. Each combination starts out of stock with id "" and zero prices, then takes
     * its values from the first stock row whose skuid matches its value ids.
     */
    private List<Sku> buildSkuList(List<GoodsDetailBean.Spec> specs, List<GoodsDetailBean.SkuInfo> skuStockList) {
        List<Sku> skus = new ArrayList<>();
        //没有库存数据时直接返回
        if (skuStockList == null || skuStockList.size() == 0) {
            return skus;
        }
        if (specs.size() == 0) {
            return skus;
        } else if (specs.size() == 1) {
            //规格参数只有一种规格
            GoodsDetailBean.Spec parentSpec = specs.get(0);
            for (int k = 0; k < parentSpec.getValues().size(); k++) {
                List<SkuAttribute> attributes = new ArrayList<>();
                attributes.add(new SkuAttribute(parentSpec.getName(), parentSpec.getValues().get(k).getName()));
                Sku sku = new Sku();
                sku.setAttributes(attributes);
                sku.setMainImage(goodsDetail.getMain_img());
                sku.setId("");
                sku.setInStock(false);
                sku.setStockQuantity(0);
                sku.setOriginPrice(0.0d);
                sku.setSellingPrice(0.0d);
                for (int p = 0; p < skuStockList.size(); p++) {
                    if (skuStockList.get(p).getSkuid().equals(parentSpec.getValues().get(k).getId())) {
                        sku.setId(skuStockList.get(p).getId());
                        sku.setInStock(Integer.parseInt(skuStockList.get(p).getStock()) > 0);
                        if (!TextUtils.isEmpty(discountType) && discountType.equals("discount_spell")) {
                            // In discount_spell mode the quantity offered is capped by the
                            // per-user allowance. With a limit of 10 and 3 already ordered the
                            // allowance is 7, so a stock of 5 offers 5 and a stock of 8 offers 7.
                            // In every other mode the raw stock is offered.
                            if (Integer.parseInt(skuStockList.get(p).getStock()) <= 0) {
                                sku.setStockQuantity(0);
                            } else {
                                if (Integer.parseInt(skuStockList.get(p).getStock()) < goodsDetail.getLimit_buy() && Integer.parseInt(skuStockList.get(p).getStock()) < (goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num())) {
                                    sku.setStockQuantity(Integer.parseInt(skuStockList.get(p).getStock()));
                                } else {
                                    sku.setStockQuantity(goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num());
                                }
                            }
                        } else {
                            sku.setStockQuantity(Integer.parseInt(skuStockList.get(p).getStock()));
                        }
                        // Both prices take the row's sale price, so each SKU shows the same
                        // original and selling price.
                        sku.setOriginPrice(skuStockList.get(p).getSale_priceDouble());
                        sku.setSellingPrice(skuStockList.get(p).getSale_priceDouble());
                        break;
                    }
                }
                skus.add(sku);
            }
        }

        // Two groups form a grid in first-group-major order; for example, 2 colours by 3 sizes
        // give 6 entries. Stock rows hold comma-joined ids "first,second", matched in that order,
        // so each skuid must contain a comma.
        if (specs.size() == 2) {
            GoodsDetailBean.Spec parentSpec = specs.get(0);
            GoodsDetailBean.Spec sanSpec = specs.get(1);
            for (int k = 0; k < parentSpec.getValues().size(); k++) {
                for (int s = 0; s < sanSpec.getValues().size(); s++) {
                    List<SkuAttribute> attributes = new ArrayList<>();
                    attributes.add(new SkuAttribute(parentSpec.getName(), parentSpec.getValues().get(k).getName()));
                    attributes.add(new SkuAttribute(sanSpec.getName(), sanSpec.getValues().get(s).getName()));
                    Sku sku = new Sku();
                    sku.setAttributes(attributes);
                    sku.setMainImage(goodsDetail.getMain_img());
                    sku.setId("");
                    sku.setInStock(false);
                    sku.setStockQuantity(0);
                    sku.setOriginPrice(0.0d);
                    sku.setSellingPrice(0.0d);
                    for (int p = 0; p < skuStockList.size(); p++) {
                        String[] id = skuStockList.get(p).getSkuid().split(",");
                        if (id[0].equals(parentSpec.getValues().get(k).getId()) && id[1].equals(sanSpec.getValues().get(s).getId())) {
                            sku.setId(skuStockList.get(p).getId());
                            sku.setInStock(Integer.parseInt(skuStockList.get(p).getStock()) > 0);
                            if (!TextUtils.isEmpty(discountType) && discountType.equals("discount_spell")) {
                                if (Integer.parseInt(skuStockList.get(p).getStock()) <= 0) {
                                    sku.setStockQuantity(0);
                                } else {
                                    if (Integer.parseInt(skuStockList.get(p).getStock()) < goodsDetail.getLimit_buy() && Integer.parseInt(skuStockList.get(p).getStock()) < (goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num())) {
                                        sku.setStockQuantity(Integer.parseInt(skuStockList.get(p).getStock()));
                                    } else {
                                        sku.setStockQuantity(goodsDetail.getLimit_buy() - goodsDetail.getOrder_goods_num());
                                    }
                                }
                            } else {
                                sku.setStockQuantity(Integer.parseInt(skuStockList.get(p).getStock()));
                            }
                            sku.setOriginPrice(skuStockList.get(p).getSale_priceDouble());
                            sku.setSellingPrice(skuStockList.get(p).getSale_priceDouble());
                            break;
                        }
                    }
                    skus.add(sku);
                }
            }
        }

        LogUtils.log("aaaaaaaaaaaaaaaaaaa", new Gson().toJson(skus));
        return skus;
    }

    /**
     * Searches every group for the value with this id, tags it with its group's id and name, and
     * returns it, or null when nothing matches. The tagging changes the spec objects in place.
     */
    private GoodsDetailBean.Spec.SpecValue findSpecValue(List<GoodsDetailBean.Spec> specs, String specValue) {
        for (GoodsDetailBean.Spec spec : specs) {
            for (GoodsDetailBean.Spec.SpecValue value : spec.getValues()) {
                if (specValue.equals(value.getId())) {
                    value.setParentId(spec.getId());
                    value.setParentName(spec.getName());
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * 初始化轮播图
     */
    public void initBanner(List<GoodsDetailBean.DetailPic> list) {
        // The first page is the main image for ordinary items and the cover picture otherwise,
        // followed by each detail picture. For example, 4 detail pictures give 5 pages, labelled
        // "1/5" at first and "3/5" when the page at index 2 is selected.
        final List<String> superSpells = new ArrayList<>();
        if (!UserUtils.isEmptyString(goodsId)) {
            //sku中的主图
            superSpells.add(goodsDetail.getMain_img());
        } else {
            //商品封面图
            superSpells.add(goodsDetail.getPicurl());
        }
        for (int i = 0; i < list.size(); i++) {
            superSpells.add(list.get(i).getPic_url());
        }
        banner.setPages(
                new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetworkImageHolderView(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, superSpells);
        bannerIndexText.setText("1/" + superSpells.size());
        banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bannerIndexText.setText((position + 1) + "/" + superSpells.size());
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {

            }

            @Override
            public void onScrolled(RecyclerView view, int positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.SlideStatus status) {
        // While the lower details are open, the parent pager's swipe is blocked and the host's
        // title replaces its tab strip. Closing the details restores both.
        if (status == SlideDetailsLayout.SlideStatus.OPEN) {
            //展开详情时禁止 ViewPager 左右滑动
            goodsDetailActivity.viewPager.setNoScroll(true);
            goodsDetailActivity.titleText.setVisibility(View.VISIBLE);
            goodsDetailActivity.tabLayout.setVisibility(View.GONE);
        } else {
            goodsDetailActivity.viewPager.setNoScroll(false);
            goodsDetailActivity.titleText.setVisibility(View.GONE);
            goodsDetailActivity.tabLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 移动标签下方的游标并切换标签文字颜色
     */
    private void updateTabIndicator() {
        // Slides the cursor from its last position to currentTab times its own width, so one
        // cursor width is treated as one tab. For example, a width of 120 px and tab 2 move it to
        // 240 px. setFillAfter keeps it there, and the stored offset is where the next slide
        // starts.
        TranslateAnimation animation = new TranslateAnimation(cursorOffset, currentTab * tabCursor.getWidth(), 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(50);
        cursorOffset = currentTab * tabCursor.getWidth();
        tabCursor.startAnimation(animation);
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = tabTexts.get(i);
            tab.setTextColor(i == currentTab ? getResources().getColor(R.color.bt_exit_color) : getResources().getColor(R.color.black));
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Pages are hidden rather than replaced, so each one keeps its state. A page is added to
        // fl_content the first time it is shown and only shown afterwards.
        if (currentFragment != to) {
            transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                //隐藏当前的fragment，add下一个
                transaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                //隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

}
