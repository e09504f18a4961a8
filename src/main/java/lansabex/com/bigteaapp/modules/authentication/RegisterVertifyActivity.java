/*
 * Final password step shared by sign-up and password reset. initData reads the mobile and the flag
 * once, and the forget field then decides the title, whether the invite row shows and which
 * request onClick sends. onClick checks that the password is not empty, that its format is valid
 * and that the confirmation matches. It then posts register (with invite code, push id and channel
 * "1") or resetPwd (with type "1"), both carrying the MD5 of the password. A successful register
 * stores the tokens, sends broadcasts and closes the whole login group; a successful reset goes
 * back to LoginActivity. The two eye icons switch their fields between hidden and plain text.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import lansabex.com.bigteaapp.utils.UserUtils;

/**
 * 设置密码：注册(extra_flag "")或找回密码(extra_flag "forget")的最后一步
 */
public class RegisterVertifyActivity extends BaseActivity {
    @BindView(R.id.et_pwd_rgVertify)
    EditText etPwdRgVertify;
    @BindView(R.id.et_confirm_rgVertify)
    EditText etConfirmRgVertify;
    @BindView(R.id.bt_submit_rgVertify)
    Button btSubmitRgVertify;
    @BindView(R.id.et_invate_code)
    EditText etInvateCode;
    @BindView(R.id.layout_invate_code)
    LinearLayout layoutInvateCode;
    @BindView(R.id.img_visible)
    ImageView imgVisible;
    @BindView(R.id.img_visible_comfirm)
    ImageView imgVisibleComfirm;

    /**
     * Read once in initData and passed unchanged to both requests, null if the caller gave no
     * "extra_mobile".
     */
    private String mobile;
    private boolean forget;

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        mobile = getIntent().getStringExtra("extra_mobile");
        // Only the exact string "forget" selects a reset; any other value, including a missing
        // extra, means sign-up.
        forget = "forget".equals(getIntent().getStringExtra("extra_flag"));
        setTitle(forget ? "重置密码" : "设置密码");
        setBackButton();
        if (forget) {
            layoutInvateCode.setVisibility(View.GONE);
        } else if (getIntent().hasExtra("extra_code")) {
            etInvateCode.setText(getIntent().getStringExtra("extra_code"));
        }
    }

    @OnClick(R.id.bt_submit_rgVertify)
    public void onClick(View view) {
        String pwd = etPwdRgVertify.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToastText(this, "请输入密码");
            return;
        }
        if (!StringUtils.isValidPassword(pwd)) {
            ToastUtils.showShortToastText(this, "密码必须为6-20位字母、数字组合");
            return;
        }
        // The confirmation is compared only after the format check, so a mismatch is reported only
        // for a password that is otherwise valid.
        if (!pwd.equals(etConfirmRgVertify.getText().toString())) {
            ToastUtils.showShortToastText(this, "两次密码输入不一致");
            return;
        }
        if (forget) {
            resetPwd(new JsonParams.Builder().addParam("mobile", mobile)
                    .addParam("password", Md5Utils.md5(pwd)).addParam("type", "1").build().toJson());
        } else {
            register(new JsonParams.Builder().addParam("mobile", mobile)
                    .addParam("password", Md5Utils.md5(pwd))
                    .addParam("invite_code", etInvateCode.getText().toString())
                    .addParam("push_id", UserUtils.getRegistrationId(this))
                    .addParam("channel", "1").build().toJson());
        }
    }

    @OnClick({R.id.img_visible, R.id.img_visible_comfirm})
    public void onViewClicked(View view) {
        // One handler serves both eye icons: the clicked view's id picks the field to toggle, and
        // the clicked view is also the icon that gets updated.
        EditText editText = view.getId() == R.id.img_visible ? etPwdRgVertify : etConfirmRgVertify;
        // HideReturnsTransformationMethod shows the text as typed, so its presence means the
        // password is currently visible; the toggle swaps it with PasswordTransformationMethod.
        boolean visible = editText.getTransformationMethod() instanceof HideReturnsTransformationMethod;
        editText.setTransformationMethod(visible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
        ((ImageView) view).setImageResource(visible ? R.mipmap.icon_view_pwd : R.mipmap.icon_view);
    }

    private void register(String json) {
        HttpClient.post("https://www.shop.example/teas/api/user/register")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(this)))
                .params("params", json)
                .execute(new LoadingCallback<ApiResponse<LoginToken>>(this, "正在注册...") {
                    @Override
                    public void onSuccess(ApiResponse<LoginToken> response, Call call, Response response2) {
                        if (response.code == 200) {
                            // Tokens are stored as in BindingPwdActivity; commit finishes writing
                            // before the two broadcasts and before the login group closes.
                            SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
                            edit.putString("accesstoken", response.data.getAccess_token());
                            edit.putString("ry_token", response.data.getRy_token());
                            edit.putString("is_new", response.data.getIs_new());
                            edit.commit();
                            // Sign-up sends the register broadcast in addition to the list-refresh
                            // broadcast that BindingPwdActivity also sends.
                            sendBroadcast(new Intent("com.dachasi.app.register.check.prize"));
                            sendBroadcast(new Intent("com.dachasi.app.check.prize.refresh.list"));
                            TeaApp.getInstance().removeLoginActivity();
                            finish();
                        } else {
                            ToastUtils.showShortToastText(RegisterVertifyActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * The answer carries no data (Void), so nothing is stored; only the message and the code are
     * used.
     */
    private void resetPwd(String json) {
        HttpClient.post("https://www.shop.example/teas/api/user/resetPwd")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(this)))
                .params("params", json)
                .execute(new LoadingCallback<ApiResponse<Void>>(this, "正在重置...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        // The server message is shown on every outcome; only code 200 leaves the
                        // screen.
                        ToastUtils.showShortToastText(RegisterVertifyActivity.this, response.msg);
                        if (response.code == 200) {
                            // 回到登录页，用新密码登录
                            startActivity(new Intent(RegisterVertifyActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_vertify;
    }
}
