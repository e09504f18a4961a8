/*
 * Shows the group-buy rules screen: sets its title and back button, then loads the bound WebView
 * with a URL read from UserPrefs.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.webkit.WebView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.ContextUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

/**
 * 拼团规则
 */

public class DiscountPlayRuleActivity extends BaseActivity {

    @BindView(R.id.webView_dis_play_rule)
    WebView webViewDisPlayRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_play_rule;
    }

    @Override
    public void initData() {
        setTitle("拼团规则");
        setBackButton();
        ContextUtils.init(context);
        // The rules page address comes from stored preferences for this context rather than being
        // fixed in code.
        webViewDisPlayRule.loadUrl(UserPrefs.getDisGroupRule(context));
    }
}
