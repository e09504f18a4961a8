/*
 * Walks each sign-in path of the app against a stub server: password login, WeChat login with
 * phone binding, SMS-code login, registration, password reset, and the field and agreement checks
 * that must stop a request before it is sent. Screens are built with start, filled with type and
 * pressed with click, which resets the app's click guard and then runs the main looper so that
 * each press takes effect at once. Requests are checked by decrypting their params with sent, and
 * the stored token is read from the "user" preferences through prefs. Several tests follow a chain
 * of screens, opening each next one with Screens.openNext and then checking that the whole chain
 * finishes.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.mymodules.integral.MyIntegralActivity;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    @Test
    public void passwordLoginOpensTheScreensThatAskedForIt() throws Exception {
        // The controller is kept so the home screen can be paused and stopped while login is in
        // front, then restarted afterwards, as happens on a device.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.bottomBarItem_me_main).performClick();
        // "0.00" shows once the me page has loaded its data, and only then is the points row
        // clicked.
        Screens.waitFor(() -> Screens.texts(main.findViewById(R.id.me_refreshView_home)).contains("0.00"));
        // With no user logged in, the points row opens login instead of the points screen.
        click(main.findViewById(R.id.ll_score_me));
        mainScreen.pause().stop();
        LoginActivity login = Screens.openNext(main);

        logIn(login);
        mainScreen.restart().start().resume();
        JSONObject sent = sent("/teas/api/user/login");
        assertEquals("13800000000", sent.getString("mobile"));
        // The password is not sent as typed: "abc123" arrives as this fixed value, the same one
        // the registration test expects.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", sent.getString("password"));
        // push_id is also sent with the login request, and this test expects "000000".
        assertEquals("000000", sent.getString("push_id"));
        assertEquals("token-login", prefs().getString("accesstoken", ""));
        // After login the same row now opens the points screen, showing that the saved token is
        // read again on the way back.
        click(main.findViewById(R.id.ll_score_me));
        assertEquals(MyIntegralActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAfterTheCartSessionExpiredReturnsToTheCart() throws Exception {
        // Opened with this "from" value, login ends by returning RESULT_OK to its caller.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("from", "shop_cart_login_invaild"));
        logIn(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void loginChecksTheAgreementAndItsFields() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.clear_et_phone)).setText("");
        click(login.findViewById(R.id.bt_login));
        // The agreement is checked before any field, so with an empty phone the first toast is
        // still the agreement prompt.
        assertEquals("请阅读并勾选本页协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.ivLoginCheck));
        click(login.findViewById(R.id.bt_login));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.clear_et_phone, "13800000000");
        type(login, R.id.et_pwd, "abc");
        click(login.findViewById(R.id.bt_login));
        assertEquals("密码必须为6-20位字母、数字组合", ShadowToast.getTextOfLatestToast());
        // None of the rejected presses may reach the server, so the request log stays empty.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsAPhoneAndSetsThePassword() throws Exception {
        // This test replaces the default stub server with one whose sms/send answer carries
        // is_regist "1", built by Screens.dataWith.
        server.stop();
        server = Screens.startServer(Screens.dataWith("teas/api/sms/send.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"is_regist\":\"1\"}}"));
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.ivLoginCheck));
        click(login.findViewById(R.id.ll_weChat_login));
        // The WeChat login call is sent first, and its answer asks for a phone to be bound instead
        // of logging in.
        Screens.waitFor(() -> "请绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = sent("/teas/api/user/wxLogin");
        assertEquals("wx-standin-uid", sent.getString("wx_id"));
        assertEquals("微信茶友", sent.getString("nickname"));

        RegisterBindingActivity binding = Screens.openNext(login);
        type(binding, R.id.et_phone_rgBinding, "13900000000");
        click(binding.findViewById(R.id.tv_getCode_rg));
        Screens.waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        // The binding screen asks for codes with type "2"; registration uses "1" and SMS login
        // "3".
        assertEquals("2", sent("/teas/api/sms/send").getString("type"));
        type(binding, R.id.et_code_rgBinding, "1234");
        click(binding.findViewById(R.id.bt_next_rgBinding));
        Screens.waitFor(() -> shadowOf(binding).peekNextStartedActivity());
        BindingPwdActivity pwd = Screens.openNext(binding);
        // With the replaced send answer carrying is_regist "1", the password screen is expected to
        // hide the invite-code field.
        assertEquals(View.GONE, pwd.findViewById(R.id.et_invite_code).getVisibility());

        type(pwd, R.id.et_pwd_rgBinding, "abc123");
        click(pwd.findViewById(R.id.bt_register));
        // One successful bind finishes the password, binding and login screens together.
        Screens.waitFor(() -> pwd.isFinishing() && login.isFinishing() && binding.isFinishing());
        sent = sent("/teas/api/user/wxBind");
        assertEquals("13900000000 wx-standin-uid", sent.getString("mobile") + " " + sent.getString("wx_id"));
        assertEquals("token-bind", prefs().getString("accesstoken", ""));
    }

    @Test
    public void bindingPassesOnThePhoneWhoseCodeWasChecked() throws Exception {
        RegisterBindingActivity binding = start(RegisterBindingActivity.class, new Intent());
        type(binding, R.id.et_phone_rgBinding, "13900000000");
        type(binding, R.id.et_code_rgBinding, "1234");
        // performClick is used here instead of click, so the main looper is not run before the
        // phone field is changed. The next screen must still get the number whose code was
        // checked, not the one typed afterwards.
        binding.findViewById(R.id.bt_next_rgBinding).performClick();
        type(binding, R.id.et_phone_rgBinding, "13700000000");
        Intent next = Screens.waitFor(() -> shadowOf(binding).peekNextStartedActivity());
        assertEquals("13900000000", next.getStringExtra("extra_mobile"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.ll_fast_login));
        FastLoginActivity fast = Screens.openNext(login);
        type(fast, R.id.clear_et_phone_fastLogin, "13800000000");
        click(fast.findViewById(R.id.tv_getCode_fastLogin));
        Screens.waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        // SMS login asks for codes with type "3".
        assertEquals("3", sent("/teas/api/sms/send").getString("type"));
        click(fast.findViewById(R.id.ivLoginCheck));
        type(fast, R.id.clear_et_code_fastLogin, "1234");
        click(fast.findViewById(R.id.bt_login_fastLogin));
        // SMS login is sent only after the agreement box is ticked, and success finishes both the
        // fast-login and login screens.
        Screens.waitFor(() -> fast.isFinishing() && login.isFinishing());
        JSONObject sent = sent("/teas/api/user/mbLogin");
        assertEquals("13800000000 1234", sent.getString("mobile") + " " + sent.getString("verify_code"));
        assertEquals("token-sms", prefs().getString("accesstoken", ""));
    }

    @Test
    public void registerWithPhoneAndCodeThenSetThePassword() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.ivLoginCheck));
        click(login.findViewById(R.id.tv_register));
        RegisterActivity register = Screens.openNext(login);
        type(register, R.id.et_phone_rg, "13700000000");
        click(register.findViewById(R.id.tv_getCode_rg));
        Screens.waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", sent("/teas/api/sms/send").getString("type"));
        type(register, R.id.et_code_rg, "1234");
        click(register.findViewById(R.id.bt_next_rg));
        Intent next = Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity());
        assertEquals("13700000000", next.getStringExtra("extra_mobile"));
        // Moving on from registration calls sms/check with the entered code, and the phone travels
        // on as extra_mobile.
        assertEquals("1234", sent("/teas/api/sms/check").getString("verify_code"));

        RegisterVertifyActivity vertify = Screens.openNext(register);
        type(vertify, R.id.et_pwd_rgVertify, "abc123");
        type(vertify, R.id.et_confirm_rgVertify, "abc124");
        click(vertify.findViewById(R.id.bt_submit_rgVertify));
        // A mismatched confirmation is stopped with a toast before any register request.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(vertify, R.id.et_confirm_rgVertify, "abc123");
        click(vertify.findViewById(R.id.bt_submit_rgVertify));
        Screens.waitFor(() -> vertify.isFinishing() && register.isFinishing() && login.isFinishing());
        JSONObject sent = sent("/teas/api/user/register");
        // The registration password is sent as the same value that password login sends for
        // "abc123".
        assertEquals("13700000000 e9a5b934db6905019371cfe0d9a9ede8", sent.getString("mobile") + " " + sent.getString("password"));
        assertEquals("token-register", prefs().getString("accesstoken", ""));
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCodeCheck() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_forget));
        ForgetPwdActivity forget = Screens.openNext(login);
        click(forget.findViewById(R.id.tv_contact_forget));
        // The contact link starts a tel: intent rather than a screen of the app.
        assertEquals("tel:400-000-0000", shadowOf(forget).getNextStartedActivity().getDataString());
        type(forget, R.id.et_phone_forget, "13800000000");
        type(forget, R.id.et_code_forget, "1234");
        click(forget.findViewById(R.id.bt_next_forget));
        Screens.waitFor(() -> shadowOf(forget).peekNextStartedActivity());

        RegisterVertifyActivity reset = Screens.openNext(forget);
        // The reset flow reuses the registration password screen but hides its invite-code layout.
        assertEquals(View.GONE, reset.findViewById(R.id.layout_invate_code).getVisibility());
        type(reset, R.id.et_pwd_rgVertify, "abc123");
        type(reset, R.id.et_confirm_rgVertify, "abc123");
        click(reset.findViewById(R.id.bt_submit_rgVertify));
        // After a reset the user is sent to a new login screen, not returned to the old one.
        Intent back = Screens.waitFor(() -> shadowOf(reset).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        JSONObject sent = sent("/teas/api/user/resetPwd");
        assertEquals("13800000000 1", sent.getString("mobile") + " " + sent.getString("type"));
    }

    @Test
    public void codeScreensCheckTheirFields() throws Exception {
        // Each screen is started on its own, so the checks on each are independent of the others.
        FastLoginActivity fast = start(FastLoginActivity.class, new Intent());
        click(fast.findViewById(R.id.bt_login_fastLogin));
        assertEquals("请阅读并勾选本页协议", ShadowToast.getTextOfLatestToast());
        click(fast.findViewById(R.id.ivLoginCheck));
        click(fast.findViewById(R.id.bt_login_fastLogin));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        click(register.findViewById(R.id.bt_next_rg));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone_rg, "13700000000");
        click(register.findViewById(R.id.bt_next_rg));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent());
        click(forget.findViewById(R.id.tv_getCode_forget));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        RegisterBindingActivity binding = start(RegisterBindingActivity.class, new Intent());
        // A number too short to be a phone is rejected before a code is asked for.
        type(binding, R.id.et_phone_rgBinding, "1390000");
        click(binding.findViewById(R.id.tv_getCode_rg));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void policyLinksOpenThePrivacyPolicyAndTheUserAgreement() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Each policy link opens its own screen, and its WebView loads a fixed page address.
        click(login.findViewById(R.id.tv_privacy));
        PrivacyActivity privacy = Screens.openNext(login);
        assertEquals("https://www.teashop.example/app/mobile/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webView_privacy)).getLastLoadedUrl());
        click(login.findViewById(R.id.tv_privacy_user));
        PrivacyUserActivity agreement = Screens.openNext(login);
        assertEquals("https://www.teashop.example/app/mobile/userAgreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView_privacy)).getLastLoadedUrl());
    }

    /**
     * The agreement box is ticked before the fields are filled, because login refuses to send
     * without it.
     */
    private void logIn(LoginActivity login) throws Exception {
        click(login.findViewById(R.id.ivLoginCheck));
        type(login, R.id.clear_et_phone, "13800000000");
        type(login, R.id.et_pwd, "abc123");
        click(login.findViewById(R.id.bt_login));
        Screens.waitFor(login::isFinishing);
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // Like open in the web-view tests, the component is set on the caller's intent so that its
        // extras are kept.
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks past the app's one-second repeat-click guard. */
    private static void click(View view) throws Exception {
        // lastClickTime is a static field, hence setLong with a null target. Resetting it to 0
        // makes the next press count as far from any earlier one.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        // Running the main looper lets the toast or request the press started happen before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and "user" is the file where the app keeps its access token.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
    }

    /** The decrypted params of the last request to this path. */
    private JSONObject sent(String path) throws Exception {
        // Scanning from the end returns the newest matching request when the same path was called
        // more than once, such as sms/send.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            String r = server.requests.get(i);
            // The trailing space after the path stops a request to a longer path that starts the
            // same way from matching.
            if (r.startsWith("POST " + path + " ")) {
                return new JSONObject(AesUtils.decrypt(URLDecoder.decode(r.substring(r.indexOf("params=") + 7), "UTF-8")));
            }
        }
        // When nothing matches, the error lists every recorded request to help show what was sent
        // instead.
        throw new AssertionError("no request to " + path + " in " + server.requests);
    }

    /** A copy of the shipped data with one file replaced. */
}
