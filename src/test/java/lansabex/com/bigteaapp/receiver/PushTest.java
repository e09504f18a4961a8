/*
 * Robolectric tests that send JPush broadcasts into the app's own package and check which screen
 * the app starts in response, and with which extras. Two delivery paths are covered: a plain
 * NOTIFICATION_OPENED action, and a RECEIVE_MESSAGE action whose EVENT extra names
 * NOTIFICATION_OPENED. Each test starts a fresh ApiServer, checks the logged-out routing first,
 * then calls Screens.loggedIn() and checks the same pushes again.
 */
package lansabex.com.bigteaapp.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.chat.NotificationListActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencyOrderDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.ApplyResultActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ApiServer server;
    /**
     * The application is the one place broadcasts are sent from, and its shadow records the
     * activities those receivers start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A new server for each test; tearDown stops it, so no state carries over between tests.
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /** Sends a JPush broadcast as the manifest declares it and returns the screen it opened. */
    private Intent push(Intent intent, String extras) throws Exception {
        // Notification id 3 and the title "订单提醒" set here are exactly what
        // openedNotificationRoutesByTypeAndIsPostedAgain later reads back from the
        // NotificationManager.
        app.sendBroadcast(intent.addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 3).putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单提醒")
                .putExtra("cn.jpush.android.ALERT", "您的订单已发货"));
        // Returns whichever activity the receiver started first, so each call consumes one started
        // screen from the queue.
        return Screens.waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** A tap on a notification, to MyJPushReceiver. */
    private Intent tapped(String extras) throws Exception {
        return push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"), extras);
    }

    /** A tap on a notification, to MyJPushMessageReceiver. */
    private Intent opened(String extras) throws Exception {
        // The same tap, carried as a message event. This exercises the second receiver's path
        // instead of the plain NOTIFICATION_OPENED action.
        return push(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .putExtra("cn.jpush.android.EVENT", "cn.jpush.android.intent.NOTIFICATION_OPENED"), extras);
    }

    @Test
    public void tappedNotificationOpensTheMessageListOrAsksForLogin() throws Exception {
        // Logged out, even a type the list screen accepts is sent to login instead.
        assertEquals(LoginActivity.class.getName(), tapped("{\"type\":\"2\"}").getComponent().getClassName());
        Screens.loggedIn();
        Intent list = tapped("{\"type\":\"3\",\"is_href\":\"0\",\"goods_type\":\"1\"}");
        assertEquals(NotificationListActivity.class.getName(), list.getComponent().getClassName());
        // The push said type "3", yet the list screen receives type "2"; the receiver maps the
        // value rather than copying it.
        assertEquals("2", list.getStringExtra("type"));
        assertEquals("1", list.getStringExtra(NotificationListActivity.extraGoodsType));
    }

    @Test
    public void openedNotificationRoutesByTypeAndIsPostedAgain() throws Exception {
        assertEquals(LoginActivity.class.getName(), opened("{\"type\":\"1\"}").getComponent().getClassName());
        Screens.loggedIn();
        Intent order = opened("{\"type\":\"1\",\"order_id\":\"88\",\"order_type\":\"4\"}");
        assertEquals(AgencyOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("88", order.getStringExtra("extra_order_id"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The opened push is also posted again as a notification, under the id and with the title
        // the broadcast carried.
        assertEquals("订单提醒", shadowOf(shadowOf(notifications).getNotification(3)).getContentTitle());
    }

    @Test
    public void openedNotificationWithEmptyExtrasOpensNothing() throws Exception {
        // Sent directly, so nothing waits on it. If this empty-extras broadcast had started a
        // screen, the next call would return that screen instead of the login screen it asserts.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EVENT", "cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", ""));
        assertEquals(LoginActivity.class.getName(), opened("{\"type\":\"2\"}").getComponent().getClassName());
    }

    @Test
    public void goodsOpenEvenLoggedOutAndAgentLinksFollowTheAgencyStatus() throws Exception {
        // is_href "2" opens goods detail with href_url "5" as the goods id, even while logged out.
        assertEquals("5", opened("{\"type\":\"3\",\"is_href\":\"2\",\"href_url\":\"5\",\"goods_type\":\"1\"}").getStringExtra(GoodsDetailActivity.extraGoodsId));
        // The same push then also starts login, which is queued after the goods screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.loggedIn();
        // is_href "4" opens the agency application result once the user is logged in.
        Intent agent = opened("{\"type\":\"3\",\"is_href\":\"4\"}");
        assertEquals(ApplyResultActivity.class.getName(), agent.getComponent().getClassName());
    }
}
