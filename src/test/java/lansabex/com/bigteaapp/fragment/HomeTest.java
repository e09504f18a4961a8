/*
 * Tests the home tab of MainActivity against a local ApiServer started for each test: its sections
 * and their links, paging of the bottom goods list, banner ads, the category shortcuts, and the
 * header's QR scanner with camera permission. home logs in, builds MainActivity and waits until
 * the home pager shows "安溪铁观音助力购" before any assertion runs. Some tests stop the default server
 * and restart it with one data file replaced, so an edge case such as a zero page count or a
 * missing category is served. scan turns a text into a QR image, hands it to CaptureActivity and
 * returns what main started with the result.
 */
package lansabex.com.bigteaapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.zxing.BarcodeFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs before the server goes down, and the code-image property
        // is cleared so it cannot leak into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.stop(server);
        System.clearProperty("capture.image");
    }

    private MainActivity home() throws Exception {
        Screens.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(main.findViewById(R.id.viewPage_main)).contains("安溪铁观音助力购"));
        return main;
    }

    @Test
    public void homeShowsItsSectionsAndOpensTheirGoods() throws Exception {
        MainActivity main = home();
        String shown = Screens.texts(main.findViewById(R.id.viewPage_main));
        // A section's title and its price are separate views, so the joined texts put a newline
        // between them, e.g. "限时抢购\n￥59.00".
        assertTrue(shown, shown.contains("正山小种两人团\n￥68.00") && shown.contains("限时抢购\n￥59.00")
                && shown.contains("白毫银针 50g") && shown.contains("00天23时59分59秒"));

        main.findViewById(R.id.item11_btn_takepart).performClick();
        assertEquals("31", shadowOf(main).getNextStartedActivity().getStringExtra(GoodsDetailActivity.extraGroupBuyId));
        RecyclerView groups = main.findViewById(R.id.recycler_discount_group);
        // The first discount-group card opens GoodsDetailActivity with the "discount_group" flag
        // and group id 21, unlike the take-part button, which passes a group-buy id.
        groups.getChildAt(0).performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals("discount_group", group.getStringExtra(GoodsDetailActivity.extraDiscountGroup));
        assertEquals("21", group.getStringExtra(GoodsDetailActivity.extraGroupId));
    }

    @Test
    public void loadingMoreAppendsGoodsThatOpenTheirPage() throws Exception {
        // Unlike home(), no user is logged in here; only the guide preference is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("guide_showed", "guide_showed").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_home);
        Screens.waitFor(() -> Screens.texts(list).contains("安溪铁观音 500g"));
        // autoLoadMore returns true when SmartRefreshLayout starts a load. The next page then
        // appends 安化黑茶千两茶 to the same list.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.refreshView_home)).autoLoadMore());
        Screens.waitFor(() -> Screens.texts(list).contains("安化黑茶千两茶"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every visible row with that name is clicked, and the first intent taken from the
            // queue must carry goods id 1004.
            if (Screens.texts(list.getChildAt(i)).contains("安化黑茶千两茶")) list.getChildAt(i).performClick();
        }
        assertEquals("1004", shadowOf(main).getNextStartedActivity().getStringExtra(GoodsDetailActivity.extraGoodsId));
    }

    @Test
    public void loadingMoreAfterAnEmptyPageCountAsksTheNextPages() throws Exception {
        server.stop();
        // The replaced answer reports total_page 0 with an empty list. In this case the page count
        // alone would suggest there is nothing more to load.
        server = Screens.startServer(Screens.dataWith("teas/api/goods/morepush.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"total_page\":0,\"more_pushs\":[]}}"));
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("guide_showed", "guide_showed").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(main.findViewById(R.id.rv_home)).contains("安溪铁观音 500g"));
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshView_home);
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/morepush") != null); // the me tab's page 1
        // Dropping the logged requests means sent can only find requests made by the loads below.
        server.requests.clear();
        assertTrue(refresh.autoLoadMore());
        assertTrue(Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/morepush")).contains("\"page_index\":\"2\""));
        // autoLoadMore is retried until the layout accepts another load. That load must ask for
        // page 3, so a zero total_page does not stop paging.
        Screens.waitFor(refresh::autoLoadMore);
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/morepush").contains("\"page_index\":\"3\""));
    }

    @Test
    public void emptyLimitedTimeSlotsIgnoreTaps() throws Exception {
        MainActivity main = home();
        // Slots 2 and 3 are empty in the served data, so their taps start nothing, while slot 1
        // opens goods 1003.
        main.findViewById(R.id.ll_limit_goods_2).performClick();
        main.findViewById(R.id.ll_limit_goods_3).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.ll_limit_goods_1).performClick();
        assertEquals("1003", shadowOf(main).getNextStartedActivity().getStringExtra(GoodsDetailActivity.extraGoodsId));
    }

    @Test
    public void homeShowsWithFewerThanFiveCategories() throws Exception {
        server.stop();
        String index = new String(Files.readAllBytes(new File("stubs/apiserver/data/teas/api/goods/index.json").toPath()), "UTF-8");
        // The regex removes a comma, optional whitespace, and the object from {"category_id": "5"
        // up to its first closing brace. It therefore needs that object to follow another one and
        // to contain no nested braces. The server then serves one category fewer than usual.
        server = Screens.startServer(Screens.dataWith("teas/api/goods/index.json", index.replaceAll(",\\s*\\{\"category_id\": \"5\"[^}]*}", "")));
        MainActivity main = home();
        assertTrue(Screens.texts(main.findViewById(R.id.viewPage_main)).contains("白毫银针 50g"));
    }

    @Test
    public void bannerAdsOpenGoodsOrClaimTheAdCoupon() throws Exception {
        MainActivity main = home();
        // Banner page 1 links to goods 1002, while page 2 claims the ad's coupon and opens a
        // dialog instead of an activity.
        bannerPage(main, 1).performClick();
        assertEquals("1002", shadowOf(main).getNextStartedActivity().getStringExtra(GoodsDetailActivity.extraGoodsId));
        bannerPage(main, 2).performClick();
        Dialog coupons = Screens.waitFor(ShadowDialog::getLatestDialog);
        // The dialog's content arrives with the coupon response, so its texts are polled until
        // 新人红茶券 appears. They are then returned as the message for the assertion below.
        String shown = Screens.waitFor(() -> {
            String texts = Screens.texts(coupons.getWindow().getDecorView());
            return texts.contains("新人红茶券") ? texts : null;
        });
        assertTrue(shown, shown.contains("恭喜您获得1张优惠券") && shown.contains("满99减10"));
    }

    @Test
    public void aTeaCategoryOpensItOnTheClassifyTab() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.ll_white_tea).performClick();
        // The requests are copied before streaming, so the check reads a snapshot rather than the
        // list the server keeps appending to. The white-tea shortcut must post to category/list
        // with params that decrypt to parent id "4".
        Screens.waitFor(() -> new ArrayList<>(server.requests).stream().anyMatch(r -> r.startsWith("POST /teas/api/goods/category/list") && r.contains("params=")
                && decrypt(r).equals("{\"parent_id\":\"4\"}")));
        // The shortcut also switches the pager to item 1, where the classify tab sits.
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPage_main)).getCurrentItem());
    }

    private static String decrypt(String request) {
        // Example: for "POST /teas/api/goods/category/list params=xyz%3D", everything after
        // "params=" (seven characters) is taken, giving "xyz%3D". That is URL-decoded to "xyz="
        // and handed to AesUtils.decrypt, so params must be the last field in the logged request.
        return AesUtils.decrypt(URLDecoder.decode(request.substring(request.indexOf("params=") + 7), StandardCharsets.UTF_8));
    }

    @Test
    public void scannedCodesOpenGoodsShopOrSpellGroup() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = home();
        // The leading digit picks the target: 2 opens goods and 1 opens a shop, each with the
        // remaining fifteen characters as the id. "421" opens spell group 21 with the
        // "discount_spell" flag, and "9abc" opens nothing and leaves the toast.
        assertEquals("000000000001001", scan(main, "2000000000001001").getStringExtra(GoodsDetailActivity.extraGoodsId));
        assertEquals("000000000000011", scan(main, "1000000000000011").getStringExtra("extra_shopid"));
        Intent spell = scan(main, "421");
        assertEquals("discount_spell", spell.getStringExtra(GoodsDetailActivity.extraDiscountGroup));
        assertEquals("21", spell.getStringExtra(GoodsDetailActivity.extraGroupId));
        assertEquals(null, scan(main, "9abc"));
        assertEquals(main.getString(R.string.qrcode_noresponse), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCameraShowsAToast() throws Exception {
        // With the camera denied, tapping scan makes main request the permission instead of
        // opening CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = home();
        tapScan(main);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, the answer the system gives after a refusal.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("请授予相机权限！", ShadowToast.getTextOfLatestToast());
    }

    /** The scan icon ignores taps within a second of the last one. */
    private void tapScan(MainActivity main) throws InterruptedException {
        Thread.sleep(1000);
        main.findViewById(R.id.head_img_scan).performClick();
    }

    private View bannerPage(MainActivity main, int position) throws Exception {
        ConvenientBanner banner = main.findViewById(R.id.banner);
        // The banner's first child is taken as the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        // Passing false jumps straight to the page without a smooth scroll.
        banner.setCurrentItem(position, false);
        return Screens.waitFor(() -> {
            // Measuring and laying out inside the poll makes the RecyclerView bind the holder for
            // the chosen position; until then the lookup returns null and waitFor keeps going.
            pages.measure(480, 800);
            pages.layout(0, 0, 480, 800);
            return pages.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    /** Taps the scan icon, lets the scanner read a QR code of this text, and returns what the home tab opened. */
    private Intent scan(MainActivity main, String text) throws Exception {
        tapScan(main);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        File png = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", png);
        System.setProperty("capture.image", png.getPath());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // CaptureActivity reads the file during setup and finishes at once with its result, which
        // is checked here before the result is passed on.
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }
}
