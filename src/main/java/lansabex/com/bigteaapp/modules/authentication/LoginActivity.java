/*
 * Runs the login screen, with phone-and-password and WeChat sign-in. initData stores a push
 * registration ID in the "user" SharedPreferences, and onClick handles every bound view.
 * loginWithPhone and loginByWeChat post a JSON string in a "params" field with a "sign" header
 * made by encrypting a timestamp. On code 200 they save the access and chat tokens in the same
 * "user" preferences and start the chat connection through connectRongIM. They then set an
 * activity result chosen by the EXTRA_FROM extra, send two refresh broadcasts and finish. Password
 * login, registration and WeChat login all wait until agreementChecked is set through
 * ivLoginCheck.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.authentication.model.LoginToken;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.DeviceUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imlib.RongIMClient;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {

        return R.layout.activity_login;
    }

    /**
     * Intent extra key whose value ("shop_cart_login_invaild", "checkprize" or "teatree") decides
     * the result code on back and after a successful login.
     */
    public static final String EXTRA_FROM="from";
    public static final int REQUEST_CODE_LOGIN = 10020;
    /**
     * Static, so it holds the state set by the most recent initData or onDestroy of any instance,
     * not of one particular screen.
     */
    public static boolean isActive;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.ll_weChat_login)
    LinearLayout llWeChatLogin;
    @BindView(R.id.ll_fast_login)
    LinearLayout llFastLogin;
    /**
     * Starts false on every creation, so the user must tick the agreement box each time this
     * screen opens.
     */
    boolean agreementChecked = false;

    @BindView(R.id.clear_et_phone)
    EditText clearEtPhone;   //手机号编辑框
    @BindView(R.id.et_pwd)       //密码编辑框
            EditText etPwd;
    @BindView(R.id.img_visible)  //图片设置明暗密码
            ImageView imgVisible;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_privacy_user)
    TextView tvPrivacyUser;
    @BindView(R.id.img_back_login)
    ImageView imgBackLogin;
    @BindView(R.id.ivLoginCheck)
    ImageView ivLoginCheck;

    /**
     * Alias of this activity, used as the Context for toasts, intents and UserUtils lookups.
     */
    private Context context5 = LoginActivity.this;
    /**
     * Tracks whether the password is shown in plain text; false matches the masked field and the
     * icon_view_pwd icon set in initData.
     */
    private boolean bPwdVisible = false;
    /**
     * Filled from the "uid" entry of the WeChat auth result; when it is empty, no server login is
     * attempted.
     */
    private String weChatUid;

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        isActive =true;
        // Underlines both privacy links so they read as links.
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.getPaint().setAntiAlias(true);
        tvPrivacyUser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyUser.getPaint().setAntiAlias(true);
        imgVisible.setImageResource(R.mipmap.icon_view_pwd);
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        boolean hasJpushId = true;
        String registrationId = "000000";
        int num = 0;

        // Polls JPushInterface.getRegistrationID until it returns a non-empty value, with no wait
        // between calls; num counts calls, so if the ID never appears the sixth call hits num > 5
        // and breaks, making six calls at most.
        while (hasJpushId) {
            num++;
            registrationId = JPushInterface.getRegistrationID(this);
            hasJpushId = TextUtils.isEmpty(registrationId);
            if (num > 5) {
                break;
            }
            LogUtils.log("tag","registrationId===="+registrationId+"///////num==="+num);
        }
        // Falls back to "000000" so the stored push ID is never empty.
        if(TextUtils.isEmpty(registrationId)){
            registrationId = "000000";
        }
        // The value saved here is what login requests later send as push_id via
        // UserUtils.getRegistrationId.
        user.edit().putString("registrationId", registrationId).apply();
        clearEtPhone.setText(UserUtils.getMobile(context));
        // On Huawei devices at API 27 and above, the input type becomes plain text and masking
        // comes only from the transformation method, which is the same mechanism the img_visible
        // toggle swaps.
        if (DeviceUtils.isHuawei()) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // Flips the agreement flag and its icon on each tap; this view is not part of the @OnClick
        // list below.
        ivLoginCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementChecked = !agreementChecked;
                if (agreementChecked) {
                    ivLoginCheck.setImageResource(R.mipmap.ic_login_checked);
                } else {
                    ivLoginCheck.setImageResource(R.mipmap.ic_login_un_checked);
                }
            }
        });
    }



    /**
     * All branches except img_visible first return early when ClickUtils.isFastClick reports a
     * rapid repeat tap.
     */
    @OnClick({R.id.img_back_login,R.id.img_visible, R.id.tv_privacy, R.id.bt_login, R.id.tv_register, R.id.tv_forget
            ,R.id.ll_weChat_login,R.id.ll_fast_login,R.id.tv_privacy_user})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back_login:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // With no matching EXTRA_FROM no result is set, so the caller gets the default
                // canceled result; "teatree" callers receive code 10019 with the original intent.
                if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("shop_cart_login_invaild")){
                    setResult(RESULT_OK,getIntent());
                }
                if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("checkprize")){
                    setResult(RESULT_OK,getIntent());
                }
                if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("teatree")){
                    setResult(10019,getIntent());
                }
                finish();
                break;
            case R.id.img_visible:
                // Swapping the transformation method can move the cursor, so each branch puts the
                // selection back at the end of the text.
                if (bPwdVisible) {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    bPwdVisible = false;
                    imgVisible.setImageResource(R.mipmap.icon_view_pwd);
                } else {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    bPwdVisible = true;
                    imgVisible.setImageResource(R.mipmap.icon_view);
                }
                break;

            case R.id.tv_privacy_user:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(context5, PrivacyUserActivity.class));
                break;
            case R.id.tv_privacy:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(context5, PrivacyActivity.class));
                break;
            // The checks run in this order: agreement, empty phone, phone format, empty password,
            // password rule; the first one that fails shows a toast and stops the login.
            case R.id.bt_login:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if(!agreementChecked){
                    ToastUtils.showShortToastText(context5, "请阅读并勾选本页协议");
                    return;
                }
                String phone = clearEtPhone.getText().toString();
                String pwd = etPwd.getText().toString();
                String md5Pwd = Md5Utils.md5(pwd);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToastText(context5, "手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.showShortToastText(context5, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToastText(context5, "密码不能为空");
                    return;
                }
                if (!StringUtils.isValidPassword(pwd)) {
                    ToastUtils.showShortToastText(context5, "密码必须为6-20位字母、数字组合");
                    return;
                }
                // The request carries the MD5 of the password, never the typed text, plus the push
                // ID and channel "1".
                loginWithPhone(new JsonParams.Builder()
                        .addParam("mobile", phone)
                        .addParam("password", md5Pwd)
                        .addParam("push_id", UserUtils.getRegistrationId(context5))
                        .addParam("channel", "1")
                        .build().toJson());
                break;
            // Registration needs the agreement tick; the forgotten-password screen below does not.
            case R.id.tv_register:
                if (ClickUtils.isFastClick()){
                    return;
                }
                if(!agreementChecked){
                    ToastUtils.showShortToastText(context5, "请阅读并勾选本页协议");
                    return;
                }
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                    startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));

                break;
            case R.id.ll_weChat_login:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if(!agreementChecked){
                    ToastUtils.showShortToastText(context5, "请阅读并勾选本页协议");
                    return;
                }
                // Asks the share SDK to run authorization whenever user info is requested, so each
                // tap goes through WeChat authorization.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The WeChat profile (uid, name, gender, icon URL) is written
                        // synchronously with commit before the server call, so it stays stored
                        // even when the uid is empty and no login follows.
                        weChatUid = map.get("uid");
                        LogUtils.log("uid","onComplete: ---->>"+weChatUid);
                        String name = map.get("name");
                        String gender = map.get("gender");
                        String iconUrl = map.get("iconurl");
                        LogUtils.log("iconUrl","onComplete: --->>"+iconUrl);
                        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = user.edit();
                        edit.putString("registrationId", UserUtils.getRegistrationId(context5));
                        edit.putString("uid", weChatUid);
                        edit.putString("name", name);
                        edit.putString("gender", gender);
                        edit.putString("iconurl", iconUrl);
                        edit.commit();
                        String weChatJson = new JsonParams.Builder()
                                .addParam("wx_id", weChatUid)
                                .addParam("nickname", map.get("name"))
                                .addParam("iconurl", iconUrl)
                                .addParam("push_id", UserUtils.getRegistrationId(context5))
                                .addParam("channel", "1")
                                .build().toJson();
                        if (!TextUtils.isEmpty(weChatUid)) {
                            loginByWeChat(weChatJson);
                        }
                    }

                    // Errors are ignored here, so a failed authorization gives the user no
                    // message; only cancelling shows a toast.
                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.showShortToastText(context5, "授权已取消");

                    }
                });

                break;
            // Only the "teatree" origin is passed on to the fast-login screen, under its own key
            // "extra.from.tea"; other EXTRA_FROM values are dropped.
            case R.id.ll_fast_login:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context5, FastLoginActivity.class);
                if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("teatree")){
                    intent.putExtra("extra.from.tea","teatree");
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the WeChat profile JSON to the wxLogin endpoint; unlike loginWithPhone, its callback
     * shows no loading text.
     */
    private void loginByWeChat(String weChatJson) {
        HttpClient.post("https://www.shop.example/teas/api/user/wxLogin")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context5)))
                .params("params", weChatJson)
                .execute(new JsonCallback<ApiResponse<LoginToken>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<LoginToken> s, Call call, Response response) {
                        Intent intent = new Intent();
                        // Code 200 completes the login, code 605 means the WeChat account needs a
                        // phone number bound first, and any other code is ignored silently.
                        switch (s.code) {
                            case 200:
                                String ry_token = s.data.getRy_token();
                                String access_token = s.data.getAccess_token();
                                String status = s.data.getIs_new();
                                SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = user.edit();
                                edit.putString("accesstoken", access_token);
                                edit.putString("ry_token", ry_token);
                                edit.putString("is_new", status);
                                edit.commit();
                                MobclickAgent.onEvent(context5,"Login");
                                // The chat connection is asynchronous; this method goes on to
                                // finish the screen without waiting for it, and only an error
                                // produces a toast.
                                connectRongIM(ry_token, new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {

                                    }

                                    @Override
                                    public void onSuccess(String s) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        LogUtils.log("errorCode","onError: ----->>"+errorCode);
                                        ToastUtils.showShortToastText(context, "聊天登录失败!" + errorCode);
                                    }
                                });
                                // When the screen was not opened from one of the three known
                                // origins, MainActivity is started before finishing; the shop-cart
                                // origin also hands back the original intent.
                                if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("shop_cart_login_invaild")){
                                    setResult(RESULT_OK,getIntent());
                                }else if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("checkprize")){
                                    setResult(RESULT_OK);
                                }
                               else if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("teatree")){
                                    setResult(RESULT_OK);
                                }else {
                                    intent.setClass(context5, MainActivity.class);
                                    startActivity(intent);
                                }
                                // Lets any open screen listening for these two actions reload its
                                // data now that a user is signed in.
                                sendBroadcast(new Intent("com.dachasi.app.check.prize.refresh.list"));
                                sendBroadcast(new Intent("com.dachasi.app.refresh.tea.tree"));
                                finish();
                                break;
                            case 605:
                                ToastUtils.showShortToastText(context5, "请绑定手机号");
                                // The login screen stays open behind the binding screen, so the
                                // user can come back here.
                                intent.setClass(context5, RegisterBindingActivity.class);
                                if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("teatree")){
                                    intent.putExtra("extra.from.tea","teatree");
                                }
                                startActivity(intent);
                                break;
                            default:
                                break;

                        }
                    }
                });
    }

    /**
     * Connects only when running in the main process, judged by the process name being equal to
     * the package name; in any other process the callback is never called.
     */
    public void connectRongIM(String token, RongIMClient.ConnectCallback callback) {
        String packageName = getApplicationInfo().packageName;
        String processName = TeaApp.getCurProcessName(getApplicationContext());
        if (packageName.equals(processName)){
            LogUtils.log("connect","connect.....ing"+ RongIMClient.getInstance().getCurrentUserId());
            RongIMClient.connect(token, callback);
        }
    }


    //手机密码登录
    private void loginWithPhone(String josn) {
        // Posts the phone login JSON; LoadingCallback shows the "正在登录..." progress text while the
        // request runs.
        HttpClient.post("https://www.shop.example/teas/api/user/login")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context5)))
                .params("params", josn)
                .execute(new LoadingCallback<ApiResponse<LoginToken>>(LoginActivity.this, "正在登录...") {
                    @Override
                    public void onSuccess(ApiResponse<LoginToken> s, Call call, Response response) {
                        if (s.code == 200) {
                            String access_token = s.data.getAccess_token();
                            String ry_token = s.data.getRy_token();
                            String status = s.data.getIs_new();
                            MobclickAgent.onEvent(context5,"Login");
                            // The connection takes the token as an argument, so starting it before
                            // the preferences are saved does not change what it uses.
                            connectRongIM(ry_token, new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                }

                                @Override
                                public void onSuccess(String s) {
                                    LogUtils.log("ry_login_success", s);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    LogUtils.log("ry_login_failure", errorCode.toString());
                                    ToastUtils.showShortToastText(context, "聊天登录失败!" + errorCode);
                                }
                            });
                            SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = user.edit();
                            edit.putString("accesstoken", access_token);
                            edit.putString("ry_token", ry_token);
                            edit.putString("is_new", status);
                            edit.commit();
                            // For the three known origins RESULT_OK is returned without data;
                            // unlike the WeChat path, no branch here starts MainActivity.
                            if (getIntent().hasExtra(EXTRA_FROM) && getIntent().getStringExtra(EXTRA_FROM).equals("shop_cart_login_invaild")){
                                setResult(RESULT_OK);
                            }else if (getIntent().hasExtra(EXTRA_FROM) && getIntent().getStringExtra(EXTRA_FROM).equals("checkprize")){
                                setResult(RESULT_OK);
                            }
                           else if (getIntent().hasExtra(EXTRA_FROM) && getIntent().getStringExtra(EXTRA_FROM).equals("teatree")){
                                setResult(RESULT_OK);
                            }
                            // Takes the login screen out of TeaApp's tracking before finishing,
                            // undoing the addLoginActivity call made in initData.
                            TeaApp.getInstance().removeLoginActivity();
                            sendBroadcast(new Intent("com.dachasi.app.check.prize.refresh.list"));
                            sendBroadcast(new Intent("com.dachasi.app.refresh.tea.tree"));
                            finish();
                        } else {
                            // Any code other than 200 shows the server's own message.
                            ToastUtils.showShortToastText(context5, s.msg);
                        }
                    }
                });
    }

    /**
     * Sets the same results as the on-screen back arrow, except that "checkprize" returns
     * RESULT_OK without the intent; super then handles the key, which normally finishes the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {//按下的如果是BACK
            if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("shop_cart_login_invaild")){
                setResult(RESULT_OK,getIntent());
            }
            if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("checkprize")){
                setResult(RESULT_OK);
            }

            if (getIntent().hasExtra(EXTRA_FROM)&&getIntent().getStringExtra(EXTRA_FROM).equals("teatree")){
                setResult(10019,getIntent());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }
}
