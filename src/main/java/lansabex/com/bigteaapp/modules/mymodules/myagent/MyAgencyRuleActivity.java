/*
 * Shows the agency rule text passed in the Intent under EXTRA_AGENCY_RULE, with a back button and
 * a fixed title; if the extra is missing, the text view is left empty.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.widget.TextView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;

public class MyAgencyRuleActivity extends BaseActivity{
    /**
     * Intent key that callers must use; MyAgencyActivity puts the center rule string under it.
     */
    public static final java.lang.String EXTRA_AGENCY_RULE="extra_agency_rule";
    @BindView(R.id.tv_agency_rule)
    TextView tvAgencyRule;

    @Override
    public void initData() {
        setBackButton();
        //设置标题
        setTitle("规则");

        String agencyRule = getIntent().getStringExtra(EXTRA_AGENCY_RULE);
        tvAgencyRule.setText(agencyRule);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_agency_rule;
    }

}
