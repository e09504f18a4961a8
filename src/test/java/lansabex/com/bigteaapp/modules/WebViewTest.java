/*
 * Drives the two web-page screens through their intent extras and checks which URL each WebView
 * loads, what title is shown and what the pages' JavaScript bridges do. setUp seeds the "user"
 * preferences with the tea-tree and points-description page addresses before each test; open
 * builds a screen from an intent and loaded reads back the last URL its WebView loaded. The
 * tea-tree tests cover both orders: already logged in, and sent to login first and then reloaded
 * once the login result comes back. The bridge tests call the interface registered under the name
 * "android" directly, as page script would.
 */
package lansabex.com.bigteaapp.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * The tea-tree tests open this address and the same value is stored under plant_activity in
     * setUp, so both must change together.
     */
    private static final String PLANT = "http://127.0.0.1/h5/plant_activity.html";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // commit() rather than apply() writes the values synchronously, so they are in place
        // before any screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("plant_activity", PLANT).putString("integral_desc", "http://127.0.0.1/h5/integral_desc.html").commit();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Screens.stop(server);
    }

    /**
     * setClass fills in the component on the caller's intent, so the extras or data already put on
     * it are kept.
     */
    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String loaded(Activity page, int webView) {
        // Reads the URL back from the Robolectric WebView shadow, since nothing renders in these
        // tests.
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aLinkOpensItsPageUnderItsTitle() throws Exception {
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("extra_url", "http://127.0.0.1/h5/spring.html"));
        assertEquals("http://127.0.0.1/h5/spring.html", loaded(page, R.id.webView));
        // With no extra_title the header falls back to the app name shown here.
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("示例商城"));

        page = open(WebViewActivity.class, new Intent().putExtra("extra_title", "春茶上新").putExtra("extra_url", "http://127.0.0.1/h5/spring.html?teasa_type=2"));
        // The teasa_type query is dropped from the loaded URL, while the given title replaces the
        // default header.
        assertEquals("http://127.0.0.1/h5/spring.html", loaded(page, R.id.webView));
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("春茶上新"));
    }

    @Test
    public void theTeaTreePageOrdersTheSeedsItsPageCollects() throws Exception {
        Screens.loggedIn();
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("extra_title", "我的茶树")
                .putExtra("extra_url", PLANT + "?teasa_type=1").putExtra("extra_tea_tree", "tea_tree"));
        // For the tea tree the original query is replaced by the encrypted "accesstoken=token-1",
        // where token-1 is the token Screens.loggedIn stores.
        assertEquals(PLANT + "?" + AesUtils.encrypt("accesstoken=token-1"), loaded(page, R.id.webView));
        WebViewActivity.ShareBridge bridge = (WebViewActivity.ShareBridge) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");

        // The literal string "undefined", as page script would send for an unset value, is
        // rejected with a toast and starts nothing.
        bridge.collectSeeds("undefined");
        assertEquals("请选择要领取的商品", ShadowToast.getTextOfLatestToast());
        bridge.collectSeeds("1001");
        // The order screen is waited for before the request log is read, so the confirm call has
        // already been recorded when it is searched.
        Intent order = Screens.waitFor(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(OrderSubmitPreActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("tea_tree", order.getStringExtra("extra_groupbuy_order"));
        assertEquals("1001", order.getStringExtra("extra_goods_id"));
        String sent = new ArrayList<>(server.requests).stream().filter(r -> r.startsWith("POST /teas/api/tree/confirm")).findFirst().get();
        assertEquals("{\"goods_id\":\"1001\"}", AesUtils.decrypt(URLDecoder.decode(sent.substring(sent.indexOf("params=") + 7), "UTF-8")));
    }

    @Test
    public void theTeaTreeAsksForALoginFirstAndThenShowsTheUsersTree() throws Exception {
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("extra_url", PLANT + "?teasa_type=1"));
        // Without a login the screen starts LoginActivity for a result tagged "teatree" instead of
        // loading the page.
        Intent login = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("teatree", login.getStringExtra("from"));
        Screens.loggedIn();
        // Logging in before the result is delivered matters: handling RESULT_OK reloads the page,
        // and the token has to be there at that moment.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(PLANT + "?" + AesUtils.encrypt("accesstoken=token-1"), loaded(page, R.id.webView));
    }

    @Test
    public void theInvitePageOpensAndGoesHome() throws Exception {
        Screens.loggedIn();
        // The invite URL already carries the encrypted token and is expected to load unchanged.
        String url = "http://127.0.0.1/h5/invite.html?" + AesUtils.encrypt("accesstoken=token-1");
        WebViewOtherActivity page = open(WebViewOtherActivity.class, new Intent().putExtra("extra_url", url));
        assertEquals(url, loaded(page, R.id.web_view));
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("喊好友领红包"));
        ((WebViewOtherActivity.JsInterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("android")).gohome();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInviteLinkNeedsALogin() throws Exception {
        WebViewOtherActivity page = open(WebViewOtherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("teashop://invite?bag_id=8")));
        assertEquals("请在示例App中登录", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
