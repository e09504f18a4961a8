/*
 * Tests the message centre and the chat entry points against a stub server, with a user logged in
 * before each test. openList builds the notification list for a given type and waits until its
 * rows arrive; the tests then check the titles, the request params, how a row routes by its link,
 * deletion, and retrying a page that failed to load. The last two tests cover opening a shop chat
 * by URI and RongUserInfoManager, which answers user info from the preferences for the own id,
 * fetches shop info once and then caches it, and sends a logged-out user to login.
 */
package lansabex.com.bigteaapp.modules.chat;

import android.app.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import apiserver.ApiServer;
import io.rong.imlib.model.UserInfo;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencyOrderDetailActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Every test starts logged in, so the last test clears the preferences itself to check the
        // logged-out path.
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Screens.stop(server);
    }

    private NotificationListActivity openList(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class).putExtra("type", type);
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        // Both the logistics and notification stubs contain "已发货", so the same wait works for
        // either type.
        Screens.waitFor(() -> Screens.texts(list.findViewById(R.id.recycler)).contains("已发货"));
        return list;
    }

    @Test
    public void homeMessageIconOpensTheMessageCentreAndItsTwoLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.head_img_message).performClick();
        ConversationListActivity centre = Screens.openNext(main);
        String shown = Screens.texts(centre.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("消息") && shown.contains("交易物流") && shown.contains("通知"));
        centre.findViewById(R.id.conversation_logistics).performClick();
        // The logistics entry opens the list with type "1", and the notification entry, checked
        // below, with type "2".
        assertEquals("1", shadowOf(centre).getNextStartedActivity().getStringExtra("type"));
        // Idling between the two presses lets the first start finish before the second entry is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        centre.findViewById(R.id.conversation_notification).performClick();
        Intent notices = shadowOf(centre).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("2", notices.getStringExtra("type"));
    }

    @Test
    public void notificationsShowRouteByLinkAndDelete() throws Exception {
        NotificationListActivity list = openList("2");
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals("通知", ((TextView) list.findViewById(R.id.title_textview)).getText().toString());
        assertTrue(Screens.texts(rows).contains("正山小种上新"));
        String params = Screens.sent(server, "/teas/api/msg/list");
        // The list asks for pages of 15 with the type taken from the intent extra.
        assertTrue(params, params.contains("\"page_size\":\"15\"") && params.contains("\"type\":\"2\""));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The first row's link leads to goods detail with id 5 and goods type 1, and the second
        // row's to an agent order with id 88.
        assertEquals("5", goods.getStringExtra(GoodsDetailActivity.extraGoodsId));
        assertEquals("1", goods.getStringExtra(GoodsDetailActivity.extraGoodsType));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(AgencyOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("88", order.getStringExtra("extra_order_id"));

        // A long press asks for confirmation, and only the positive button sends msg/del for that
        // row's id.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.sent(server, "/teas/api/msg/del").contains("\"msg_id\":\"m1\""));
        // After deletion the first row's text is gone from the list without a reload.
        assertTrue(!Screens.texts(rows).contains("新品上架"));
    }

    @Test
    public void aLoadMoreThatCannotReachTheServerIsAskedForAgain() throws Exception {
        NotificationListActivity list = openList("2");
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        server.stop();
        // With the server down the load-more attempt still starts, and its failure shows a toast.
        assertTrue(refresh.autoLoadMore());
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        server = Screens.startServer();
        // The wait repeats autoLoadMore until the layout accepts a new load once the server is
        // back.
        Screens.waitFor(refresh::autoLoadMore);
        // page_index is still 2 because the failed attempt did not move the page on; the trailing
        // comma pins the number to exactly 2.
        assertTrue(Screens.waitFor(() -> Screens.sent(server, "/teas/api/msg/list")).contains("\"page_index\":2,"));
    }

    @Test
    public void logisticsListShowsTheWaybillNumber() throws Exception {
        NotificationListActivity list = openList("1");
        assertEquals("交易物流", ((TextView) list.findViewById(R.id.title_textview)).getText().toString());
        String shown = Screens.texts(list.findViewById(R.id.recycler));
        assertTrue(shown, shown.contains("运单编号：SF1001") && shown.contains("您的代客订单已发货"));
    }

    @Test
    public void contactSellerOpensTheChatByItsUri() throws Exception {
        // is_new is set to "0" before the shop screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("is_new", "0").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("extra_shopid", "11");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(shop.findViewById(android.R.id.content)).contains("武夷茶庄"));
        shop.findViewById(R.id.tv_contact_seller).performClick();
        Intent open = shadowOf(shop).getNextStartedActivity();
        // The contact button's intent names no class, so the package manager resolves its URI to
        // ChatActivity.
        assertEquals(ChatActivity.class.getName(), shop.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals("11", open.getData().getQueryParameter("targetId"));
        // The chat screen is built from that same intent and takes its title from the shop.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("武夷茶庄", ((TextView) chat.findViewById(R.id.title_textview)).getText().toString());
        // The input switch layout is hidden in the shop chat.
        assertEquals(View.GONE, chat.findViewById(R.id.rc_switch_layout).getVisibility());
    }

    @Test
    public void userInfoComesFromPrefsOrTheShopApiOnceAndChatNeedsLogin() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("name", "茶友").commit();
        RongUserInfoManager manager = new RongUserInfoManager(RuntimeEnvironment.getApplication());
        manager.clearShopInfoCache();
        // Installed for id "7", the provider answers that id from the name saved in preferences.
        manager.installUserInfoProvider("7");
        assertEquals("茶友", manager.queryUserInfo("7").getName());
        // An unknown id returns null at first while the shop info is fetched; a later query
        // returns it.
        assertNull(manager.queryUserInfo("11"));
        UserInfo shop = Screens.waitFor(() -> manager.queryUserInfo("11"));
        assertEquals("武夷茶庄", shop.getName());
        assertTrue(Screens.sent(server, "/teas/api/msg/info").contains("\"ids\":\"11\""));
        int asked = server.requests.size();
        manager.queryUserInfo("11");
        // Asking again for "11" sends no new request, because the fetched shop info is cached.
        assertEquals(asked, server.requests.size());

        // Clearing the preferences logs the user out, so starting a private chat opens login
        // instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        RongUserInfoManager.startPrivateChat2(main, "11", "武夷茶庄");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
