/*
 * Collects a six-character payment password from a PasswordInputView. On the title bar's submit it
 * sends the password to one of three endpoints chosen by the EXTRA_FLAG string extra: "check"
 * changes an existing password using the "oldPwd" extra, "forgetPay" resets it for the
 * EXTRA_MOBILE number, and any other value sets a first password. A text watcher keeps pwdComplete
 * and payPwd in step with the input, and submission is refused until exactly six characters are
 * entered. Successful set and reset return the hashed password to the caller as "pwd"; successful
 * set and change record has_deal_pwd "1" in the "user" preferences.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PasswordInputView;

public class ChangePayPwdActivity extends BaseActivity {

    /**
     * Request codes for callers that start this screen for a result; this class does not use them
     * itself.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 10012;
    public static final int REQUEST_CODE_RESET_PAY_PWD = 10013;

    /**
     * Key of the mode string that initData and onViewClicked both read. Only "forgetPay" and
     * "check" are matched, and every other value means first-time setup.
     */
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_MOBILE = "extra_mobile";

    @BindView(R.id.passwordView)
    PasswordInputView passwordView;
    @BindView(R.id.title_right_rl)
    RelativeLayout titleRightRl;
    @BindView(R.id.tv_changePay)
    TextView tvChangePay;

    private Context context = this;
    private String simpleClassName = getClass().getSimpleName();
    /**
     * True only while the input holds exactly six characters; the watcher in initData updates it
     * on every edit.
     */
    private boolean pwdComplete = false;
    /**
     * Holds the raw six characters after each complete entry, but submission overwrites it with
     * the MD5 hash, and the hash is what gets sent and returned.
     */
    private String payPwd;


    @Override
    public void initData() {
        // The reset title appears only for "forgetPay"; "check" and any other flag share the set
        // title.
        if (getIntent().getStringExtra(EXTRA_FLAG).equals("forgetPay")) {
            setTitle("重置支付密码");
        } else {
            setTitle("设置支付密码");
        }
        setBackButton();
        setRightText("确定");

        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, typing the sixth digit gives length 6 and enables submit, and
                // deleting one drops it to 5 and disables submit again.
                if (s.length() == 6) {
                    payPwd = s.toString();
                    pwdComplete = true;
                } else {
                    pwdComplete = false;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.title_right_rl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_rl:
                if (pwdComplete) {
                    // The hash is taken from the view's current text, not from payPwd, so repeated
                    // taps never hash an already hashed value.
                    payPwd = Md5Utils.md5(passwordView.getText().toString());
                    String payFlag = getIntent().getStringExtra(EXTRA_FLAG);
                    // Change mode hashes both the old password from the "oldPwd" extra and the new
                    // one, and sends them with type "2" to the same endpoint the login password
                    // screen uses.
                    if (payFlag.equals("check")) {
                        //更改支付密码
                        String json = new JsonParams
                                .Builder()
                                .addParam("password", Md5Utils.md5(getIntent().getStringExtra("oldPwd")))//原密码
                                .addParam("new_passwd", payPwd)//新密码
                                .addParam("type", "2")
                                .build()
                                .toJson();
                        setPayPwd(json);
                    } else if (payFlag.equals("forgetPay")) {
                        //重置密码
                        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
                        Log.i("mobile", "onViewClicked: --->>" + mobile);
                        // Reset mode sends the mobile number with the hashed new password and no
                        // old password.
                        String json = new JsonParams
                                .Builder()
                                .addParam("mobile", mobile)
                                .addParam("password", payPwd)
                                .addParam("type", "2")
                                .build()
                                .toJson();
                        resetPayPwd(json);
                    } else {
                        //设置密码
                        String json = new JsonParams
                                .Builder()
                                .addParam("deal_passwd", payPwd)
                                .build()
                                .toJson();
                        // Set mode sends only the hashed password, under "deal_passwd", to its own
                        // endpoint.
                        setDealPwd(json);
                    }
                } else {
                    // Shown for any length other than six, including empty input.
                    ToastUtils.showShortToastText(context, "请输入6位支付密码");
                }
                break;
            default:
                break;
        }
    }


    /**
     * On code 200 this returns the hashed password as "pwd" with RESULT_OK and finishes; unlike
     * the other two paths it leaves has_deal_pwd untouched. Any other code only shows the server
     * message and keeps the screen open.
     */
    private void resetPayPwd(String json) {

        PostRequest request = HttpClient.post("https://www.shop-api.example/teas/api/user/resetPwd", true)
                .params("params", json);
        request.execute(new LoadingCallback<ApiResponse<Void>>(this, "正在重置...") {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                if (response.code == 200) {
                    ToastUtils.showShortToastText(ChangePayPwdActivity.this.context, response.msg);

                    Intent intent = new Intent();
                    intent.putExtra("pwd", payPwd);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShortToastText(ChangePayPwdActivity.this.context, response.msg);
                }
            }
        });
    }


    /**
     * On code 200 this sets has_deal_pwd to "1" and finishes without setting a result.
     */
    private void setPayPwd(String json) {

        PostRequest request = HttpClient.post("https://www.shop-api.example/teas/api/user/setPwd", true)
                .params("params", json);
        request.execute(new LoadingCallback<ApiResponse<Void>>(this, "正在修改...") {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                if (response.code == 200) {
                    ToastUtils.showShortToastText(ChangePayPwdActivity.this.context, response.msg);

                    SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spedit = sp.edit();
                    spedit.putString("has_deal_pwd", "1");
                    // commit() writes synchronously before finish, unlike the apply() used on the
                    // login password screen.
                    spedit.commit();
                    finish();
                } else {
                    ToastUtils.showShortToastText(ChangePayPwdActivity.this.context, response.msg);
                }
            }
        });
    }

    /**
     * Combines both other success paths: it sets has_deal_pwd to "1" and returns the hashed
     * password as "pwd" with RESULT_OK before finishing.
     */
    private void setDealPwd(String json) {

        PostRequest request = HttpClient.post("https://www.shop-api.example/teas/api/user/setDealPwd", true)
                .params("params", json);
        request.execute(new LoadingCallback<ApiResponse<Void>>(this, "正在设置...") {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                if (response.code == 200) {
                    ToastUtils.showShortToastText(ChangePayPwdActivity.this.context, response.msg);

                    SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spedit = sp.edit();
                    spedit.putString("has_deal_pwd", "1");

                    spedit.commit();
                    Intent intent = new Intent();
                    intent.putExtra("pwd", payPwd);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShortToastText(ChangePayPwdActivity.this.context, response.msg);
                }
            }
        });
    }

}
