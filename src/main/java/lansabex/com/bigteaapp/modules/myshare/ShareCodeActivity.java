/*
 * Shows the user's invite code screen: the code from the launching Intent is displayed, and a POST
 * to the invite endpoint returns a status string that selects either an activated view with a
 * generated QR code or a not-activated view whose button offers applying, pending or reapplying.
 * The status field is shared state: initPage sets it, onViewClicked reads it to pick the
 * activation type, and applyActivation moves it from "0" or "3" to "1" on success. Sharing
 * captures llLayout as a bitmap and hands it to ShareUtils with a listener that records the
 * platform and toasts the outcome. The QR code is encoded by zxing into a pixel array, copied into
 * a bitmap and overlaid with the launcher icon at its centre.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.myshare.bean.InviteInfo;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的邀请码页面
 */
public class ShareCodeActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; a caller must put the invite code and share URL under
     * these exact names.
     */
    public static final String EXTRA_INVITE_CODE = "extra_invite_code";
    public static final String EXTRA_SHARE_URL = "extra_share_url";

    @BindView(R.id.title_right_button)
    ImageView titleRightButton;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.img_rcode)
    ImageView imgRcode;
    @BindView(R.id.ll_already_invite)
    LinearLayout llAlreadyInvite;
    @BindView(R.id.tv_invite_status)
    TextView tvInviteStatus;
    @BindView(R.id.tv_invite_apply)
    TextView tvInviteApply;
    @BindView(R.id.ll_not_activic_invite)
    LinearLayout llNotActivicInvite;


    private static final int DEFAULT_VALUE = 0;
    /**
     * Last status string from the server, "0" to "3"; it stays null until initPage's response sets
     * it, and onViewClicked and applyActivation call equals on it.
     */
    private String status;
    private String registerUrl;
    private String inviteCode;
    /**
     * Set only in the share listener's onResult and passed to ShareUtils.shareBitmapImage, so the
     * first share passes the initial null and later shares pass the platform of the last
     * successful share.
     */
    private SHARE_MEDIA shareMedia;
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }

    @Override
    public void initData() {
        setTitle("我的邀请码");
        setBackButton();
        setRightText("活动规则");
        setRightTextColor(R.color.tv_order_first_color);

        //请求网络，获取数据
        initPage();

        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        LogUtils.log("shareUrl", "initData: ---->>" + shareUrl);
        // This value only fills the text view; the QR code is built from the invite_code returned
        // by the server instead.
        inviteCode = getIntent().getStringExtra(EXTRA_INVITE_CODE);
        tvInviteCode.setText(inviteCode);
    }


    /**
     * 页面初始化网络请求加载数据
     */
    private void initPage() {

        // The request carries no parameters, and only onSuccess is overridden, so on a failed
        // request every view keeps its layout default.
        HttpClient.post("https://www.shop.example/teas/api/user/inviteCode")
                .execute(new LoadingCallback<ApiResponse<InviteInfo>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<InviteInfo> result, Call call, Response response) {
                        // Only the HTTP status is checked here, unlike applyActivation, which
                        // reads result.isSuccess.
                        if (response.isSuccessful()) {

                            //根据状态显示不同的界面
                            status = result.data.getStatus();
                            // Statuses "0", "1" and "3" share the not-activated layout and differ
                            // only in the button text; "2" shows the QR layout, and any other
                            // value leaves the views as they were.
                            if (status.equals("0")) { //未激活【可申请激活】页面
                                llAlreadyInvite.setVisibility(View.GONE);
                                llNotActivicInvite.setVisibility(View.VISIBLE);
                                tvInviteStatus.setText("暂未激活");
                                tvInviteApply.setText("申请激活");
                            } else if (status.equals("1")) {//未激活【激活中】页面
                                llAlreadyInvite.setVisibility(View.GONE);
                                llNotActivicInvite.setVisibility(View.VISIBLE);
                                tvInviteStatus.setText("暂未激活");
                                tvInviteApply.setText("激活中");
                            } else if (status.equals("2")) {//已激活页面
                                llAlreadyInvite.setVisibility(View.VISIBLE);
                                llNotActivicInvite.setVisibility(View.GONE);
                                registerUrl = result.data.getRegister_url();
                                // registerUrl is joined directly to "code=", so it must already
                                // end in a separator: a register_url ending in "?" with code A1B2
                                // yields "...?code=A1B2", drawn at 380 by 380 pixels.
                                createQrCode(registerUrl + "code=" + result.data.getInvite_code(), 380, 380);
                            } else if (status.equals("3")) {//未激活【重新激活】页面
                                llAlreadyInvite.setVisibility(View.GONE);
                                llNotActivicInvite.setVisibility(View.VISIBLE);
                                tvInviteStatus.setText("暂未激活");
                                tvInviteApply.setText("重新激活");
                            }
                        }
                    }
                });

    }

    @OnClick({R.id.img_share_invite_code, R.id.tv_invite_apply, R.id.title_right_button, R.id.title_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share_invite_code: // 分享邀请码
                // Captures llLayout as currently drawn, so the shared image contains whatever QR
                // code imgRcode shows at that moment.
                Bitmap bitmap = ImageUtils.getViewBitmap(this, llLayout);
                shareQrCode(bitmap); // 分享
                break;
            case R.id.tv_invite_apply: //申请激活
                // Status "0" sends type "1" and "3" sends type "2"; for "1" and "2" no request is
                // made.
                if (status.equals("0")) { //未激活，申请激活.传参type=1
                    applyActivation("1");
                } else if (status.equals("1")) { //激活中，不做处理
                } else if (status.equals("2")) { //已激活，不做处理
                } else if (status.equals("3")) {
                    applyActivation("2"); //重新激活，点击重新申请.传参type=2
                }
                break;
            case R.id.title_right_rl:
                // Opens the activity rules screen from the title's right-hand area.
                startActivity(new Intent(context, ActiviytRuleActivity.class));
                break;
        }
    }

    /**
     * 申请激活按钮
     *
     * @param type type=1: 申请激活  type=2: 重新激活
     */
    private void applyActivation(String type) {
        // The type is wrapped by JsonParams into a JSON string sent as the single form field
        // "params".
        String params = new JsonParams.Builder()
                .addParam("type", type)
                .build()
                .toJson();

        HttpClient.post("https://www.shop.example/teas/api/user/activation")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<Void>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                        // The server message is toasted whether or not the request succeeded.
                        ToastUtils.showShortToastText(ShareCodeActivity.this.context, result.msg);
                        // For a status of "0" or "3" the button reads "激活中" after any response,
                        // but status becomes "1" only on success, so after a failed call a further
                        // tap sends the same type again.
                        if (status.equals("0") || status.equals("3")) {
                            tvInviteApply.setText("激活中");
                            if (result.isSuccess()) {
                                status = "1";
                            }
                        }
                    }
                });
    }

    /**
     * 分享二维码图片
     */
    private void shareQrCode(Bitmap bitmap) {
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Remembering the platform makes the next shareQrCode call pass it to ShareUtils.
                shareMedia = share_media;
                ToastUtils.showShortToastText(context, "分享成功");
            }
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("Umeng", "分享错误：" + share_media.getName());
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShortToastText(context, "取消分享");
            }
        };

        ShareUtils.shareBitmapImage(context, shareMedia, bitmap, shareListener);
    }

    /**
     * 生成二维码（zxing三方包）
     */
    private void createQrCode(String url, int widthPix, int heightPix) {
        try {
            // UTF-8 lets non-ASCII URLs encode, and level H, the highest QR error correction,
            // keeps the code readable with its centre covered by the logo.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            QRCodeWriter writer = new QRCodeWriter();

            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // Row-major ARGB buffer: pixel (i, j) sits at j * widthPix + i, so at width 380 the
            // point (5, 2) is index 765; set modules become opaque black, others opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int j = 0; j < heightPix; j++) {
                for (int i = 0; i < widthPix; i++) {
                    if (matrix.get(i, j)) {
                        pixels[j * widthPix + i] = 0xff000000;
                    } else {
                        pixels[j * widthPix + i] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // Stride equals widthPix because the buffer rows are packed without padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // 加载logo图片
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            // overlayLogo returns null only when drawing throws, and in that case imgRcode keeps
            // its previous image.
            if (overlayLogo(bitmap, logo) != null) {
                imgRcode.setImageBitmap(overlayLogo(bitmap, logo));
            }

        } catch (WriterException e) {
            // An encoding failure is only logged, so imgRcode is not updated.
            e.printStackTrace();
        }

    }

    /**
     * 在二维码中央加入logo图片
     */
    private Bitmap overlayLogo(Bitmap blackBitmap, Bitmap logoBitmap) {
        // A null base yields null, and a null logo returns the base unchanged, so the caller still
        // gets a plain QR code.
        if (null == blackBitmap) {
            return null;
        }
        if (null == logoBitmap) {
            return blackBitmap;
        }
        int blackWidth = blackBitmap.getWidth();
        int blackHeight = blackBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // Scales the logo to one fifth of the QR width: for a 380-pixel code and a 144-pixel logo,
        // 380 / 5 = 76 and 76 / 144 ≈ 0.528, giving a logo about 76 pixels wide.
        float scale = blackWidth * 1.0f / 5 / logoWidth;

        Bitmap newBitmap = Bitmap.createBitmap(blackWidth, blackHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(blackBitmap, 0, 0, null);
            // save and restore confine the scale to the logo, leaving the canvas unscaled for any
            // later drawing.
            canvas.save();
            // The logo is first placed centred at (380 - 144) / 2 = 118, spanning 118 to 262
            // around 190; scaling about the pivot (190, 190) shrinks it while keeping that centre.
            canvas.scale(scale, scale, blackWidth / 2, blackHeight / 2);
            canvas.drawBitmap(logoBitmap, (blackWidth - logoWidth) / 2, (blackHeight - logoHeight) / 2, null);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing exception discards the partial bitmap, and the caller then treats the
            // null as no result.
            newBitmap = null;
            e.getStackTrace();
        }
        return newBitmap;
    }


}
