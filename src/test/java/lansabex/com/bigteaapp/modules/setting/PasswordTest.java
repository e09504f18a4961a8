/*
 * Robolectric tests that walk the login and pay password screens against a stub API server. They
 * type into fields, press the title-bar or next buttons and read back the decrypted params of each
 * POST. Typed passwords never appear in the sent JSON. Each is replaced by a fixed 32-character
 * hex string, the same one whenever the same digits are typed, so expected values are compared as
 * literal strings. One test swaps the server for one that refuses setDealPwd.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * Returns the decrypted params of the first logged POST to the path and clears the log, so
     * each call waits for a request made after the previous one.
     */
    private String waitForRequest(String path) throws Exception {
        String request = Screens.waitFor(() -> {
            for (String r : server.requests) if (r.startsWith("POST " + path)) return r;
            return null;
        });
        server.requests.clear();
        return AesUtils.decrypt(URLDecoder.decode(request.split("params=")[1].split("&")[0], "UTF-8"));
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs pending main-looper tasks before clicking, so tasks posted by earlier steps have run
     * before the click is handled.
     */
    private void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void changingTheLoginPasswordLogsOutToLogin() throws Exception {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, new Intent()).setup().get();
        tap(safe, R.id.tv_change_login_pwd);
        ChangeLoginPwdActivity change = Screens.openNext(safe);
        type(change, R.id.et_old_pwd, "old123");
        type(change, R.id.et_new_pwd, "abc123");
        type(change, R.id.et_comfirm_pwd, "abc124");
        tap(change, R.id.title_right_rl);
        // Mismatched new and confirm fields give a toast and no request.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_comfirm_pwd, "abc123");
        tap(change, R.id.title_right_rl);
        String sent = waitForRequest("/teas/api/user/setPwd");
        // type 1 marks a login password change; both the old and new passwords are sent as hex
        // strings, not as typed.
        assertTrue(sent, sent.contains("\"password\":\"97c37cde2f361757cc87f006053cd36b\"") && sent.contains("\"new_passwd\":\"e9a5b934db6905019371cfe0d9a9ede8\"") && sent.contains("\"type\":\"1\""));
        Screens.waitFor(change::isFinishing);
        // After success the token is emptied and the screen finishes.
        assertEquals("", change.getSharedPreferences("user", 0).getString("accesstoken", null));
        assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        StringBuilder started = new StringBuilder();
        // Every queued started intent is drained, since more than one is started; both the main
        // screen and the login screen must be among them.
        for (Intent i; (i = shadowOf(change).getNextStartedActivity()) != null; ) started.append(i.getComponent().getShortClassName()).append(' ');
        assertTrue(started.toString(), started.toString().contains(".main.MainActivity") && started.toString().contains(".modules.authentication.LoginActivity"));
        // The account safe screen is finished as well, while the process is left running.
        assertTrue(safe.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingAPayPasswordTakesSixDigits() throws Exception {
        Intent intent = new Intent().putExtra("extra_flag", "");
        ChangePayPwdActivity set = Robolectric.buildActivity(ChangePayPwdActivity.class, intent).setup().get();
        type(set, R.id.passwordView, "12345");
        tap(set, R.id.title_right_rl);
        // Five digits are rejected with a toast before any request.
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.passwordView, "123456");
        tap(set, R.id.title_right_rl);
        assertEquals("{\"deal_passwd\":\"e14fcd72fc01736928c70c08a0328de5\"}", waitForRequest("/teas/api/user/setDealPwd"));
        Screens.waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Success returns RESULT_OK and records in preferences that a pay password now exists.
        assertEquals("1", set.getSharedPreferences("user", 0).getString("has_deal_pwd", ""));
    }

    @Test
    public void aRefusedPayPasswordIsSentUnchangedWhenConfirmedAgain() throws Exception {
        server.stop();
        // The stub answers setDealPwd with code 500, and its msg is shown as a toast.
        server = Screens.startServer(Screens.dataWith("teas/api/user/setDealPwd.json", "{\"code\":500,\"msg\":\"设置失败\",\"data\":null}"));
        ChangePayPwdActivity set = Robolectric.buildActivity(ChangePayPwdActivity.class, new Intent().putExtra("extra_flag", "")).setup().get();
        type(set, R.id.passwordView, "123456");
        tap(set, R.id.title_right_rl);
        assertEquals("{\"deal_passwd\":\"e14fcd72fc01736928c70c08a0328de5\"}", waitForRequest("/teas/api/user/setDealPwd"));
        Screens.waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        Screens.allowClicks();
        tap(set, R.id.title_right_rl);
        // The retry sends the same string as the first attempt, and the refused request leaves the
        // screen open.
        assertEquals("{\"deal_passwd\":\"e14fcd72fc01736928c70c08a0328de5\"}", waitForRequest("/teas/api/user/setDealPwd"));
        assertFalse(set.isFinishing());
    }

    @Test
    public void theOldPayPasswordIsCheckedBeforeANewOneIsSet() throws Exception {
        CheckPayPwdActivity check = Robolectric.buildActivity(CheckPayPwdActivity.class, new Intent()).setup().get();
        // Three digits are rejected with the same six-digit toast.
        type(check, R.id.passwordView_checkPwd, "123");
        tap(check, R.id.bt_next_checkPwd);
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        type(check, R.id.passwordView_checkPwd, "123456");
        tap(check, R.id.bt_next_checkPwd);
        // A passing check finishes this screen and opens ChangePayPwdActivity.
        assertEquals("{\"deal_passwd\":\"e14fcd72fc01736928c70c08a0328de5\"}", waitForRequest("/teas/api/user/checkDealPwd"));
        Screens.waitFor(check::isFinishing);
        ChangePayPwdActivity change = Screens.openNext(check);
        type(change, R.id.passwordView, "654321");
        tap(change, R.id.title_right_rl);
        String sent = waitForRequest("/teas/api/user/setPwd");
        // type 2 marks a pay password change; the password checked above goes out as password and
        // the new one as new_passwd.
        assertTrue(sent, sent.contains("\"password\":\"e14fcd72fc01736928c70c08a0328de5\"") && sent.contains("\"new_passwd\":\"c3a5d5e3db1f84500ea96e43e1d80fe1\"") && sent.contains("\"type\":\"2\""));
        Screens.waitFor(change::isFinishing);
    }

    @Test
    public void aForgottenPayPasswordIsResetAfterAnSmsCode() throws Exception {
        Intent intent = new Intent().putExtra("extra_flag", "pay");
        ForgetPayPwdActivity forget = Robolectric.buildActivity(ForgetPayPwdActivity.class, intent).setup().get();
        // The hint quotes the last four digits of the logged-in mobile, so 13800000000 gives 0000.
        assertEquals("请获取手机尾号为0000验证码", ((TextView) forget.findViewById(R.id.et_phone_forgetPay)).getText().toString());
        tap(forget, R.id.bt_next_forgetPay);
        // Pressing next with an empty code only shows a toast.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        tap(forget, R.id.tv_getCode_forgetPay);
        // The code request sends the stored mobile with type 3.
        assertEquals("{\"mobile\":\"13800000000\",\"type\":\"3\"}", waitForRequest("/teas/api/sms/send"));
        type(forget, R.id.et_code_forgetPay, "2468");
        tap(forget, R.id.bt_next_forgetPay);
        assertTrue(waitForRequest("/teas/api/sms/check").contains("\"verify_code\":\"2468\""));
        // The reset screen is started for a result; it is built from that intent here, and its
        // result is fed back at the end.
        ShadowActivity.IntentForResult next = Screens.waitFor(() -> shadowOf(forget).getNextStartedActivityForResult());
        ChangePayPwdActivity reset = Robolectric.buildActivity(ChangePayPwdActivity.class, next.intent).setup().get();
        assertEquals("重置支付密码", ((TextView) reset.findViewById(R.id.title_textview)).getText().toString());
        type(reset, R.id.passwordView, "654321");
        tap(reset, R.id.title_right_rl);
        String sent = waitForRequest("/teas/api/user/resetPwd");
        // resetPwd carries the mobile and the new password string.
        assertTrue(sent, sent.contains("\"mobile\":\"13800000000\"") && sent.contains("\"password\":\"c3a5d5e3db1f84500ea96e43e1d80fe1\""));
        Screens.waitFor(reset::isFinishing);
        // Feeding back the reset screen's RESULT_OK makes this screen finish with RESULT_OK as
        // well.
        shadowOf(forget).receiveResult(next.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertTrue(forget.isFinishing());
    }
}
