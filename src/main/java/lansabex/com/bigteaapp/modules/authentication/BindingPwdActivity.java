/*
 * Collects a password and, when needed, an invite code. It posts them to the wxBind endpoint along
 * with the mobile extra and the uid, name and icon url from UserPrefs (sent as wx_id, nickname and
 * iconurl), plus the push id. On code 200 it stores the returned tokens in the "user" preferences
 * and sends broadcasts. Because initData puts the screen in TeaApp's login group, a successful
 * bind finishes every login-flow screen at once. The immediate-login link instead goes back to
 * LoginActivity.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.authentication.model.LoginToken;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.utils.UserUtils;

/**
 * 绑定手机号后设置密码(已注册的手机号输入原密码)
 */
public class BindingPwdActivity extends BaseActivity {
    @BindView(R.id.et_pwd_rgBinding)
    EditText etPwdRgBinding;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_immLogin_rgBinding)
    TextView tvImmLoginRgBinding;

    @Override
    public void initData() {
        // Joining the group lets removeLoginActivity close this screen together with the earlier
        // login screens; TeaApp's lifecycle callback removes it again when it is destroyed.
        TeaApp.getInstance().addLoginActivity(this);
        setTitle("设置密码");
        setBackButton();
        // 已注册的手机号不再填写邀请码
        if ("1".equals(getIntent().getStringExtra("extra_regist"))) {
            etInviteCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_immLogin_rgBinding, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_immLogin_rgBinding:
                // CLEAR_TOP brings an existing LoginActivity forward and finishes the screens
                // above it in that task, instead of stacking a second login screen.
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case R.id.bt_register:
                String pwd = etPwdRgBinding.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToastText(this, "请输入密码");
                    return;
                }
                // Empty input is caught first so the user gets the plainer message; the toast here
                // states the rule as 6 to 20 letters and digits.
                if (!StringUtils.isValidPassword(pwd)) {
                    ToastUtils.showShortToastText(this, "密码必须为6-20位字母、数字组合");
                    return;
                }
                // The password is sent only as Md5Utils.md5 of the text; the mobile comes from
                // "extra_mobile" unchecked, a hidden invite field sends its empty text, and
                // channel is always "1".
                bind(new JsonParams.Builder()
                        .addParam("mobile", getIntent().getStringExtra("extra_mobile"))
                        .addParam("password", Md5Utils.md5(pwd))
                        .addParam("invite_code", etInviteCode.getText().toString())
                        .addParam("wx_id", UserPrefs.getUid(this))
                        .addParam("nickname", UserPrefs.getUserName(this))
                        .addParam("iconurl", UserPrefs.getIconUrl(this))
                        .addParam("push_id", UserUtils.getRegistrationId(this))
                        .addParam("channel", "1")
                        .build().toJson());
                break;
        }
    }

    private void bind(String json) {
        // Every request carries a "sign" header made by AesUtils.encrypt of
        // TimeUtils.getTimestamp, and the whole JSON goes in a single form field named "params".
        HttpClient.post("https://www.shop.example/teas/api/user/wxBind")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(this)))
                .params("params", json)
                .execute(new LoadingCallback<ApiResponse<LoginToken>>(this, "正在绑定...") {
                    @Override
                    public void onSuccess(ApiResponse<LoginToken> response, Call call, Response response2) {
                        // Any code other than 200 only shows the server message and leaves the
                        // screen open for another try.
                        if (response.code == 200) {
                            SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
                            edit.putString("accesstoken", response.data.getAccess_token());
                            edit.putString("ry_token", response.data.getRy_token());
                            edit.putString("is_new", response.data.getIs_new());
                            // commit writes synchronously, so the tokens are stored before the
                            // broadcasts go out and the screens close.
                            edit.commit();
                            sendBroadcast(new Intent("com.dachasi.app.check.prize.refresh.list"));
                            // The tea-tree broadcast is sent only when the caller set
                            // "extra.from.tea.binding" to "teatree".
                            if ("teatree".equals(getIntent().getStringExtra("extra.from.tea.binding"))) {
                                sendBroadcast(new Intent("com.dachasi.app.tea.tree.wxbind"));
                            }
                            // Closes every registered login screen, this one among them, since
                            // initData added it.
                            TeaApp.getInstance().removeLoginActivity();
                            finish();
                        } else {
                            ToastUtils.showShortToastText(BindingPwdActivity.this, response.msg);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_pwd;
    }
}
