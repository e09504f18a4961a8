/*
 * Logs a user in with a phone number and an SMS code. initData registers the activity with
 * TeaApp's login list, underlines the two privacy links, creates the countdown for the get-code
 * text and makes the check image toggle isAgreed. Tapping get-code checks the number and posts an
 * SMS request; the countdown starts only when the reply code is 200. Login requires the agreement,
 * a phone and a code, and it posts them along with the push registration id from initPage. On code
 * 200 the activity connects chat, saves tokens to the "user" preferences, calls
 * removeLoginActivity and sends refresh broadcasts.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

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
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.VerifyCodeTimer;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;

public class FastLoginActivity extends BaseActivity {

    /**
     * Intent extra key; the value "teatree" adds one more broadcast after a successful login.
     */
    public static final String EXTRA_FROM_TEA = "extra.from.tea";
    @BindView(R.id.login_logo_fastLogin)
    ImageView loginLogoFastLogin;
    @BindView(R.id.clear_et_phone_fastLogin)
    EditText etPhoneFastLogin;
    @BindView(R.id.clear_et_code_fastLogin)
    EditText etCodeFastLogin;
    @BindView(R.id.tv_getCode_fastLogin)
    TextView tvGetCodeFastLogin;
    @BindView(R.id.bt_login_fastLogin)
    Button btLoginFastLogin;
    @BindView(R.id.tv_privacy_user_fast)
    TextView tvPrivacyUserFast;
    @BindView(R.id.tv_privacy_fast)
    TextView tvPrivacyFast;
    @BindView(R.id.ivLoginCheck)
    ImageView ivLoginCheck;

    /**
     * Starts false, so login is refused until the check image is tapped; each tap flips the flag
     * and swaps the icon to match.
     */
    boolean isAgreed = false;
    private VerifyCodeTimer countDownTimer;
    private String phone;
    private Context mContext = this;

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        setTitle("快速登录");
        setBackButton();
        tvPrivacyFast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyFast.getPaint().setAntiAlias(true);

        tvPrivacyUserFast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyUserFast.getPaint().setAntiAlias(true);

        // Created once and reused for every request; sendSmsCode starts it only after the server
        // accepts the SMS request.
        countDownTimer = new VerifyCodeTimer(mContext, tvGetCodeFastLogin, false, 59000, 1000);
        ivLoginCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgreed = !isAgreed;
                if (isAgreed){
                    ivLoginCheck.setImageResource(R.mipmap.ic_login_checked);
                }else {
                    ivLoginCheck.setImageResource(R.mipmap.ic_login_un_checked);
                }
            }
        });
    }

    @OnClick({R.id.tv_getCode_fastLogin, R.id.tv_privacy_user_fast, R.id.tv_privacy_fast, R.id.bt_login_fastLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode_fastLogin:
                // Each case returns early when ClickUtils.isFastClick reports a quick repeat tap.
                if (ClickUtils.isFastClick()) return;
                phone = etPhoneFastLogin.getText().toString();
                // An empty number, or one rejected by StringUtils.isMobileNumber, only shows a
                // toast, and no request is sent.
                if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
                    ToastUtils.showShortToastText(mContext, "请输入正确的手机号");
                    return;
                }
                // The JSON from JsonParams carries mobile and type "3", and sendSmsCode posts it
                // as the "params" form value.
                sendSmsCode(new JsonParams.Builder()
                        .addParam("mobile",phone)
                        .addParam("type","3")
                        .build().toJson());

                break;
            case R.id.tv_privacy_user_fast:
                if (ClickUtils.isFastClick()) return;
                startActivity(new Intent(mContext, PrivacyUserActivity.class));
                break;
            case R.id.tv_privacy_fast:
                if (ClickUtils.isFastClick()) return;
                startActivity(new Intent(mContext, PrivacyActivity.class));
                break;
            case R.id.bt_login_fastLogin:if (ClickUtils.isFastClick()) return;
                //如果同意隐私权政策和用户使用协议，即isAgreed为true则允许登录
                if (!isAgreed) {
                    ToastUtils.showShortToastText(mContext, "请阅读并勾选本页协议");
                } else {
                    // passworld holds the SMS code; it is only checked for being non-empty, not
                    // for its format.
                    String passworld = etCodeFastLogin.getText().toString();
                    phone = etPhoneFastLogin.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShortToastText(mContext, "请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(passworld)) {
                        ToastUtils.showShortToastText(mContext, "请获取验证码");
                        return;
                    }
                    // push_id comes from initPage, which may loop many times before it returns.
                    login(new JsonParams.Builder()
                            .addParam("mobile",phone)
                            .addParam("verify_code",passworld)
                            .addParam("push_id", initPage())
                            .addParam("channel","1")
                            .build().toJson());
                }
                break;

        }
    }
    /**
     * Posts the login JSON with a "sign" header made by encrypting the current timestamp, while
     * LoadingCallback shows a progress message during the request.
     */
    private void login(String params) {
        HttpClient.post("https://www.demo-shop.example/teas/api/user/mbLogin")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(mContext))).params("params",params,new boolean[0])
                .execute(new LoadingCallback<ApiResponse<LoginToken>>(this,"正在登录...") {
                    @Override
                    public void onSuccess(ApiResponse<LoginToken> loginTokenApiResponse, Call call, Response response) {
                        // Any code other than 200 only shows the server's msg, and nothing is
                        // saved.
                        if (loginTokenApiResponse.code == 200){
                            String access_token = loginTokenApiResponse.data.getAccess_token();
                            String ry_token = loginTokenApiResponse.data.getRy_token();
                            String is_new = loginTokenApiResponse.data.getIs_new();
                            MobclickAgent.onEvent(mContext,"Login");
                            // The chat connection is started before the tokens are saved, but its
                            // result changes neither the saved values nor the broadcasts; errors
                            // only log and toast, and onSuccess passes the id to the empty
                            // handleSuccess.
                            connectRongIM(ry_token, new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    handleSuccess((String) o);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    LogUtils.log("errorCode", "onError: ----->>" + errorCode);
                                    ToastUtils.showShortToastText(context, "聊天登录失败!" + errorCode);
                                }

                                public void handleSuccess(String s) {
                                }
                            });
                            // Writes the registration id (initPage is called again here), access
                            // token, is_new flag and chat token to the "user" preferences; commit
                            // writes them synchronously before the broadcasts go out.
                            SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                            editor.putString("registrationId",initPage());
                            editor.putString("accesstoken",access_token);
                            editor.putString("is_new",is_new);
                            editor.putString("ry_token", loginTokenApiResponse.data.getRy_token());
                            editor.commit();
                            int size = TeaApp.activities.size();
                            // Pairs with the addLoginActivity call in initData.
                            TeaApp.getInstance().removeLoginActivity();
                            // All three broadcasts are sent after every successful login so other
                            // screens can refresh.
                            FastLoginActivity.this.sendBroadcast(new Intent("com.dachasi.app.register.check.prize"));
                            FastLoginActivity.this.sendBroadcast(new Intent("com.dachasi.app.check.prize.refresh.list"));
                            FastLoginActivity.this.sendBroadcast(new Intent("com.dachasi.app.refresh.tea.tree"));
                            // Checking hasExtra first keeps equals from being called on a missing
                            // extra.
                            if (getIntent().hasExtra(EXTRA_FROM_TEA)) {
                                if (getIntent().getStringExtra(EXTRA_FROM_TEA).equals("teatree")) {
                                    FastLoginActivity.this.sendBroadcast(new Intent("com.dachasi.app.tea.tree.wxbind"));
                                }
                            }
                        }else {
                            ToastUtils.showShortToastText(mContext,loginTokenApiResponse.msg);
                        }
                    }
                });
    }

    /**
     * Connects only when the current process name equals the package name; in any other process,
     * callback is never called.
     */
    public void connectRongIM(String token, RongIMClient.ConnectCallback callback) {
        String packageName = getApplicationInfo().packageName;
        String currentProcessName = TeaApp.getCurProcessName(getApplicationContext());
        //如果为包名，说明是在主进程中。
        if (packageName.equals(currentProcessName)) {
            LogUtils.log("connect", "connect.....ing" + RongIMClient.getInstance().getCurrentUserId());
            RongIMClient.connect(token, callback);
        }
    }

    /**
     * Uses the same signed post as login. The server's msg is toasted either way, and the
     * countdown starts only on code 200.
     */
    private void sendSmsCode(String params) {
        HttpClient.post("https://www.demo-shop.example/teas/api/sms/send")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(mContext))).params("params",params,new boolean[0])
                .execute(new LoadingCallback<ApiResponse<Void>>(this,"获取中") {
                    @Override
                    public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                        if (voidApiResponse.code == 200) {
                            ToastUtils.showShortToastText(mContext,voidApiResponse.msg);
                            countDownTimer.start();
                        } else {
                            ToastUtils.showShortToastText(mContext, voidApiResponse.msg);
                        }

                    }
                });
    }
    // 反复读取极光推送注册ID，达到次数上限时改用默认值
    private String initPage() {
        // The loop has no delay and runs on the calling thread. If the id is non-empty on the
        // third read, the loop stops with trys at 3. If it is still empty after 50000 reads, the
        // fixed fallback value is returned instead.
        String registrationId = "";
        int trys = 0;
        while(true) {
            trys++;
            registrationId = JPushInterface.getRegistrationID(this);
            LogUtils.log("registrationId11111", "getRegistrationId: ---->>" + registrationId);
            if (TextUtils.isEmpty(registrationId) && trys != 50000) {
            } else {
                if (trys == 50000){
                    registrationId = "120c83f76012d3708dd";
                }
                break;
            }
        }
        return registrationId;
    }
    @Override
    protected int getLayoutId() {
        // Layout that supplies every id bound by the @BindView fields and by @OnClick.
        return R.layout.activity_fast_login;
    }
}
