/*
 * Shows a shop's details and lets the user follow it, call it, view its QR code or share it.
 * initData reads the shop id from the intent and calls initPage, which posts that id and fills the
 * views from the ShopInfo in the response. The field shopInfo stays null until that response
 * arrives, and the phone, QR and share actions do nothing while it is null. followShop posts the
 * same id, sets the follow button and count from the response, then broadcasts the new state.
 */
package lansabex.com.bigteaapp.modules.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shop.bean.FollowResult;
import lansabex.com.bigteaapp.modules.shop.bean.ShopInfo;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

/**
 * 功能:店铺详情页
 */
public class ShopDetailActivity extends BaseActivity {

    public static final String EXTRA_SHOP_DETAIL = "shop_detail";
    /**
     * Intent extra key under which callers pass the shop id; initData reads it.
     */
    public static final String EXTRA_SHOP_ID = "shop_id";
    @BindView(R.id.img_logo_shop_detail)
    ImageView imgLogoShopDetail;
    @BindView(R.id.tv_name_shop_detail)
    TextView tvNameShopDetail;
    @BindView(R.id.tv_shop_open_time)
    TextView tvShopOpenTime;
    @BindView(R.id.tv_shop_area)
    TextView tvShopArea;
    @BindView(R.id.tv_shop_intro)
    TextView tvShopIntro;
    @BindView(R.id.tv_follow_shop_detail)
    TextView tvFollowShopDetail;
    @BindView(R.id.attention_shop_detail)
    TextView attentionShopDetail;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.ll_contact_seller)
    LinearLayout llContactSeller;
    private Context activityContext = ShopDetailActivity.this;
    private String shopId;
    /**
     * Set only in the detail callback; it is null before that, or when the response carries no
     * data.
     */
    private ShopInfo shopInfo;
    private Dialog qrDialog;
    /**
     * Written only from the follow response and sent in the broadcast. The detail load does not
     * set it.
     */
    private boolean isFollowed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initData() {
        // setRightImage shows the share icon in the title bar. Its container, title_right_rl, is
        // handled in onViewClicked.
        setTitle("店铺详情");
        initTitleBar();
        setRightImage(R.mipmap.icon_share_shop);
        // Read before initPage because the request body is built from shopId.
        shopId = getIntent().getStringExtra(ShopDetailActivity.EXTRA_SHOP_ID);
        initPage();
    }

    private void initPage() {
        // The shop id is wrapped in a JSON object and sent as a single form field named params.
        String params = new JsonParams.Builder().addParam("shop_id", shopId).build().toJson();
        PostRequest shopDetailRequest = HttpClient.post("https://www.shop-api.example/teas/api/shop/detail")
                .params("params", params, new boolean[0]);
        // Only the success path is overridden. Any other outcome is left to LoadingCallback.
        shopDetailRequest.execute(new LoadingCallback<ApiResponse<ShopInfo>>(this, "正在加载中...") {
            @Override
            public void onSuccess(ApiResponse<ShopInfo> shopInfoApiResponse, Call call, Response response) {
                shopInfo = shopInfoApiResponse.data;

                // When the response has no data, every view keeps its layout default.
                if (shopInfo != null) {
                    ImageLoader.loadImage(ShopDetailActivity.this.context, shopInfo.getLogo(), imgLogoShopDetail);

                    if (shopInfo.getShop_name() != null) {
                        tvNameShopDetail.setText(shopInfo.getShop_name());
                    }
                    // "0" selects the unfollowed text and drawable; any other value shows the
                    // followed style.
                    if (shopInfo.getIs_follow().equals("0")) {
                        attentionShopDetail.setText("关注");
                        attentionShopDetail.setBackground(getResources().getDrawable(R.drawable.shop_detail_un_attention_style));
                    } else {
                        attentionShopDetail.setText("已关注");
                        attentionShopDetail.setBackground(getResources().getDrawable(R.drawable.shop_detail_attention_style));
                    }

                    // Appends the suffix to the count. For example, a follow value of 12 displays
                    // as "12人".
                    tvFollowShopDetail.setText(shopInfo.getFollow() + "人");

                    tvShopIntro.setText(shopInfo.getSlogn());

                    tvShopArea.setText(shopInfo.getCity());

                    tvShopOpenTime.setText(shopInfo.getOpen_date());
                }
            }

        });

    }

    /**
     * One handler serves the four ids listed, switching on the clicked view's id.
     */
    @OnClick({R.id.attention_shop_detail, R.id.ll_contact_seller,R.id.ll_qr_code,R.id.title_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_shop_detail:
                // Following needs a logged-in user. Otherwise LoginActivity opens and no request
                // is sent.
                if (UserUtils.isLoggedIn(context)) {
                    String params = new JsonParams.Builder().addParam("shop_id",shopId).build().toJson();
                    followShop(params);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_contact_seller:
                if (!UserUtils.isLoggedIn(context)) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Calls only when the details have loaded and the phone number is non-empty.
                    if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getTel())) {
                        TimeUtils.callPhone(context, shopInfo.getTel());
                    }
                }
                break;
            case R.id.ll_qr_code:
                if (shopInfo == null) {
                    break;
                }
                // The dialog is shown before setContentView, which replaces the AlertDialog's
                // default layout. The lookups that follow then find the dialog_qr_code views.
                qrDialog = new AlertDialog.Builder(context).create();
                qrDialog.setCanceledOnTouchOutside(true);
                qrDialog.show();
                qrDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null));
                TextView tvShopName = (TextView) qrDialog.findViewById(R.id.dialog_tv_shop_name);
                ImageView imgQrCode = (ImageView) qrDialog.findViewById(R.id.dialog_img_qr_code);
                tvShopName.setText(shopInfo.getShop_name());
                ImageLoader.loadImage(context,shopInfo.getCodeurl(),imgQrCode);
                break;
            case  R.id.title_right_rl:
                if (shopInfo != null) {
                    // Sharing is skipped until the shop details are loaded.
                    ShopActivity.shareShop(context,shopInfo);
                }
                break;
        }
    }

    //关注店铺
    private void followShop(String params) {
        // The request carries only the shop id. The button state is taken from is_follow in the
        // response, not flipped locally.
        PostRequest followShopRequest = HttpClient.post("https://www.shop-api.example/teas/api/user/follow")
                .params("params", params, new boolean[0]);
        followShopRequest.execute(new LoadingCallback<ApiResponse<FollowResult> >(this) {
            @Override
            public void onSuccess(ApiResponse<FollowResult> followShopResultApiResponse, Call call, Response response) {
                // Shows the server's msg text as a short toast.
                ToastUtils.showShortToastText(ShopDetailActivity.this.context,followShopResultApiResponse.msg);
                if(followShopResultApiResponse.data.getIs_follow().equals("0")){
                    attentionShopDetail.setText("关注");
                    attentionShopDetail.setBackground(getResources().getDrawable(R.drawable.shop_detail_un_attention_style));
                    isFollowed = false;
                }else{
                    attentionShopDetail.setText("已关注");
                    attentionShopDetail.setBackground(getResources().getDrawable(R.drawable.shop_detail_attention_style));
                    isFollowed = true;
                }
                // Refreshes the count from the response, with the same suffix used in initPage.
                tvFollowShopDetail.setText(followShopResultApiResponse.data.getFollow()+"人");

                // Sends the new state to any registered receiver: isFollowed under extra_is_follow
                // and the follow value under extra_is_follow_num.
                Intent intent = new Intent("com.dachasi.app.get.shop.attention");
                intent.putExtra("extra_is_follow",isFollowed);
                intent.putExtra("extra_is_follow_num",followShopResultApiResponse.data.getFollow());
                sendBroadcast(intent);
            }
        });
    }
}
