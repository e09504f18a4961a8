package lansabex.com.bigteaapp.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import cn.jpush.android.api.NotificationMessage;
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
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("teashop.api.base");
    }

    /** Delivers a JPush tap to the receiver the manifest declares for it. */
    private Intent tapped(String extras) throws Exception {
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras);
        String receiver = app.getPackageManager().queryBroadcastReceivers(tap, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app, tap);
        return Screens.waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    private NotificationMessage message(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = 3;
        message.notificationTitle = "订单提醒";
        message.notificationContent = "您的订单已发货";
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void tappedNotificationOpensTheMessageListOrAsksForLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), tapped("{\"type\":\"2\"}").getComponent().getClassName());
        Screens.loggedIn();
        Intent list = tapped("{\"type\":\"3\",\"is_href\":\"0\",\"goods_type\":\"1\"}");
        assertEquals(NotificationListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("type"));
        assertEquals("1", list.getStringExtra(NotificationListActivity.extraGoodsType));
    }

    @Test
    public void openedNotificationRoutesByTypeAndIsPostedAgain() throws Exception {
        Screens.loggedIn();
        new MyJPushMessageReceiver().onNotifyMessageOpened(app, message("{\"type\":\"1\",\"order_id\":\"88\",\"order_type\":\"4\"}"));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(AgencyOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("88", order.getStringExtra("extra_order_id"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("订单提醒", shadowOf(shadowOf(notifications).getNotification(3)).getContentTitle());
    }

    @Test
    public void goodsOpenEvenLoggedOutAndAgentLinksFollowTheAgencyStatus() throws Exception {
        new MyJPushMessageReceiver().onNotifyMessageOpened(app, message("{\"type\":\"3\",\"is_href\":\"2\",\"href_url\":\"5\",\"goods_type\":\"1\"}"));
        assertEquals("5", shadowOf(app).getNextStartedActivity().getStringExtra(GoodsDetailActivity.extraGoodsId));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.loggedIn();
        new MyJPushMessageReceiver().onNotifyMessageOpened(app, message("{\"type\":\"3\",\"is_href\":\"4\"}"));
        Intent agent = Screens.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ApplyResultActivity.class.getName(), agent.getComponent().getClassName());
    }
}
