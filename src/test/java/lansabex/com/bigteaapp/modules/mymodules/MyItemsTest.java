/*
 * Covers the user's own screens under Robolectric: followed shops, favourites, coupon tabs, coupon
 * goods, points and their rule page, the daily share, and the shop-enter form. Each test opens a
 * screen against a fresh local ApiServer with a logged-in user, waits for shown text, and checks
 * decrypted request bodies, Intents, dialogs and toasts. The request log is shared state: sent
 * clears it after each read, so a later sent sees only newer requests, and the shop-enter test can
 * assert it is still empty. serve replaces the server with one built from only the given replies,
 * whose envelope msg "ok" is the toast some actions show.
 */
package lansabex.com.bigteaapp.modules.mymodules;

import lansabex.com.bigteaapp.modules.mymodules.coupon.CouponListFragment;

import java.util.List;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.attentionlist.AttentionShopActivity;
import lansabex.com.bigteaapp.modules.mymodules.collectlist.FavoriteActivity;
import lansabex.com.bigteaapp.modules.mymodules.coupon.CouponGoodsListActivity;
import lansabex.com.bigteaapp.modules.mymodules.coupon.MyCouponActivity;
import lansabex.com.bigteaapp.modules.mymodules.dailyshare.DailyShareActivity;
import lansabex.com.bigteaapp.modules.mymodules.integral.IntegralRuleActivity;
import lansabex.com.bigteaapp.modules.mymodules.integral.MyIntegralActivity;
import lansabex.com.bigteaapp.modules.mymodules.shopEnter.ShopEnterActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.widgets.DailyShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyItemsTest {

    /**
     * Current stub server, replaced by serve and by some tests; tearDown stops the one held here.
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

    /** Serves only the given path/data pairs (data goes into the envelope with msg "ok"). */
    private void serve(String... pathsAndData) throws Exception {
        server.stop();
        File dir = Files.createTempDirectory("my").toFile();
        // Arguments come as path, data, path, data; an odd count makes the last path read past the
        // end of the array.
        for (int i = 0; i < pathsAndData.length; i += 2) {
            // Paths have no leading slash and may contain folders, so parent directories are
            // created before writing.
            File file = new File(dir, pathsAndData[i] + ".json");
            file.getParentFile().mkdirs();
            // Data is inserted as raw JSON; msg "ok" is what success toasts show, as the
            // favourites test checks.
            Files.write(file.toPath(), ("{\"code\":200,\"msg\":\"ok\",\"data\":" + pathsAndData[i + 1] + "}").getBytes("UTF-8"));
        }
        server = Screens.startServer(dir);
    }

    /**
     * Waits for the newest POST to path (the trailing space stops a longer path from matching),
     * then returns its decrypted params, or "" when it has none.
     */
    private String sent(String path) throws Exception {
        String r = Screens.waitFor(() -> {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (server.requests.get(i).startsWith("POST " + path + " ")) return server.requests.get(i);
            }
            return null;
        });
        // Clearing here means the next sent for any path needs a request made after this call; in
        // the favourites test the collect request found at the end is the one made after the
        // clear.
        server.requests.clear();
        // "params=" is 7 characters long, so at + 7 is where the URL-encoded ciphertext begins.
        int at = r.indexOf("params=");
        return at < 0 ? "" : AesUtils.decrypt(URLDecoder.decode(r.substring(at + 7), "UTF-8"));
    }

    /**
     * Builds the activity with an explicit Intent naming itself and runs it to resumed through
     * setup().
     */
    private static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Waits until the latest toast equals text exactly; an earlier toast with other text does not
     * count.
     */
    private static void toast(String text) throws Exception {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The view holder is null until the row at that adapter position is laid out, so the wait ends
     * only once it exists.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        return Screens.waitFor(() -> {
            Screens.texts(list);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    /**
     * Waits until the latest dialog is an AlertDialog that is still showing, so an older dismissed
     * dialog is not returned.
     */
    private static AlertDialog alert() throws Exception {
        return Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void followedShopsListOpenAndUnfollow() throws Exception {
        AttentionShopActivity activity = open(AttentionShopActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_attention);
        String texts = Screens.shown(list, "武夷山茶叶旗舰店");
        // Each shop shows its follower count above its name, and rows keep the server's order.
        assertTrue(texts, texts.contains("25人关注\n武夷山茶叶旗舰店\n0人关注\n普洱老茶铺"));
        // The first page is requested as page_index "1".
        assertTrue(sent("/teas/api/user/myFollows").contains("\"page_index\":\"1\""));

        // Row 1 opens ShopActivity with shop 12 and its list position "1", both as strings.
        row(list, 1).performClick();
        Intent shop = Screens.next(activity);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra("extra_shopid"));
        assertEquals("1", shop.getStringExtra("position"));

        // Long-pressing row 0 and confirming posts follow for shop 11 and removes that row.
        row(list, 0).performLongClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(sent("/teas/api/user/follow").contains("\"shop_id\":\"11\""));
        Screens.waitFor(() -> !Screens.texts(list).contains("武夷山茶叶旗舰店"));

        // The cancel broadcast names position "0", which after the first removal is the remaining
        // shop, so the list ends empty.
        Intent cancelled = new Intent("com.dachasi.app.cancle.attention").putExtra("position", "0");
        activity.sendBroadcast(cancelled);
        Screens.waitFor(() -> !Screens.texts(list).contains("普洱老茶铺"));
    }

    @Test
    public void favouritesListUncollectAndClearInvalid() throws Exception {
        // The second goods has goods_status "0" and is the invalid entry.
        String goods = "{\"goods_id\":\"101\",\"goods_name\":\"安溪铁观音 500g\",\"main_img\":\"\",\"price\":\"168.00\",\"sale_price\":\"128.00\",\"sale_cnt\":\"36\",\"goods_status\":\"1\"}";
        String gone = "{\"goods_id\":\"102\",\"goods_name\":\"西湖龙井 250g\",\"main_img\":\"\",\"price\":\"98.00\",\"sale_price\":\"88.00\",\"sale_cnt\":\"5\",\"goods_status\":\"0\"}";
        // Clearing returns only the valid goods, and collect answers is_collect "0".
        serve("teas/api/user/myCollects", "{\"collects\":[" + goods + "," + gone + "]}",
                "teas/api/user/collect", "{\"is_collect\":\"0\"}",
                "teas/api/user/collect/clear", "{\"collects\":[" + goods + "]}");
        FavoriteActivity activity = open(FavoriteActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_favorite);
        String texts = Screens.shown(list, "西湖龙井 250g");
        assertTrue(texts, texts.contains("￥168.00\n￥128.00\n限时价\n销量:36笔\n安溪铁观音 500g"));
        // Only the invalid row shows the off-shelf marker.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item7_img_goods_remove_shelves).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item7_img_goods_remove_shelves).getVisibility());

        // The invalid row still opens goods detail, with goods id 102.
        row(list, 1).performClick();
        Intent detail = Screens.next(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("extra_goodsid"));

        // The title's right button clears invalid favourites after confirmation; the ok toast is
        // the envelope msg from serve.
        activity.findViewById(R.id.title_right_rl).performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(sent("/teas/api/user/collect/clear").contains("\"page_index\":\"1\""));
        toast("ok");
        Screens.waitFor(() -> !Screens.texts(list).contains("西湖龙井"));

        // Un-collecting the last goods leaves the list empty, and the empty message shows.
        row(list, 0).performLongClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(sent("/teas/api/user/collect").contains("\"goods_id\":\"101\""));
        Screens.shown(activity.getWindow().getDecorView(), "亲，你还没有收藏哦~");
    }

    @Test
    public void couponTabsListAndUse() throws Exception {
        MyCouponActivity activity = open(MyCouponActivity.class);
        String texts = Screens.shown(activity.getWindow().getDecorView(), "满300减10");
        assertTrue(texts, texts.contains("未使用\n已使用\n已过期") && texts.contains("全部商品可用") && texts.contains("全平台"));
        // Waits until list requests for state "0" and "1" have both gone out; the log is copied to
        // an array before each scan.
        Screens.waitFor(() -> {
            String all = "";
            for (String r : server.requests.toArray(new String[0])) {
                if (r.startsWith("POST /teas/api/user/coupon/list ")) all += AesUtils.decrypt(URLDecoder.decode(r.substring(r.indexOf("params=") + 7), "UTF-8"));
            }
            return all.contains("\"state\":\"0\"") && all.contains("\"state\":\"1\"");
        });
        // The coupon tabs are picked from the fragment manager in its order; the first is taken as
        // unused and the second as used.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CouponListFragment) tabs.add(tab);
        }
        Fragment unused = tabs.get(0);
        Fragment used = tabs.get(1);
        View useButton = Screens.<View>waitFor(() -> row(unused.getView().findViewById(R.id.recycler_coupon_list), 0).findViewById(R.id.item_btn_use));
        // A used coupon's row keeps its use button hidden.
        assertEquals(View.GONE, Screens.<View>waitFor(() -> row(used.getView().findViewById(R.id.recycler_coupon_list), 0).findViewById(R.id.item_btn_use)).getVisibility());

        // Using an unused coupon opens its goods list with user coupon id 601.
        useButton.performClick();
        Intent goods = Screens.next(activity);
        assertEquals(CouponGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("601", goods.getStringExtra("extra_user_coupon_id"));
    }

    @Test
    public void couponGoodsListAndEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponGoodsListActivity.class).putExtra("extra_user_coupon_id", "601");
        CouponGoodsListActivity activity = Robolectric.buildActivity(CouponGoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_coupon_goods_list);
        String texts = Screens.shown(list, "安溪铁观音 500g");
        assertTrue(texts, texts.contains("销量:36笔"));
        // The goods list request carries the user coupon id from the Intent.
        assertTrue(sent("/teas/api/user/coupon/goodsList").contains("\"user_coupon_id\":\"601\""));
        row(list, 0).performClick();
        assertEquals("101", Screens.next(activity).getStringExtra("extra_goodsid"));

        // With an empty goods_list the empty message shows and the refresh layout is hidden.
        serve("teas/api/user/coupon/goodsList", "{\"goods_list\":[]}");
        activity = Robolectric.buildActivity(CouponGoodsListActivity.class, intent).setup().get();
        Screens.shown(activity.getWindow().getDecorView(), "亲，还没有商品哦~");
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_coupon_goods_list).getVisibility());
    }

    @Test
    public void couponGoodsListFailureShowsTheMessage() throws Exception {
        server.stop();
        // The server restarts on data from Screens.dataWith with the coupon goods reply set to a
        // 401 envelope, and the screen toasts the msg it carries.
        server = Screens.startServer(Screens.dataWith("teas/api/user/coupon/goodsList.json", "{\"code\":401,\"msg\":\"登录失效\",\"data\":null}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponGoodsListActivity.class).putExtra("extra_user_coupon_id", "601");
        Robolectric.buildActivity(CouponGoodsListActivity.class, intent).setup();
        toast("登录失效");
    }

    @Test
    public void pointsBalanceRecordsAndRule() throws Exception {
        // commit() stores the rule URL before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("integral_desc", "http://127.0.0.1/h5/integral_desc.html").commit();
        MyIntegralActivity activity = open(MyIntegralActivity.class);
        String texts = Screens.shown(activity.getWindow().getDecorView(), "当前 120 积分");
        // Each record shows date, signed amount, then reason with the order number.
        assertTrue(texts, texts.contains("2026-03-01\n+30\n购物返积分(商品号:9001)\n2026-03-05\n-10\n下单抵现使用(商品号:9002)"));

        activity.findViewById(R.id.tv_help_text).performClick();
        // The help text opens the rule screen, which loads the stored URL.
        IntegralRuleActivity rule = Screens.openNext(activity);
        WebView web = rule.findViewById(R.id.webView_integral);
        assertEquals("http://127.0.0.1/h5/integral_desc.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dailyShareCopiesTextSharesAndGuardsDoubleTap() throws Exception {
        DailyShareActivity activity = open(DailyShareActivity.class);
        // Waiting for the share request also clears the log; the latest dialog at that point is
        // taken as the loading dialog and must close first.
        sent("/teas/api/sys/daily/share");
        Dialog loading = Screens.waitFor(ShadowDialog::getLatestDialog);
        Screens.waitFor(() -> !loading.isShowing());
        // Tapping the share text opens DailyShareDialog with the text and copies the same text to
        // the clipboard.
        activity.findViewById(R.id.tv_daily_share).performClick();
        DailyShareDialog dialog = Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DailyShareDialog
                ? (DailyShareDialog) ShadowDialog.getLatestDialog() : null);
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("一杯清茶，半日浮生。"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一杯清茶，半日浮生。", clipboard.getText().toString());

        // The dialog's share button closes it.
        dialog.findViewById(R.id.tv_share_daily_share).performClick();
        assertFalse(dialog.isShowing());
        // A second tap leaves the same dialog as the latest one, so no new dialog was created.
        activity.findViewById(R.id.tv_daily_share).performClick();
        Screens.waitFor(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void shopEnterChecksFieldsThenSubmits() throws Exception {
        ShopEnterActivity activity = open(ShopEnterActivity.class);
        View submit = activity.findViewById(R.id.bt_shop_enter);
        // Each failed check toasts a message and sends nothing.
        submit.performClick();
        toast("请输入公司名称");
        ((EditText) activity.findViewById(R.id.et_company_name)).setText("茗香茶业");
        ((RadioButton) ((android.widget.RadioGroup) activity.findViewById(R.id.radio_group_shop_enter)).getChildAt(1)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_product_shop_enter)).setText("乌龙茶");
        ((EditText) activity.findViewById(R.id.et_link_people_shop_enter)).setText("王五");
        ((EditText) activity.findViewById(R.id.et_link_mobile_shop_enter)).setText("12345");
        ((EditText) activity.findViewById(R.id.et_email_shop_enter)).setText("wang@example");
        Screens.waitFor(() -> true);
        submit.performClick();
        // The five-digit mobile is refused before the email is checked.
        toast("请输入正确的联系电话");
        ((EditText) activity.findViewById(R.id.et_link_mobile_shop_enter)).setText("13800000000");
        Screens.waitFor(() -> true);
        submit.performClick();
        // The email without a domain ending is refused next.
        toast("请输入正确的邮箱");
        // No request has been logged since the server started, including while the screen opened.
        assertTrue(server.requests.isEmpty());

        ((EditText) activity.findViewById(R.id.et_email_shop_enter)).setText("wang@example.com");
        Screens.waitFor(() -> true);
        submit.performClick();
        // The second radio button is sent as type "2", and each field goes out under its own key.
        String params = sent("/teas/api/sys/shop/add");
        assertTrue(params, params.contains("\"companyname\":\"茗香茶业\"") && params.contains("\"type\":\"2\"")
                && params.contains("\"link_mobile\":\"13800000000\"") && params.contains("\"email\":\"wang@example.com\""));
        toast("提交成功");
        // After the success toast the screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}
