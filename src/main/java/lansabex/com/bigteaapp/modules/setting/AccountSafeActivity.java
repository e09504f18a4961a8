/*
 * Account security screen with two entries: changing the login password and setting or changing
 * the payment password. The payment entry's label and its target screen both depend on the stored
 * flag read by hasNoPayPwd. That flag is checked again on each resume and on each click, so the
 * two stay in step.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.UserPrefs;

/**
 * 账户安全：修改登录密码、设置/修改支付密码
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_change_pay_pwd)
    TextView tvChangePayPwd;

    @Override
    public void initData() {
        setTitle("账户安全");
        setBackButton();
    }

    @Override
    protected void onResume() {
        // Refreshing here rather than in initData updates the label after the user comes back from
        // setting a payment password.
        super.onResume();
        // "0"表示还没有支付密码
        tvChangePayPwd.setText(hasNoPayPwd() ? "设置支付密码" : "修改支付密码");
    }

    private boolean hasNoPayPwd() {
        return UserPrefs.getHasDealPwd(this).equals("0");
    }

    @OnClick({R.id.tv_change_login_pwd, R.id.tv_change_pay_pwd})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_change_login_pwd:
                intent.setClass(this, ChangeLoginPwdActivity.class);
                break;
            case R.id.tv_change_pay_pwd:
                // Without a payment password the user goes straight to ChangePayPwdActivity with
                // an empty extra_flag; otherwise CheckPayPwdActivity opens first.
                if (hasNoPayPwd()) {
                    intent.setClass(this, ChangePayPwdActivity.class);
                    intent.putExtra("extra_flag", "");
                } else {
                    intent.setClass(this, CheckPayPwdActivity.class);
                }
                break;
        }
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }
}
