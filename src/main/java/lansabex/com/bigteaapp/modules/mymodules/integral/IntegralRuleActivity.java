/*
 * Shows the points rules by loading into a WebView the value UserPrefs returns as the integral
 * description, used as a URL, after logging the same value.
 */
package lansabex.com.bigteaapp.modules.mymodules.integral;

import android.webkit.WebView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

public class IntegralRuleActivity extends BaseActivity {

    @BindView(R.id.webView_integral)
    WebView webViewIntegral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_rule;
    }

    @Override
    public void initData() {
        setTitle("积分规则");
        initTitleBar();
        LogUtils.log("interral", UserPrefs.getIntegralDesc(context));
        webViewIntegral.loadUrl(UserPrefs.getIntegralDesc(context));

    }
}
