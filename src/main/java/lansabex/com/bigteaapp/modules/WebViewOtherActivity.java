/*
 * Shows a web page inside this activity's WebView. It loads either the address passed in the
 * EXTRA_URL extra or, when the activity is opened with a data URI, an address built from a stored
 * base address, the URI's bag_id value and the encrypted access token. Page script can call back
 * into the app through the JsInterface object registered under the name "android". One of those
 * calls reads share details from a JSON string and starts a mini program share, and the other
 * opens the main screen. initData relies on webView having been bound already, since every step
 * uses it.
 */
package lansabex.com.bigteaapp.modules;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewOtherActivity extends BaseActivity {

    /**
     * Intent extra key for the address that is loaded when the intent carries no data URI.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void initData() {
        setBackButton();
        setTitle("喊好友领红包");
        String url = getIntent().getStringExtra(EXTRA_URL);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page script to run and for its calls into JsInterface to
        // reach the app; DOM storage is enabled below for the same page.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // With caching off, each load fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Page script sees only the @JavascriptInterface methods of JsInterface, under the global
        // name android, for example android.gohome().
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.setWebChromeClient(new WebChromeClient() {
        });
        // Loading the requested URL into the same view and returning true keeps link navigation
        // inside this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // A data URI means the activity was opened from a link, and the address is assembled
        // instead of read from EXTRA_URL.
        Uri data = getIntent().getData();
        if (null != data) {
            try {
                String bagId = data.getQueryParameter("bag_id");
                String cutUrl = UserPrefs.getIntegralDescriptionText(context);
                String accessToken = "accesstoken="+ UserUtils.getAccessToken(context);
                // The bag_id value is inserted as it stands, with no key name. For example, base
                // "B", bag_id "7" and token "T" give "B?7&" followed by the result of
                // AesUtils.encrypt("accesstoken=T"). A missing bag_id becomes the text "null".
                String newUrl = cutUrl + "?" + bagId + "&" + AesUtils.encrypt(accessToken);
                // A logged-out user gets a toast asking them to log in, and the activity closes
                // before anything is loaded.
                if (!UserUtils.isLoggedIn(context)){
                    ToastUtils.showShortToastText(context, "请在示例App中登录");
                    finish();
                    return;
                }
                webView.loadUrl(newUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(url);
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void inviteRedEnvelope(String share) {
            try {
                JSONObject jsonObject = new JSONObject(share);
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("des");
                String url = jsonObject.getString("url");
                String images = jsonObject.getString("pic");
                // The listener turns the share outcome into a success, failure or cancelled toast;
                // nothing is reported back to the page.
                ShareUtils.shareMiniProgram(context, images, title, content, url, "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToastText(context,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShortToastText(context,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToastText(context,"分享已取消");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gohome() {
            // Lets the page leave the WebView by opening the main activity through
            // TimeUtils.startMainActivity.
            TimeUtils.startMainActivity(context, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the web_view id, which the view binding looks up.
        return R.layout.activity_web_view_other;
    }
}
