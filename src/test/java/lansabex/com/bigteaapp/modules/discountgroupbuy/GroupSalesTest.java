/*
 * Drives the group-sale screens under Robolectric against a local ApiServer: the discount group
 * list, the flow from pay success to group result, the rule web page, the group buy list and the
 * flash-sale list. Each test starts with a fresh server and a logged-in user from Screens, acts on
 * real views, then checks the text on screen, the decrypted parameters the app posted and the
 * Intents it started. The server field is shared state: serve swaps it for a server built from a
 * temporary directory holding one stubbed reply, so every later request in that test goes there,
 * and tearDown stops whichever server is current.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.groupbuy.GroupBuyActivity;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupSalesTest {

    /**
     * Replaced by serve during a test; tearDown stops the instance held here at that moment.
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
     * Stops the current server and restarts it on a new temporary directory that holds only path +
     * ".json", whose body is data wrapped in an envelope with code 200 and an empty msg. The path
     * has no leading slash and may contain folders, e.g. "teas/api/group/list" becomes
     * teas/api/group/list.json, so the parent folders are created first.
     */
    private void serve(String path, String data) throws Exception {
        server.stop();
        File dir = Files.createTempDirectory("group").toFile();
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        // data is spliced in as raw text, so it must already be valid JSON such as an object or
        // "[]".
        Files.write(file.toPath(), ("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}").getBytes("UTF-8"));
        server = Screens.startServer(dir);
    }

    /**
     * Returns the decrypted params of the newest POST to path. The log is scanned from its end so
     * the latest call wins, and the trailing space in "POST " + path + " " keeps a path from
     * matching a longer one that starts with it. The lookup yields null until a match exists,
     * which is what Screens.waitFor is handed.
     */
    private String sent(String path) throws Exception {
        String r = Screens.waitFor(() -> {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (server.requests.get(i).startsWith("POST " + path + " ")) return server.requests.get(i);
            }
            return null;
        });
        // "params=" is 7 characters, so at + 7 is where the URL-encoded ciphertext starts; it is
        // URL-decoded, then AES-decrypted back into the JSON the app built, and a request without
        // params gives "".
        int at = r.indexOf("params=");
        return at < 0 ? "" : AesUtils.decrypt(URLDecoder.decode(r.substring(at + 7), "UTF-8"));
    }

    /**
     * Builds the activity with an explicit Intent naming itself and runs setup(), so it has been
     * created, started and resumed when returned.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Screens.texts walks the list on each attempt before the holder is asked for;
     * findViewHolderForAdapterPosition gives null until that row is laid out, so the wait ends
     * only once the row exists.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        return Screens.waitFor(() -> {
            Screens.texts(list);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    @Test
    public void discountGroupListOpensTheGroupsGoods() throws Exception {
        DiscountGroupListActivity activity = open(DiscountGroupListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_discount_group_list);
        // Waits for the group's title and keeps the collected text for the price, sold-count and
        // group-size checks.
        String texts = Screens.shown(list, "凤凰单丛 3人团");
        assertTrue(texts, texts.contains("拼团价 ￥69.00") && texts.contains("单买价 ￥99.00") && texts.contains("已拼12件") && texts.contains("3人拼团"));
        // The page size goes out as the string "10", not a number, inside the decrypted JSON.
        assertTrue(sent("/teas/api/group/list").contains("\"page_size\":\"10\""));

        // Row 1 is the second group; its spell button starts GoodsDetailActivity with the
        // discount-group flag and group id 31 as string extras.
        row(list, 1).findViewById(R.id.item_btn_spell).performClick();
        Intent detail = Screens.next(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("discount_group", detail.getStringExtra("extra_discount_group"));
        assertEquals("31", detail.getStringExtra("extra_group_id"));

        // With an empty groupList the freshly opened list shows the ended-activity message instead
        // of rows.
        serve("teas/api/group/list", "{\"group_img\":\"\",\"groupList\":[]}");
        activity = open(DiscountGroupListActivity.class);
        Screens.shown(activity.findViewById(R.id.recycler_discount_group_list), "活动已结束~");
    }

    @Test
    public void paySuccessOpensGroupResultWithCountdownInviteAndMoreGroups() throws Exception {
        // Amount and order id travel as string extras; the amount comes back on screen with a ￥
        // prefix.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("extra_pay_amount", "69.00").putExtra("extra_order_id", "8001");
        PaySuccessActivity pay = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        assertTrue(Screens.texts(pay.getWindow().getDecorView()).contains("￥69.00"));
        pay.findViewById(R.id.btn_pay_finish).performClick();
        // Finishing the payment opens the group result screen, which loads the record list for
        // order 8001.
        DiscountGroupResultActivity activity = Screens.openNext(pay);
        View screen = activity.getWindow().getDecorView();
        String texts = Screens.shown(screen, "拼团中，还差2人拼团成功");
        // "(?s)" lets .* cross the newlines between collected texts; the remaining time is
        // accepted as 01时00 or 00时59 because it may already have ticked below one hour when read.
        assertTrue(texts, texts.contains("拼团中\n") && texts.matches("(?s).*剩余(01时00|00时59)分\\d\\d秒.*") && texts.contains("凤凰单丛 3人团"));
        assertTrue(sent("/teas/api/group/recordUserList").contains("\"order_id\":\"8001\""));
        // In this stubbed group the third avatar slot is shown while the second circle stays
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_third_img_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_header_circle_second_result).getVisibility());

        // Under Robolectric no share completes, so the toast reports the share as cancelled.
        activity.findViewById(R.id.btn_invite_friends_discount).performClick();
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        RecyclerView list = activity.findViewById(R.id.recycler_more_discount_recommend);
        // Row 1 of the recommendations opens the goods detail for group 31.
        row(list, 1).performClick();
        assertEquals("31", Screens.next(activity).getStringExtra("extra_group_id"));
        // Going home starts MainActivity and also finishes the result screen.
        activity.findViewById(R.id.tv_returm_home_discount).performClick();
        assertEquals(MainActivity.class.getName(), Screens.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupResultSucceededAndFailedStates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountGroupResultActivity.class).putExtra("extra_order_id", "8001");
        // Each pair is a groupbuy_state sent by the server and the message the result screen must
        // show for it: "2" for success, "3" for failure.
        for (String[] state : new String[][]{{"2", "拼团成功，我们将尽快安排发货"}, {"3", "拼团失败，金额将原路返还至您的账户"}}) {
            // Each pass restarts the server with a record whose t_end_time is empty and whose
            // member list has one user, so only the state differs between passes.
            serve("teas/api/group/recordUserList", "{\"groupbuy_state\":\"" + state[0] + "\",\"curr_time\":\"1000\",\"groupRecordDetail\":"
                    + "{\"sold_num\":1,\"acti_num\":5,\"t_end_time\":\"\",\"groupUserList\":[{\"iconurl\":\"u\"}]}}");
            DiscountGroupResultActivity activity = Robolectric.buildActivity(DiscountGroupResultActivity.class, intent).setup().get();
            Screens.shown(activity.getWindow().getDecorView(), state[1]);
            // Both finished states hide the countdown bar and show the member list.
            assertEquals(View.GONE, activity.findViewById(R.id.ll_time_discount_result).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_member_discount).getVisibility());
        }
    }

    @Test
    public void playRuleShowsTheConfiguredPage() {
        // commit() writes synchronously, so the URL is in the "user" preferences before the
        // activity reads it on create.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("dis_group_rule", "http://127.0.0.1/h5/dis_group_rule.html").commit();
        DiscountPlayRuleActivity activity = open(DiscountPlayRuleActivity.class);
        WebView web = activity.findViewById(R.id.webView_dis_play_rule);
        // The shadow records the last URL handed to the WebView, which must equal the stored value
        // exactly.
        assertEquals("http://127.0.0.1/h5/dis_group_rule.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void groupBuyListShowsStockAndOpensGoods() throws Exception {
        GroupBuyActivity activity = open(GroupBuyActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_group_buy);
        String texts = Screens.shown(list, "白毫银针拼拼");
        assertTrue(texts, texts.contains("大红袍拼拼") && texts.contains("已售45%") && texts.contains("￥99.00") && texts.contains("立即抢拼") && texts.contains("已抢完"));
        // The second row is sold out, so its take-part button is disabled.
        assertFalse(row(list, 1).findViewById(R.id.item_btn_takepart_group).isEnabled());

        // The first row opens goods detail carrying group buy id 41.
        row(list, 0).findViewById(R.id.item_btn_takepart_group).performClick();
        Intent detail = Screens.next(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("extra_group_buy_id"));
    }

    @Test
    public void flashSaleListShowsCountdownAndOpensGoodsAndItsClosedScreenLetsTheCountdownGo() throws Exception {
        // Kept as a controller so the test can later drive pause, stop and destroy itself.
        ActivityController<LimitListActivity> controller = Robolectric.buildActivity(LimitListActivity.class).setup();
        LimitListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_limit);
        String texts = Screens.shown(activity.getWindow().getDecorView(), "碧螺春 100g");
        // The regex allows either 00 or 01 minutes past the hour for the time left, plus any
        // seconds.
        assertTrue(texts, texts.matches("(?s).*距离本场结束还有00天01时0[01]分\\d\\d秒.*") && texts.contains("金骏眉 100g") && texts.contains("￥88.00")
                && texts.contains("已售40%") && texts.contains("立即抢购") && texts.contains("已抢完"));
        // Row 1 is sold out, so its buy button is disabled.
        assertFalse(row(list, 1).findViewById(R.id.button_limit).isEnabled());

        // Row 0's buy button passes goods id 51 as extra_goodsid.
        row(list, 0).findViewById(R.id.button_limit).performClick();
        Intent detail = Screens.next(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("51", detail.getStringExtra("extra_goodsid"));

        // The countdown text is the first child of the ll_time_limit bar.
        TextView countdown = (TextView) ((ViewGroup) activity.findViewById(R.id.ll_time_limit)).getChildAt(0);
        String shown = countdown.getText().toString();
        // idleFor moves the main looper's clock forward 2 seconds and runs what was posted for
        // that span, so a live countdown has changed its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(shown, countdown.getText().toString());
        // After pause, stop and destroy, another 2 seconds pass with the text unchanged, showing
        // the countdown no longer updates once the screen is gone.
        controller.pause().stop().destroy();
        shown = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void flashSaleEndedOrWithoutEnd() throws Exception {
        // Each case pairs a limit_end with the expected message: an end equal to curr_time 1000,
        // and an empty end; both come with no limits.
        String[][] cases = {{"\"limit_end\":\"1000\"", "活动已结束~"}, {"\"limit_end\":\"\"", "活动已结束~"}};
        for (String[] c : cases) {
            serve("shop/api/limit/list", "{\"curr_time\":\"1000\"," + c[0] + ",\"limits\":[]}");
            LimitListActivity activity = open(LimitListActivity.class);
            Screens.shown(activity.findViewById(R.id.recyclerView_limit), c[1]);
            // In both cases the countdown bar is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.ll_time_limit).getVisibility());
        }
    }
}
