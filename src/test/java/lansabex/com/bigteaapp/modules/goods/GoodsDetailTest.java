/*
 * Exercises the goods detail screen under Robolectric in each way it can be opened: by goods id,
 * from a shared group-buy link, as a discount group, and as a flash sale with goods type "1", plus
 * the login and stock guards, an ended activity, collecting, the shop and chat links, the cart,
 * comment pictures, coupons, sharing, the detail tabs and the address picker. Tests open the
 * screen through open, which waits for a given text, then click views and check toasts, started
 * Intents and decrypted request bodies. Stub replies come from stubs/apiserver/data; serveWith
 * restarts the shared server on a full copy of that tree with one reply edited, so a test changes
 * one endpoint and keeps the rest.
 */
package lansabex.com.bigteaapp.modules.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.fragment.ShopCartFragment;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.goods.adapter.ItemTitlePagerAdapter;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.utils.AesUtils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Current stub server; serveWith replaces it, and tearDown stops whichever instance is held
     * here.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        // Pending main-looper tasks run first, so work queued by the test's last clicks runs while
        // the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.stop(server);
    }

    /**
     * Finds the newest POST to path and parses its decrypted params into a Map with Gson, for
     * exact comparison with Map.of. It reads the log once and gives null when no such request
     * exists, so callers first wait on a toast, an Intent or shown text. Gson turns JSON numbers
     * into Double, so comparing with Map.of string values works because these requests carry
     * strings.
     */
    private Map<?, ?> sent(String path) throws Exception {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            String r = server.requests.get(i);
            if (r.startsWith("POST " + path + " ")) {
                return new Gson().fromJson(AesUtils.decrypt(URLDecoder.decode(r.substring(r.indexOf("params=") + 7), "UTF-8")), Map.class);
            }
        }
        return null;
    }

    /**
     * Runs the activity through setup() and waits until its window text contains wait, so callers
     * start from a loaded page.
     */
    private GoodsDetailActivity open(Intent intent, String wait) throws Exception {
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(activity.getWindow().getDecorView()).contains(wait));
        return activity;
    }

    /**
     * Intent for GoodsDetailActivity carrying one string extra, e.g. extraGoodsId with "101".
     */
    private Intent goods(String extra, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra(extra, id);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; a view is checked
     * before its children, and null means no match anywhere below.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Copies the whole stub tree into a new temporary directory, rewrites one reply with a plain
     * string replace, and restarts the server there. Each call copies from the unedited stubs, so
     * earlier edits do not carry over: in buyingNeedsALoginAndStock the group-stock edit brings
     * is_sale back to "1". If from is absent the file is written back unchanged.
     */
    private void serveWith(String path, String from, String to) throws Exception {
        Path dir = Files.createTempDirectory("goods"), src = Paths.get("stubs/apiserver/data");
        try (Stream<Path> files = Files.walk(src)) {
            // Files.walk visits a directory before its contents, so each folder exists before
            // files are copied into it.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path t = dir.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t); else Files.copy(f, t);
            }
        }
        // path starts with a slash, which substring(1) drops: "/teas/api/goods/detail" becomes
        // teas/api/goods/detail.json inside the copy.
        Path file = dir.resolve(path.substring(1) + ".json");
        Files.write(file, new String(Files.readAllBytes(file), UTF_8).replace(from, to).getBytes(UTF_8));
        server.stop();
        server = Screens.startServer(dir.toFile());
    }

    /**
     * Counts every POST to path since the server started, used to notice a reload or refresh.
     */
    private long count(String path) {
        return server.requests.stream().filter(r -> r.startsWith("POST " + path + " ")).count();
    }

    @Test
    public void goodsDetailShowsTheGoodsAndAddsTheChosenSkuToTheCart() throws Exception {
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        // Waits until the page text also contains a second region and keeps that full text for the
        // checks below.
        String shown = Screens.waitFor(() -> {
            String texts = Screens.texts(activity.getWindow().getDecorView());
            return texts.contains("广东省深圳市") ? texts : null;
        });
        // Each expected piece is checked on its own, with the whole page text as the failure
        // message.
        for (String s : new String[]{"广东省广州市", "￥88.50", "原价:￥120.00", "销量:36笔", "快递:10.00元", "满99包邮", "潮州茶庄", "正品保证", "香气高"}) {
            assertTrue(shown, shown.contains(s));
        }
        // Add to cart opens the SKU dialog; picking one option leaves the unavailable option
        // disabled.
        activity.findViewById(R.id.bt_add_shop_car_goods).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku instanceof SkuSelectDialog);
        withText(sku.getWindow().getDecorView(), "罐装").performClick();
        assertFalse(withText(sku.getWindow().getDecorView(), "袋装").isEnabled());
        // Submitting sends sku 501, goods 101 and quantity 1, all as strings.
        sku.findViewById(R.id.btn_submit).performClick();
        assertEquals("已加入购物车", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(Map.of("sku_id", "501", "goods_id", "101", "num", "1"), sent("/teas/api/car/add"));
        // The cart count is fetched at least twice, which covers a refresh after the add.
        Screens.waitFor(() -> count("/teas/api/car/count") >= 2);
    }

    @Test
    public void aSharedGroupBuyLinkShowsTheGroupAndHelpingItOpensTheOrder() throws Exception {
        // The deep link carries groupbuyId and user_id as query parameters; the detail request
        // passes user_id on as record_id with an empty address.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).setData(Uri.parse("teashop://goods?groupbuyId=5&user_id=77"));
        // Two friends joined and one more needed gives a group of 3, the same acti_num the order
        // Intent carries later.
        GoodsDetailActivity activity = open(link, "已经有2位好友抢拼,还差1位成团");
        assertEquals(Map.of("groupbuyId", "5", "address", "", "record_id", "77"), sent("/teas/api/groupbuy/detail"));
        // In this mode the main button shows the group price on one line and the start label on
        // the next.
        assertEquals("￥59.00\n发起抢拼", ((TextView) activity.findViewById(R.id.bt_add_shop_car_goods)).getText().toString());
        // Helping opens a dialog whose help button posts binit with an empty sku id and then
        // starts the order screen.
        activity.findViewById(R.id.btn_help_goods_detail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_help).performClick();
        Intent order = Screens.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(OrderSubmitPreActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Map.of("groupbuy_sku_id", "", "groupbuyId", "5"), sent("/teas/api/order/binit"));
        // The help flow passes record id 77 from the link, help flag 1 and group size 3.
        assertEquals("77", order.getStringExtra("extra_record_id"));
        assertEquals(1, order.getIntExtra("extra_groupbuy_help", 0));
        assertEquals(3, order.getIntExtra("extra_acti_num", 0));
    }

    @Test
    public void aDiscountGroupShowsItsPricesAndJoiningAnotherGroupOpensTheOrder() throws Exception {
        // A group id with the discount-group flag makes the screen request group detail for id 8
        // rather than goods detail.
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGroupId, "8").putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_group"), "还差1人成团");
        assertEquals(Map.of("groupId", "8", "address", ""), sent("/teas/api/group/detail"));
        String shown = Screens.texts(activity.getWindow().getDecorView());
        for (String s : new String[]{"凤凰单丛拼单", "单买价￥80.00", "70.00", "2人成团", "已拼15件", "阿芳", "￥70.00"}) {
            assertTrue(shown, shown.contains(s));
        }
        // Joining another user's group posts groupBinit with quantity 1 and opens the order screen
        // in discount_spell mode for record 66.
        activity.findViewById(R.id.item_btn_go_spell).performClick();
        Intent order = Screens.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Map.of("groupId", "8", "group_sku_id", "", "num", "1"), sent("/teas/api/order/groupBinit"));
        assertEquals("discount_spell", order.getStringExtra("extra_groupbuy_order"));
        assertEquals("66", order.getStringExtra("extra_record_id"));
        assertEquals(1, order.getIntExtra("extra_groupbuy_help", 0));
    }

    @Test
    public void aFlashSaleFromANotificationLoadsTheGroupBuyAndBuyNowOpensTheOrder() throws Exception {
        // Goods type "1" makes goods id 5 act as a group buy id, so groupbuy detail is requested
        // with groupbuyId 5.
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "5").putExtra(GoodsDetailActivity.extraGoodsType, "1"), "发起抢拼");
        assertEquals("5", sent("/teas/api/groupbuy/detail").get("groupbuyId"));
        String shown = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已拼8件"));
        // Buying directly in this mode marks the order "yes" with help flag 2, where the helping
        // flow used 1.
        activity.findViewById(R.id.bt_add_shop_car_goods).performClick();
        Intent order = Screens.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Map.of("groupbuy_sku_id", "", "groupbuyId", "5"), sent("/teas/api/order/binit"));
        assertEquals("yes", order.getStringExtra("extra_groupbuy_order"));
        assertEquals(2, order.getIntExtra("extra_groupbuy_help", 0));
    }

    @Test
    public void buyingNeedsALoginAndStock() throws Exception {
        // Removing accesstoken leaves the user logged out, so adding to the cart opens
        // LoginActivity instead of the SKU dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("accesstoken").commit();
        GoodsDetailActivity guest = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        guest.findViewById(R.id.bt_add_shop_car_goods).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Screens.loggedIn();
        // With is_sale set to "0" the cart button shows the sold-out toast.
        serveWith("/teas/api/goods/detail", "\"is_sale\":\"1\"", "\"is_sale\":\"0\"");
        GoodsDetailActivity soldOut = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        soldOut.findViewById(R.id.bt_add_shop_car_goods).performClick();
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());

        // Only the group stock is 0 in this copy; starting a discount group is then refused with a
        // toast.
        serveWith("/teas/api/group/detail", "\"stock\":\"6\"", "\"stock\":\"0\"");
        GoodsDetailActivity noGroupStock = open(goods(GoodsDetailActivity.extraGroupId, "8").putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_group"), "还差1人成团");
        noGroupStock.findViewById(R.id.ll_discount_spell_buy).performClick();
        assertEquals("库存不足，已不能发起拼团", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEndedActivityShowsTheEmptyPage() throws Exception {
        // The replace changes the envelope code of the groupbuy reply to 612, which the screen
        // treats as an ended activity: the empty view shows and the bottom bar is hidden.
        serveWith("/teas/api/groupbuy/detail", "\"code\":200", "\"code\":612");
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGroupBuyId, "5"), "活动已结束~");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_view_goods_detail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_bottom_detail).getVisibility());
    }

    @Test
    public void collectingTheShopLinkAndTheChatWithTheSeller() throws Exception {
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        // Collect posts only goods_id and toasts on success.
        activity.findViewById(R.id.tv_collect_goods).performClick();
        assertEquals("收藏成功", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(Map.of("goods_id", "101"), sent("/teas/api/user/collect"));
        // The shop link opens ShopActivity for shop 9 from the goods data.
        activity.findViewById(R.id.tv_shop_goods).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("9", shop.getStringExtra("extra_shopid"));
        // Pending tasks run before the chat click, which then starts an Intent whose data URI has
        // targetId 9, the same shop.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_customer_goods).performClick();
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void aRefusedCollectShowsTheServersMessage() throws Exception {
        // The whole envelope is replaced, so collect answers 401 with a message and null data, and
        // the toast shows that message as sent.
        serveWith("/teas/api/user/collect", "\"code\":200,\"msg\":\"\",\"data\":{\"is_collect\":\"1\"}", "\"code\":401,\"msg\":\"登录失效\",\"data\":null");
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        activity.findViewById(R.id.tv_collect_goods).performClick();
        assertEquals("登录失效", Screens.waitFor(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void theCartIconOpensTheStandaloneCart() throws Exception {
        // is_new is set to "0" in the user preferences before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("is_new", "0").commit();
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        activity.findViewById(R.id.tv_shop_car_goods).performClick();
        // The cart icon opens ShopCarActivity, which hosts ShopCartFragment in ll_shop_car and
        // lists the stubbed cart.
        ShopCarActivity cart = Screens.openNext(activity);
        assertTrue(cart.getSupportFragmentManager().findFragmentById(R.id.ll_shop_car) instanceof ShopCartFragment);
        String shown = Screens.waitFor(() -> {
            String texts = Screens.texts(cart.getWindow().getDecorView());
            return texts.contains("安溪铁观音 500g") ? texts : null;
        });
        assertTrue(shown, shown.contains("茗香茶庄"));
    }

    @Test
    public void aReviewPictureOpensTheZoomViewer() throws Exception {
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        // Page 2 of the title pager holds the comments fragment; its view is taken straight from
        // the adapter.
        View comments = ((ItemTitlePagerAdapter) activity.viewPager.getAdapter()).getItem(2).getView();
        View picture = Screens.waitFor(() -> {
            Screens.texts(comments);
            View images = comments.findViewById(R.id.item_recycler_image);
            if (images == null) return null;
            // Each attempt measures and lays out the image list at 1080 by 500 by hand, since a
            // RecyclerView creates no item views until it is laid out.
            images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            images.layout(0, 0, 1080, 500);
            return comments.findViewById(R.id.item_evaluate_pic);
        });
        ((View) picture.getParent()).performClick();
        // Clicking the picture's parent opens the zoom viewer, whose pager holds the single
        // comment image.
        ZoomimageActivity zoom = Screens.openNext(activity);
        ViewPager pager = zoom.findViewById(R.id.viewPager_zoomImage);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void aCouponIsReceivedAndTheGoodsIsShared() throws Exception {
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "满100减10");
        // The coupon row opens a dialog of coupons; clicking the parent of a coupon's text
        // receives it with coupon_id 31.
        activity.findViewById(R.id.ll_coupon_goods).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        View row = Screens.waitFor(() -> withText(coupons.getWindow().getDecorView(), "满100减10"));
        ((View) row.getParent()).performClick();
        assertEquals("领取成功", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(Map.of("coupon_id", "31"), sent("/teas/api/user/coupon/receive"));

        // The overflow dot shows a popup window; its share item opens a share dialog.
        activity.findViewById(R.id.ll_right_dot).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_rl_share).performClick();
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The share dialog shows the price as ￥88.5, without the trailing zero the page shows as
        // ￥88.50.
        assertTrue(shown, shown.contains("凤凰单丛 100g\n￥88.5"));
    }

    @Test
    public void theDetailPageSwitchesBetweenParametersAndAfterSale() throws Exception {
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        // Page 1 of the pager is the detail fragment; the parameters tab shows spec rows, and
        // switching to after-sale replaces them.
        View detail = ((ItemTitlePagerAdapter) activity.viewPager.getAdapter()).getItem(1).getView();
        detail.findViewById(R.id.ll_goods_config).performClick();
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).contains("净含量")));
        detail.findViewById(R.id.ll_goods_sale_after_1).performClick();
        String shown = Screens.waitFor(() -> Screens.texts(detail).contains("七天无理由") ? Screens.texts(detail) : null);
        assertFalse(shown, shown.contains("净含量"));
    }

    @Test
    public void pickingADeliveryAddressReloadsTheGoodsForIt() throws Exception {
        GoodsDetailActivity activity = open(goods(GoodsDetailActivity.extraGoodsId, "101"), "凤凰单丛 100g");
        activity.findViewById(R.id.ll_select_address).performClick();
        // The picker dialog's content has the selector as its first child, and the selector's
        // second child is the place list.
        ViewGroup selector = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView places = (ListView) selector.getChildAt(1);
        // Three clicks on item 0 pick the first entry at each of the three levels in turn.
        for (int level = 0; level < 3; level++) places.performItemClick(null, 0, 0);
        // A second goods detail request means the screen reloaded for the picked address.
        Screens.waitFor(() -> count("/teas/api/goods/detail") == 2);
        String address = ((TextView) activity.findViewById(R.id.tv_select_address)).getText().toString();
        assertTrue(address, address.startsWith("北京"));
        // The reload sends the shown address with surrounding spaces trimmed, together with the
        // goods id.
        assertEquals(Map.of("address", address.trim(), "goods_id", "101"), sent("/teas/api/goods/detail"));
    }
}
