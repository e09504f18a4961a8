/*
 * Shows the privacy policy page in a WebView, loading the URL kept in UserPrefs with caching off
 * and a progress bar that tracks the load. initData registers the screen with TeaApp's
 * login-activity list and points the title bar's left button at the same back logic as the back
 * key. It then sets up the WebView before the final loadUrl, so the first load already uses those
 * settings.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.UserPrefs;

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView_privacy)
    WebView webViewPrivacy;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Links followed inside the policy build up WebView history, so back returns to the
        // previous page first; the activity closes only once that history is empty.
        if (webViewPrivacy.canGoBack()) {
            webViewPrivacy.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        setTitle("隐私政策");
        setBackButton();
        findViewById(R.id.title_left_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A default WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to an outside browser.
        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the load is complete and the bar is hidden; any lower value, say 40,
                // shows the bar and sets its progress to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        WebSettings webSettings = webViewPrivacy.getSettings();
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewPrivacy.loadUrl(UserPrefs.getPrivacyPolicyUrl(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
