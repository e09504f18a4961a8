/*
 * Shows the user agreement in a WebView, loaded from the URL in UserPrefs with caching off and a
 * progress bar that hides at full load. It reuses the activity_privacy layout, so its view ids and
 * WebView setup match PrivacyActivity, and the load URL is what differs. It has no onBackPressed
 * override of its own, so it does not step back through pages opened inside the WebView as
 * PrivacyActivity does.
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
 * 用户协议
 */
public class PrivacyUserActivity extends BaseActivity {

    @BindView(R.id.webView_privacy)
    WebView webViewPrivacy;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        setTitle("用户协议");
        setBackButton();

        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress 100 hides the bar; a lower value such as 65 shows it and sets it to 65.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        WebSettings webSettings = webViewPrivacy.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript is on so scripts in the agreement page can run.
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewPrivacy.loadUrl(UserPrefs.getUserAgreementUrl(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
