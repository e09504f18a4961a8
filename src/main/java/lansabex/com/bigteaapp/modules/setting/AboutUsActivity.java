/*
 * Screen that shows the app version and loads into a WebView the about-us URL saved in user
 * preferences.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

/**
 * 关于我们：显示sys/config下发的about_us页面和当前版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void initData() {
        setTitle("关于我们");
        setBackButton();
        ((TextView) findViewById(R.id.tv_version_about)).setText("版本号：" + TimeUtils.getVersionName(this));
        WebView webView = (WebView) findViewById(R.id.webView_about);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String aboutUs = UserPrefs.getAboutUs(this);
        // Nothing is loaded when no URL has been saved, and the WebView stays blank.
        if (!TextUtils.isEmpty(aboutUs)) {
            webView.loadUrl(aboutUs);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
