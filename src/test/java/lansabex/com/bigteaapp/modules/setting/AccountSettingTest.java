/*
 * Robolectric tests that drive the account settings screen against a local stub API server. Each
 * test starts the server, marks the user logged in, opens the activity and taps rows and dialog
 * buttons. It then checks the requests the server logged, the shared preferences, toasts and the
 * activities that would be started. Some tests restart the server with one canned response
 * replaced to steer a branch. tearDown stops whatever server the field holds, so a test that swaps
 * servers must assign the new one back to the field.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    /**
     * Replaced in the middle of a test when a different canned response is needed; tearDown stops
     * the last instance stored here.
     */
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
     * The storage read permission is granted before the activity is built, so its setup already
     * runs with the permission held; setup() takes the activity to the resumed state.
     */
    private AccountSettingActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(AccountSettingActivity.class, new Intent()).setup().get();
    }

    /**
     * The click is debounced through ClickUtils, so the static last-click time is reset by
     * reflection before each tap; otherwise taps close together would be dropped.
     */
    private void tap(AccountSettingActivity setting, int id) throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE lies far in the past, and the current time minus this value still
        // fits in a long, which the raw minimum would not.
        last.set(null, Long.MIN_VALUE / 2);
        setting.findViewById(id).performClick();
    }

    /**
     * Waits until ShadowDialog reports a latest dialog, then clicks the given button of that
     * dialog, such as DialogInterface.BUTTON_POSITIVE.
     */
    private void click(int button) throws Exception {
        ((AlertDialog) Screens.waitFor(ShadowDialog::getLatestDialog)).getButton(button).performClick();
    }

    @Test
    public void logoutClearsTheLoginStateAndCloses() throws Exception {
        AccountSettingActivity setting = open();
        tap(setting, R.id.bt_exit_login);
        click(DialogInterface.BUTTON_POSITIVE);
        // The activity finishes only after logout is handled, so the request and preference checks
        // come after this wait.
        Screens.waitFor(setting::isFinishing);
        // Only the last logged request is checked, so logout has to be the final call the screen
        // makes.
        assertTrue(server.requests.get(server.requests.size() - 1).startsWith("POST /teas/api/user/logout"));
        // The token has to become an empty string; if the key were removed, the null default would
        // be returned instead.
        assertEquals("", setting.getSharedPreferences("user", 0).getString("accesstoken", null));
    }

    @Test
    public void rateWithoutAMarketAppSaysSo() throws Exception {
        AccountSettingActivity setting = open();
        // With activity checking on, starting an intent that no activity resolves fails as it
        // would on a device, which leads the screen into its no-market branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(setting, R.id.tv_to_score);
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewVersionIsDownloadedAndAnApkOfAnotherSignerIsNotInstalled() throws Exception {
        AccountSettingActivity setting = open();
        tap(setting, R.id.ll_update_ver);
        // The update prompt appears only after the version check returns, hence the wait before
        // its positive button is pressed.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(DialogInterface.BUTTON_POSITIVE);
        File apk = new File(Environment.getExternalStorageDirectory(), ".teaapp/updata.apk");
        // The download counts as done once the latest dialog is the progress dialog and it is no
        // longer showing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests.toString().contains("GET /app/teaapp.apk"));
        // The download was requested, yet the file is absent afterwards and no activity was
        // started to open it.
        assertFalse(apk.exists());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void theServersOwnVersionOffersNoUpdate() throws Exception {
        server.stop();
        // The stub now reports version 1.0.0, the same value the screen shows as installed, so no
        // update should be offered.
        server = Screens.startServer(Screens.dataWith("teas/api/sys/version.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"version\":\"1.0.0\",\"url\":\"http://www.app-host.example/app/teaapp.apk\",\"msg\":\"\",\"is_force\":\"0\"}}"));
        AccountSettingActivity setting = open();
        assertEquals("1.0.0", ((TextView) setting.findViewById(R.id.tv_update_ver)).getText().toString());
        tap(setting, R.id.ll_update_ver);
        Screens.waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The only feedback is the up-to-date toast; no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountSafeOpensThePasswordScreens() throws Exception {
        AccountSettingActivity setting = open();
        // has_deal_pwd "0" makes the pay row read as set-password and open ChangePayPwdActivity
        // with an empty extra_flag. After it is changed to "1" below, the same row opens
        // CheckPayPwdActivity, so the value is read when the row is clicked.
        setting.getSharedPreferences("user", 0).edit().putString("has_deal_pwd", "0").commit();
        tap(setting, R.id.tv_account_security);
        AccountSafeActivity safe = Screens.openNext(setting);
        safe.findViewById(R.id.tv_change_login_pwd).performClick();
        // allowClicks is called before each further click on the safe screen.
        Screens.allowClicks();
        assertEquals(ChangeLoginPwdActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        assertEquals("设置支付密码", ((TextView) safe.findViewById(R.id.tv_change_pay_pwd)).getText().toString());
        safe.findViewById(R.id.tv_change_pay_pwd).performClick();
        Intent set = shadowOf(safe).getNextStartedActivity();
        assertEquals(ChangePayPwdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("", set.getStringExtra("extra_flag"));
        setting.getSharedPreferences("user", 0).edit().putString("has_deal_pwd", "1").commit();
        Screens.allowClicks();
        safe.findViewById(R.id.tv_change_pay_pwd).performClick();
        assertEquals(CheckPayPwdActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheStoredAboutPage() throws Exception {
        AccountSettingActivity setting = open();
        // The stored about_us value is the URL the about screen's WebView must load.
        setting.getSharedPreferences("user", 0).edit().putString("about_us", "http://127.0.0.1/h5/about_us.html").commit();
        tap(setting, R.id.tv_about_us);
        AboutUsActivity about = Screens.openNext(setting);
        WebView page = about.findViewById(R.id.webView_about);
        assertEquals("http://127.0.0.1/h5/about_us.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.tv_version_about)).getText().toString());
    }
}
