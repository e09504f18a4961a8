/*
 * Receives JPush callbacks and, when the user opens a push notification, reads its JSON extras to
 * choose and launch an app screen. onNotifyMessageOpened hands the message to routeNotification,
 * which branches on the extras' type and then on order_type or is_href. It starts the matching
 * activity and, through showNotification, reposts a local notification carrying the same intent.
 * One route instead calls routeAgencyApply, which fetches the agency status over HTTP and picks
 * the screen in its async callback. That callback relies on the shared currentContext field, which
 * several callbacks overwrite with the latest Context they receive.
 */
package lansabex.com.bigteaapp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.chat.NotificationListActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencyOrderDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.ApplyResultActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.MyAgencyActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.SampleDrinkActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * 自定义接收器
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Written by onRegister, onMobileNumberOperatorResult, onConnected, onNotifyMessageOpened and
     * onNotifyMessageArrived, and read only inside routeAgencyApply, so it holds whichever of
     * those callbacks ran most recently.
     */
    Context currentContext;

    /**
     * Only delegates to JPushMessageReceiver; this and the other overrides that just call super
     * keep the library's default behaviour.
     */
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // Beyond the default handling, this saves the context, so routeAgencyApply has one even
        // before any notification has been opened.
        currentContext = context;
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        currentContext = context;
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        currentContext = context;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // super runs first, and the context is then saved before routing. An agency lookup started
        // by routeNotification uses this context unless another callback replaces it before the
        // response arrives.
        super.onNotifyMessageOpened(context, notificationMessage);
        currentContext = context;
        Log.e("onNotifyMessageOpened", "[MyReceiver] 用户点击打开了通知");
        routeNotification(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        currentContext = context;
        // Arrival is only logged as JSON; navigation happens solely when the notification is
        // opened.
        LogUtils.log("jpush", new Gson().toJson(notificationMessage));
    }

    /**
     * Dispatches on the extras' type: 1 opens an order detail screen, 2 opens the message list,
     * and 3 opens one of several targets chosen by is_href. Missing extras give a null type, so
     * nothing happens, and unrecognised type or is_href values also fall through without action.
     */
    private void routeNotification(Context context, NotificationMessage notificationMessage) {

        // Gson returns null for null or empty JSON, which the next line guards against; malformed
        // JSON makes fromJson throw out of this method.
        NotificationExtras extras = new Gson().fromJson(notificationMessage.notificationExtras, NotificationExtras.class);
        String type = extras == null ? null : extras.getType();

        if ("1".equals(type)) {//1:订单 2:系统消息 3:活动或商品
            // When the user is logged out, requireLogin is called and this method opens no target
            // for the order push.
            if (!UserUtils.isLoggedIn(context)) {
                UserUtils.requireLogin(context);
            } else {
                String order_id = extras.getOrder_id();
                String order_type = extras.getOrder_type();
                // Order type 4 selects the agency-order detail screen; every other value,
                // including null, goes to the regular order detail screen.
                if ("4".equals(order_type)) {
                    Intent intent = new Intent(context, AgencyOrderDetailActivity.class);//跳转到代客下单订单查询信息
                    // NEW_TASK is required because a receiver's Context is not an Activity;
                    // CLEAR_TOP finishes any activities above an existing instance of the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_order_id", order_id);
                    MobclickAgent.onEvent(context,"Agencyorderdetails");
                    context.startActivity(intent);
                    // The screen is opened at once, and the same intent is also posted as a
                    // tappable local notification under the push's own id.
                    showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);//跳转到订单查询
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Baidu_mtj_push_call", true);
                    intent.putExtra("extra_order_id", order_id);
                    MobclickAgent.onEvent(context,"Orderdetail");
                    context.startActivity(intent);
                    showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);

                }
            }
        } else if ("2".equals(type)) {
            if (!UserUtils.isLoggedIn(context)) {
                UserUtils.requireLogin(context);
            } else {

                Intent intent = new Intent(context, NotificationListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Baidu_mtj_push_call", true);
                // Both message-list routes pass type "2", whichever push type led here.
                intent.putExtra("type", "2");
                MobclickAgent.onEvent(context, "MessageLists");
                context.startActivity(intent);
                showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);

            }
        } else if ("3".equals(type)) {
            //is_href 0:消息中心1:网页2:商品介绍3:商店4：代客下单
            String is_href = extras.getIs_href();
            // is_href and goods_type are read before the login check because the goods and shop
            // branches further down use them outside that check.
            String goods_type = extras.getGoods_type();//商品

            if (!UserUtils.isLoggedIn(context)) {
                UserUtils.requireLogin(context);
            } else {
                if ("1".equals(is_href)) {//网页
                    String web_url = extras.getHref_url();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Baidu_mtj_push_call", true);
                    intent.putExtra("extra_url", web_url);
                    MobclickAgent.onEvent(context, "webpage");
                    context.startActivity(intent);
                    showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                } else if ("0".equals(is_href)) {//消息中心
                    Intent intent = new Intent(context, NotificationListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Baidu_mtj_push_call", true);
                    // goods_type is forwarded under NotificationListActivity's own key and is null
                    // when the push leaves it out.
                    intent.putExtra(NotificationListActivity.extraGoodsType,goods_type);
                    intent.putExtra("type", "2");
                    MobclickAgent.onEvent(context, "MessageLists");
                    context.startActivity(intent);
                    showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                } else if ("4".equals(is_href)) {//代客下单
                    LogUtils.log("is_href", is_href);
                    // Navigation for this case waits on a network call, so a screen opens only
                    // after a response that passes the checks in routeAgencyApply.
                    routeAgencyApply(notificationMessage);
                } else if ("5".equals(is_href)) {//限量抢
                    // Unlike the other routes, this intent carries no extras and records no
                    // analytics event.
                    Intent intent = new Intent(context, LimitListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                }
            }

            // This chain sits outside the login check, so goods (2) and shop (3) targets open
            // whether or not the user is logged in; here href_url is read as the goods or shop id.
            if ("2".equals(is_href)) {//商品
                String goods_id = extras.getHref_url();//商品id
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, goods_id);
                intent.putExtra(GoodsDetailActivity.extraGoodsType, goods_type);
                MobclickAgent.onEvent(context, "goods");
                context.startActivity(intent);
                showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
            } else if ("3".equals(is_href)) {//商店
                String shop_id = extras.getHref_url();//商店id
                Intent intent = new Intent(context, ShopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_shopid", shop_id);
                MobclickAgent.onEvent(context, "store");
                context.startActivity(intent);
                showNotification(context, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
            }
        }
    }

    /**
     * Posts a notification that opens notifyIntent when tapped, reusing the push's id, title and
     * content. Posting with an id this app already shows replaces that notification.
     */
    private void showNotification(Context context, String contentText, String titleText, int notificationID, Intent notifyIntent) {
        //通知
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android 8 and later a channel is required. Creating channel "2" on every call
            // does no harm, because re-creating an existing channel id only updates its name and
            // keeps the importance the user chose.
            NotificationChannel channel = new NotificationChannel("2", "通知", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context, "2");
            builder.setContentText(contentText);//通知内容
            builder.setContentTitle(titleText);//通知标题
            builder.setChannelId("2");
            builder.setShowWhen(true);//显示时间
            builder.setWhen(System.currentTimeMillis());
            // The request code is the current time cast to int, which keeps only the low 32 bits
            // (4294967297L becomes 1). Distinct codes stop FLAG_UPDATE_CURRENT from overwriting
            // the extras in an earlier notification's PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setLargeIcon(Icon.createWithResource(context, R.mipmap.ic_launcher));
            builder.setSmallIcon(Icon.createWithResource(context, R.mipmap.ic_launcher));//小图标
            builder.setChronometerCountDown(true);
            builder.setOngoing(false);
            builder.setAutoCancel(true);//设置通知被点击一次是否取消
            builder.setWhen(System.currentTimeMillis());//设置通知创建时间
            notificationManager.notify(notificationID, builder.build());
        } else {
            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Below Android 8 the compat builder is used without a channel, and the large icon has
            // to be a decoded Bitmap instead of an Icon.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            PendingIntent intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)); //Large Icon
            builder.setSmallIcon(R.mipmap.ic_launcher); //Small Icon
            builder.setContentIntent(intent);
            builder.setContentTitle(titleText);
            builder.setContentText(contentText);
            builder.setAutoCancel(true);//设置通知被点击一次是否取消
            notifyManager.notify(notificationID, builder.build());
        }
    }

    /**
     * Looks up the agency status and opens the matching screen: statuses 1, 2 and 3 open
     * ApplyResultActivity, 4 opens SampleDrinkActivity and 5 opens MyAgencyActivity. Any other
     * status opens nothing, and this method adds no parameters to the request.
     */
    private void routeAgencyApply(final NotificationMessage notificationMessage) {
        HttpClient.post("https://www.shop.example/teas/api/agency/detail")
                .execute(new JsonCallback<ApiResponse<AgencyInfo>>(currentContext) {
                    @Override
                    public void onSuccess(ApiResponse<AgencyInfo> apiResponse, Call call, Response response) {
                        // All three checks must pass before status.equals runs; a null data or
                        // status would otherwise throw inside the callback.
                        if (apiResponse.isSuccess() && apiResponse.data != null && apiResponse.data.getStatus() != null) {
                            String status = apiResponse.data.getStatus();
                            LogUtils.log("status", status);
                            Intent intent = new Intent();
                            // The flags are set once on an intent with no component; each branch
                            // then only sets the target class, so every status gets the same
                            // flags.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (status.equals("1")) {
                                intent.setClass(currentContext, ApplyResultActivity.class);
                                currentContext.startActivity(intent);
                                showNotification(currentContext, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                            } else if (status.equals("2")) {
                                intent.setClass(currentContext, ApplyResultActivity.class);
                                currentContext.startActivity(intent);
                                showNotification(currentContext, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                            } else if (status.equals("3")) {
                                LogUtils.log("ssss", "ssss");
                                intent.setClass(currentContext, ApplyResultActivity.class);
                                currentContext.startActivity(intent);
                                showNotification(currentContext, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                            } else if (status.equals("4")) {
                                intent.setClass(currentContext, SampleDrinkActivity.class);
                                currentContext.startActivity(intent);
                                showNotification(currentContext, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                            } else if (status.equals("5")) {
                                intent.setClass(currentContext, MyAgencyActivity.class);
                                currentContext.startActivity(intent);
                                showNotification(currentContext, notificationMessage.notificationContent, notificationMessage.notificationTitle, notificationMessage.notificationId, intent);
                            }
                        }
                    }
                });

    }


}
