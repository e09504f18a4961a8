/*
 * Runs the first-run guide. A full-screen banner pages through three local images while the app
 * fetches the system config, saves its page links into the "user" shared preferences and then
 * shows a privacy-policy dialog. The dialog loads the policy link from UserPrefs in a WebView and
 * cannot be dismissed except by its two buttons. Agree asks for the storage read and write
 * permissions and points to the app's settings page if they are refused. Disagree exits the app. A
 * tap on the last guide image saves the guide as shown, sets RESULT_OK and finishes. The back key
 * is consumed so it cannot close this screen.
 */
package lansabex.com.bigteaapp.modules;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.main.model.SysConfig;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.UserPrefs;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AppGuideActivity extends BaseActivity {

    /**
     * Filled by AppGuideActivity_ViewBinding before initData runs, since initData uses it straight
     * away.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Drawable ids in page order; its size also decides which page ends the guide when tapped.
     */
    private List<Integer> guideImages;


    @Override
    protected int getLayoutId() {
        // The full-screen flag is set as a side effect of supplying the layout id, so the window
        // is full-screen whenever the base class asks for the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_app_guide;
    }

    @Override
    public void initData() {
        convenientBanner.setCurrentItem(0, false);
        convenientBanner.setCanLoop(false);
        guideImages = new ArrayList<>();
        // Three pages, so the finishing tap is at index 2.
        guideImages.add(R.drawable.pic_guide_1);
        guideImages.add(R.drawable.pic_guide_2);
        guideImages.add(R.drawable.pic_guide_3);
        // 自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                // Every page gets its own holder built with the activity context, which it needs
                // later to load its image.
                return new LocalImageHolderView(itemView, context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, guideImages).setCanLoop(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Only the last page does anything: with three images that is position 2, and taps
                // on positions 0 and 1 are ignored.
                if (position == guideImages.size() - 1) {
                    // commit writes to disk synchronously, so the "guide_showed" flag is saved
                    // before the activity finishes below.
                    SharedPreferences.Editor sp = AppGuideActivity.this.context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    sp.putString("guide_showed", "guide_showed");
                    sp.commit();
                    TeaApp.getInstance().initOther();
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }

            }
        });
        // The config request starts while the banner is already on screen; the privacy dialog
        // appears only once it succeeds.
        initPage();
    }

    private void initPage() {
        // Posted with no parameters; LoadingCallback shows the loading text while the request
        // runs, and only the success path is handled here.
        HttpClient.post("https://www.teashop.example/teas/api/sys/config")
                .execute(new LoadingCallback<ApiResponse<SysConfig>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<SysConfig> o, Call call, Response response) {

                        SysConfig.H5Urls h5Urls = o.data.getH5_url();

                        // Each link is stored under its own field name, except the user agreement,
                        // which goes under "privacy_policy_USER".
                        SharedPreferences.Editor sp = AppGuideActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        sp.putString("agent_receive", h5Urls.getAgent_receive());
                        sp.putString("privacy_policy", h5Urls.getPrivacy_policy());
                        sp.putString("privacy_policy_USER", h5Urls.getUser_agreement_url());
                        sp.putString("about_us", h5Urls.getAbout_us());
                        sp.putString("plant_activity", h5Urls.getPlant_activity());
                        sp.putString("integral_desc", h5Urls.getIntegral_desc());
                        sp.putString("invite_code_rule", h5Urls.getInvite_code_rule());
                        sp.putString("mini_default_url", h5Urls.getMini_default_url());
                        sp.putString("dis_group_rule", h5Urls.getDis_group_rule());

                        // This is a synchronous write, completed before the dialog on the next
                        // line is built.
                        sp.commit();

                        showPrivacyDialog(AppGuideActivity.this.context);

                    }
                });
    }

    /**
     * Builds a dialog that is not cancelable on both the builder and the dialog, so neither back
     * nor an outside touch closes it; only the two buttons move things on.
     */
    public void showPrivacyDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_private_policy, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WebView webView = (WebView) view.findViewById(R.id.webView);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();

        // The WebView height is 234/634 of the screen height, e.g. a 1902 px screen gives 234 *
        // 1902 / 634 = 702 px.
        params.height = (int) (234 * 1.0 * ScreenUtils.getScreenHeight(context) / 634);
        webView.setLayoutParams(params);

        WebSettings webSettings = webView.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode zooms the page out to fit the dialog's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //是否自动打开图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 开启DOM storage API功能
         */
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Any link tapped inside the policy page is handed to an outside app through ACTION_VIEW,
        // and returning true keeps the WebView on the policy page.
        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The platform calls this overload from API 24 and the String overload below on
                // older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        // The policy URL comes from UserPrefs and is not passed in from the config response above.
        webView.loadUrl(UserPrefs.getPrivacyPolicyUrl(context));

        Button btn_agree = (Button) view.findViewById(R.id.dialog_btn_agree);
        Button btn_not_agree = (Button) view.findViewById(R.id.dialog_btn_not_agree);

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy dialog is closed before permissions are asked, so the system prompt
                // is not shown on top of it.
                dialog.dismiss();

                // granted is false if either storage permission is refused, and only that case
                // shows the alert.
                RxPermissions
                        .getInstance(context)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                                    if (!granted) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        AlertDialog dialog = builder.create();
                                        dialog.setMessage("获取读写手机权限");
                                        // Confirming only opens the settings page; the guide
                                        // screen stays open underneath.
                                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", (dialog1, which) -> {
                                            openAppSettings(context);
                                        });
                                        dialog.setTitle("请赋予示例应用权限");
                                        dialog.show();
                                    }
                                }
                        );
            }
        });

        btn_not_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the policy leaves the app through TeaApp's exit.
                TeaApp.getInstance().exit();
            }
        });
        dialog.show();
        // Window size is applied after show; the width is 80% of the screen, e.g. 1080 px gives
        // 864 px, and the height follows the content.
        android.view.WindowManager.LayoutParams params2 = dialog.getWindow().getAttributes();
        params2.width = (int) (0.8 * ScreenUtils.getScreenWidth(context));
        params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params2);
        // A transparent window background lets the dialog layout's own shape and background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    //去系统应用设置界面
    public void openAppSettings(Context context) {
        // Opens the system details page for this package, built as "package:" followed by the
        // package name, where the storage permissions can be granted by hand.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    private void showPolicyDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_private_policy, null);
        dialog.getWindow().setContentView(view);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0f);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 防止点击返回键 直接关闭app
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key; every other key still goes to the base
            // handler.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static so it holds no reference to the activity instance; the context it uses is the one
     * passed to it by createHolder.
     */
    public static class LocalImageHolderView extends Holder<Integer> {
        private ImageView image;
        private Button button;
        private Context context;

        public LocalImageHolderView(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        protected void initView(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.ivPost);
            // FIT_XY stretches each guide image to fill its page without keeping the aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            // data is a drawable resource id from guideImages, not a URL.
            ImageLoader.loadImage(context, data, image);
        }
    }
}
