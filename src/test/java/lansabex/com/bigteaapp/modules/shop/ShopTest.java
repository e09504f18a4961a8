/*
 * Drives the shop screens under Robolectric against a stub API server. Each test starts the server
 * and a logged-in user, opens ShopActivity for shop 11, clicks its views, and checks both the text
 * shown and the JSON bodies the app sent to the server. The open helper builds the activity and
 * waits until the first goods item is on screen and a shop detail request has been recorded, so
 * tests begin from a loaded screen. Two tests restart the server on other data to reach the
 * failing shop detail paths.
 */
package lansabex.com.bigteaapp.modules.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.search.SearchGoodsResultActivity;
import lansabex.com.bigteaapp.modules.search.SearchPopActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Tests that restart the server on other data reassign this field, so tearDown stops whichever
     * server is running at the end.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
        // the home page stores is_new before any of these screens opens
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("is_new", "0").commit();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * Opens shop 11 with the given position extra, which may be null. The first test passes "2"
     * and expects to see that value again in the unfollow broadcast.
     */
    private ShopActivity open(String position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("extra_shopid", "11").putExtra("position", position);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Both conditions must hold. Seeing the goods item alone does not prove that the shop
        // detail request has gone out yet.
        Screens.waitFor(() -> Screens.texts(shop.findViewById(android.R.id.content)).contains("大红袍 100g") && Screens.sent(server, "/teas/api/shop/detail") != null);
        return shop;
    }

    @Test
    public void shopHomeShowsTheShopGoodsAndCouponsAndFollowsAndUnfollowsIt() throws Exception {
        ShopActivity shop = open("2");
        // Returns the whole screen text only once both the shop name and the coupon text are
        // present. The assertion message below then prints what was actually on screen.
        String shown = Screens.waitFor(() -> {
            String t = Screens.texts(shop.findViewById(android.R.id.content));
            return t.contains("武夷茶庄") && t.contains("满100减20") ? t : null;
        });
        assertTrue(shown, shown.contains("武夷茶庄") && shown.contains("关注人数:25") && shown.contains("满100减20") && shown.contains("￥138.00"));
        String goods = Screens.sent(server, "/teas/api/shop/goods");
        // The first goods page is requested for shop 11, six items per page, with is_salecnt set.
        // The price filter click further down must switch this to is_price.
        assertTrue(goods, goods.contains("\"shop_id\":\"11\"") && goods.contains("\"page_size\":\"6\"") && goods.contains("\"is_salecnt\":\"1\""));

        TextView follow = shop.findViewById(R.id.header_attention_shop);
        follow.performClick();
        // The button text changes to the followed label once the follow request has answered.
        Screens.waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(Screens.sent(server, "/teas/api/user/follow").contains("\"shop_id\":\"11\""));
        // The header count goes from 25 to 26 in place, without reloading the screen.
        assertEquals("关注人数:26", ((TextView) shop.findViewById(R.id.header_tv_follow_shop)).getText().toString());
        // A second click unfollows. The screen reports this by a broadcast that carries the
        // position the screen was opened with, here "2".
        follow.performClick();
        Screens.waitFor(() -> "关注".contentEquals(follow.getText()));
        Intent cancelled = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.dachasi.app.cancle.attention".equals(i.getAction())).findFirst().get();
        assertEquals("2", cancelled.getStringExtra("position"));

        // Tapping the price filter reloads the goods with is_price set to "1".
        shop.findViewById(R.id.header_brand_shop_filter_price).performClick();
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/shop/goods").contains("\"is_price\":\"1\""));
        ((RecyclerView) shop.findViewById(R.id.recycler_coupon_shop)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first coupon row was clicked just before this line. Receiving it shows a success
        // toast, and the receive request must name coupon 71.
        Screens.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.sent(server, "/teas/api/user/coupon/receive").contains("\"coupon_id\":\"71\""));
        shop.findViewById(R.id.tv_contact_seller).performClick();
        // Contacting the seller starts an activity by a data URI whose second path segment is
        // "private", not by a component class.
        assertEquals("private", shadowOf(shop).getNextStartedActivity().getData().getPathSegments().get(1));
        // Drains pending main-looper work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.head_fl).performClick();
        // The header opens a popup window, and its home entry must start MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_rl_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchInTheShopAndFilterItsGoods() throws Exception {
        ShopActivity shop = open(null);
        EditText search = shop.findViewById(R.id.result_tv_search);
        search.setText("红袍");
        shadowOf(shop).setCurrentFocus(search);
        // Enter, sent from the focused search field, starts the goods result screen for a result.
        // The screen is scoped to this shop by the "shop" flag and the shop id.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent result = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals("红袍", result.getStringExtra("extra_name"));
        assertEquals("shop", result.getStringExtra("extra_flag"));
        assertEquals("11", result.getStringExtra("extra_shopid"));
        // Robolectric does not launch started activities, so the result screen is built by hand
        // from that intent. Its goods request must carry both the search words and the shop id.
        Robolectric.buildActivity(SearchGoodsResultActivity.class, result).setup();
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/shop/goods").contains("\"search_words\":\"红袍\""));
        assertTrue(Screens.sent(server, "/teas/api/shop/goods").contains("\"shop_id\":\"11\""));

        // The filter button first loads the filters for shop 11. It then starts SearchPopActivity
        // for a result, with request code 34 and the shop id.
        shop.findViewById(R.id.header_brand_shop_filter_filtrate).performClick();
        Screens.waitFor(() -> shadowOf(shop).peekNextStartedActivityForResult());
        assertTrue(Screens.sent(server, "/teas/api/shop/filters").contains("\"shop_id\":\"11\""));
        ShadowActivity.IntentForResult pop = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(34, pop.requestCode);
        assertEquals("11", pop.intent.getStringExtra("shop_id"));
        SearchPopActivity filter = Robolectric.buildActivity(SearchPopActivity.class, pop.intent).setup().get();
        Screens.texts(filter.findViewById(android.R.id.content));
        ((EditText) filter.findViewById(R.id.min_price)).setText("20");
        ((EditText) filter.findViewById(R.id.max_price)).setText("");
        // The filter is confirmed with a minimum of 20 and an empty maximum, and its result is
        // handed back through receiveResult. The next goods request must hold the range
        // "20,999999", so an empty maximum is sent as 999999.
        filter.findViewById(R.id.filter_confirm).performClick();
        shadowOf(shop).receiveResult(pop.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/shop/goods").contains("20,999999"));
    }

    @Test
    public void followWhileLoggedOutOpensLogin() throws Exception {
        // An empty access token makes the follow click open the login screen instead of sending a
        // follow request.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("accesstoken", "").commit();
        ShopActivity shop = open(null);
        shop.findViewById(R.id.header_attention_shop).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopThatIsNotOpenShowsTheEmptyView() throws Exception {
        // Builds a data directory whose only reply is a shop detail with code 611, a message and
        // null data, then restarts the server on it.
        File data = Files.createTempDirectory("shop").toFile();
        new File(data, "teas/api/shop").mkdirs();
        Files.write(new File(data, "teas/api/shop/detail.json").toPath(), "{\"code\":611,\"msg\":\"店铺未营业\",\"data\":null}".getBytes("UTF-8"));
        server.stop();
        server = Screens.startServer(data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("extra_shopid", "11");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // On this reply the shop layout is hidden and the empty view takes its place.
        Screens.waitFor(() -> shop.findViewById(R.id.ll_shop).getVisibility() == View.GONE);
        // The server message is shown with a trailing "~" added.
        assertEquals("店铺未营业~", ((TextView) shop.findViewById(R.id.empty_txt)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_empty_view_shop).getVisibility());
    }

    @Test
    public void contactSellerDoesNothingWhenTheShopDetailFailed() throws Exception {
        server.stop();
        // With a code 500 shop detail reply, the seller contact click below must start nothing.
        server = Screens.startServer(Screens.dataWith("teas/api/shop/detail.json", "{\"code\":500,\"msg\":\"服务器错误\",\"data\":null}"));
        ShopActivity shop = open(null);
        shop.findViewById(R.id.tv_contact_seller).performClick();
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void shopInfoShowsTheShopAndItsFollowReachesTheShopHome() throws Exception {
        ShopActivity shop = open(null);
        // Tapping the shop name opens ShopDetailActivity. The test waits for its shop description
        // before checking the name, the follower count of 25, the city and the opening day.
        shop.findViewById(R.id.header_tv_name_shop).performClick();
        ShopDetailActivity detail = Screens.openNext(shop);
        View root = detail.findViewById(android.R.id.content);
        String shown = Screens.waitFor(() -> { String t = Screens.texts(root); return t.contains("岩茶正宗") ? t : null; });
        assertTrue(shown, shown.contains("武夷茶庄") && shown.contains("25人") && shown.contains("南平") && shown.contains("2018-03-01"));

        // Following from the detail screen raises its count from 25 to 26. It also updates the
        // shop screen behind it: both the header button and the header count.
        detail.findViewById(R.id.attention_shop_detail).performClick();
        Screens.waitFor(() -> "26人".contentEquals(((TextView) detail.findViewById(R.id.tv_follow_shop_detail)).getText()));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.attention_shop_detail)).getText().toString());
        assertEquals("已关注", ((TextView) shop.findViewById(R.id.header_attention_shop)).getText().toString());
        assertEquals("关注人数:26", ((TextView) shop.findViewById(R.id.header_tv_follow_shop)).getText().toString());

        detail.findViewById(R.id.ll_contact_seller).performClick();
        // The assertion expects contact seller on the detail screen to start no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The QR code entry opens a dialog that shows the shop name.
        detail.findViewById(R.id.ll_qr_code).performClick();
        assertEquals("武夷茶庄", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_shop_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog's WeChat entry ends with the share-cancelled toast in this environment.
        detail.findViewById(R.id.title_right_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_wechat).performClick();
        assertEquals("取消分享", Screens.waitFor(ShadowToast::getTextOfLatestToast));
    }
}
