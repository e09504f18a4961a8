/*
 * Shows an activity-rules page in a web view whose address is read from user preferences. initData
 * configures the view's settings, starts loading the stored address, then installs a client that
 * hands two custom URL schemes to other apps and keeps every other link inside the same view. The
 * back key first walks the web view's history and closes the screen only when there is nothing
 * left to go back to.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.UserPrefs;

/**
 * 活动规则
 */
public class ActiviytRuleActivity extends BaseActivity {
    /**
     * Filled in by ActiviytRuleActivity_ViewBinding from the layout view with this id, and set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.web_view_rule)
    WebView webViewRule;

    @Override
    public void initData() {
        setTitle("活动规则");
        setBackButton();
        webViewRule.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webViewRule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // With caching off, each visit fetches the rules page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The address comes from stored preferences each time the screen opens, and this load
        // starts before the WebViewClient below is installed.
        webViewRule.loadUrl(UserPrefs.getInviteCodeRule(context));
        webViewRule.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Links in these two schemes are handed to the system as a view intent; if no
                    // app can take them, startActivity throws and returning false lets the web
                    // view deal with the URL itself.
                    if ((url.startsWith("baiduboxapp://") || url.startsWith("baiduboxlite://"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL is loaded in this same view, so it builds up the history that
                // onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activiyt_rule;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewRule.canGoBack()) {   //表示按返回键 时的操作
            webViewRule.goBack();   //后退
            return true;    //已处理
        }
        // With no page history left, the screen finishes here and the default key handling still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
