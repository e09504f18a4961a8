/*
 * Receives push broadcasts, logs each one, and turns a tapped notification into a screen launch.
 * onReceive stores the context in a field, logs the extras through bundleToString, then branches
 * on the intent action. The notification-opened action is the one that leads to navigation: its
 * JSON extra goes to handleNotificationOpened. That method reads the type and is_href fields and
 * either starts an activity, asks the user to log in, or calls checkAgencyStatus, whose callback
 * picks the activity from the returned status. Every activity start here uses the stored context
 * and carries FLAG_ACTIVITY_NEW_TASK.
 */
package lansabex.com.bigteaapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;

import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.chat.NotificationListActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencyOrderDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.ApplyResultActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.MyAgencyActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.SampleDrinkActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * Set at the start of every onReceive and read later by handleNotificationOpened and by the
     * checkAgencyStatus callback; each new broadcast overwrites it.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.context = context;
            Bundle bundle = intent.getExtras();
            // bundleToString runs before any branch, so the try block guards it too; a null extras
            // bundle fails here and ends in the catch below.
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            // Each comparison puts the constant first, so a null action falls through to the final
            // else instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged, not stored or sent anywhere from here.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.log("[MyReceiver]接收到推送下来的自定义消息EXTRA_EXTRA", bundle.getString("cn.jpush.android.EXTRA"));
                processExtra(bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the notification id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.log("[MyReceiver]用户点击打开了通知", bundle.getString("cn.jpush.android.EXTRA"));

                // The JSON extra of the tapped notification decides which screen opens.
                handleNotificationOpened(bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catches any exception from reading extras or dispatching, so a bad payload is only
            // logged.
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one line per key; keys holding int or boolean values are read with matching
        // getters because getString returns null for a value that is not a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged and skipped with continue, so it adds no
                // line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // A JSON EXTRA is expanded into one line per field, each still tagged with the
                    // EXTRA key; {"type":"1","order_id":"9"} appends two lines. Invalid JSON logs
                    // an error and the loop moves on to the next key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processMessage(Context context, Bundle bundle) {
        final String message = bundle.getString("cn.jpush.android.MESSAGE"),
                extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // new JSONObject throws JSONException for text that is not a JSON object; the empty
            // catch ignores it.
            JSONObject jsonObject = new JSONObject(extra);
            int len = jsonObject.length();
            if (len == 0) {
                return;
            }

        } catch (JSONException e) {

        }

    }

    private void processExtra(String extra) {

    }

    /***
     * 主要解析过去type进行跳转
     * @param userInfo
     */
    private void handleNotificationOpened(final String userInfo) {
        try {
            // Malformed JSON throws JSONException, caught at the end of this method, so no screen
            // opens.
            JSONObject jsonObject = new JSONObject(userInfo);
            // optString yields an empty string for a missing field, so an absent type matches none
            // of the branches and nothing opens.
            String type = jsonObject.optString("type");
            if ("1".equals(type)) {
                // Types 1 and 2 open a screen only for a logged-in user; otherwise requireLogin is
                // called and the notification's target is not opened.
                if (!UserUtils.isLoggedIn(context)) {
                    UserUtils.requireLogin(context);
                } else {
                    String orderId = jsonObject.optString("order_id");
                    String order_type = jsonObject.optString("order_type");
                    // order_type 4 opens the agency order screen; every other value, including
                    // empty, opens the regular order detail. Both get order_id under
                    // extra_order_id and log their own analytics event.
                    if (order_type.equals("4")) {
                        Intent intent = new Intent(context, AgencyOrderDetailActivity.class);
                        // Needed because the context is a receiver's, not an Activity's, and
                        // starting an activity from such a context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("extra_order_id", orderId);
                        MobclickAgent.onEvent(context, "Agencyorderdetails");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A boolean true extra put on several push launches in this method, though
                        // not on the agency order launch.
                        intent.putExtra("Baidu_mtj_push_call", true);
                        intent.putExtra("extra_order_id", orderId);
                        MobclickAgent.onEvent(context, "Orderdetail");
                        context.startActivity(intent);
                    }
                }

            } else if ("2".equals(type)) {
                if (!UserUtils.isLoggedIn(context)) {
                    UserUtils.requireLogin(context);
                } else {
                    String get_id = jsonObject.optString("get_id");
                    Intent intent = new Intent(context, NotificationListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Baidu_mtj_push_call", true);
                    // Type 2 opens the notification list with type "2"; type 3 with is_href 0
                    // reuses that value and adds goods_type.
                    intent.putExtra("type", "2");
                    MobclickAgent.onEvent(context, "MessageLists");
                    context.startActivity(intent);
                }


            } else if ("3".equals(type)) {
                // Read before the login check because the is_href branches after that block use
                // them as well.
                String is_href = jsonObject.optString("is_href");
                String msg = jsonObject.optString("msg");
                String goods_type = jsonObject.optString("goods_type");
                if (!UserUtils.isLoggedIn(context)) {
                    UserUtils.requireLogin(context);
                } else {

                    // is_href 1, 0 and 4 need a logged-in user: 1 opens href_url in the web view,
                    // 0 opens the notification list, 4 fetches the agency status first.
                    if ("1".equals(is_href)) {
                        msg = jsonObject.optString("href_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Baidu_mtj_push_call", true);
                        intent.putExtra("extra_url", msg);
                        MobclickAgent.onEvent(context, "webpage");
                        context.startActivity(intent);
                    } else if ("0".equals(is_href)) {
                        Intent intent = new Intent(context, NotificationListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Baidu_mtj_push_call", true);
                        intent.putExtra(NotificationListActivity.extraGoodsType, goods_type);
                        intent.putExtra("type", "2");
                        MobclickAgent.onEvent(context, "MessageLists");
                        context.startActivity(intent);
                    } else if ("4".equals(is_href)) {
                        LogUtils.log("is_href", is_href);
                        checkAgencyStatus();

                    }
                }


                // These is_href values, 2, 3 and 5, sit outside the login check, so they open
                // whether or not the user is logged in: 2 treats href_url as a goods id, 3 treats
                // it as a shop id, and 5 opens the limit list with no extras. The two is_href
                // chains test different values, so at most one launch happens.
                if ("2".equals(is_href)) {
                    msg = jsonObject.optString("href_url");
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(GoodsDetailActivity.extraGoodsId, msg);
                    intent.putExtra(GoodsDetailActivity.extraGoodsType, goods_type);
                    MobclickAgent.onEvent(context, "goods");
                    context.startActivity(intent);
                } else if ("3".equals(is_href)) {
                    msg = jsonObject.optString("href_url");
                    Intent intent = new Intent(context, ShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_shopid", msg);
                    MobclickAgent.onEvent(context, "store");
                    context.startActivity(intent);
                } else if ("5".equals(is_href)) {
                    Intent intent = new Intent(context, LimitListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }


        } catch (JSONException e) {
            // Only JSON errors are caught here; other exceptions propagate to the catch in
            // onReceive.
            e.printStackTrace();


        }
    }

    //代理状态
    private void checkAgencyStatus() {
        // Posts to the agency detail endpoint without parameters; JsonCallback receives the
        // context and onSuccess reads the context field when the reply arrives.
        HttpClient.post("https://www.tea-app.example/teas/api/agency/detail").execute(new JsonCallback<ApiResponse<AgencyInfo>>(context) {
            @Override
            public void onSuccess(ApiResponse<AgencyInfo> agencyInfoApiResponse, Call call, Response response) {
                // All three checks must pass; a failed response, missing data or null status opens
                // nothing.
                if (agencyInfoApiResponse.isSuccess() && agencyInfoApiResponse.data != null && agencyInfoApiResponse.data.getStatus() != null) {
                    String status = agencyInfoApiResponse.data.getStatus();
                    LogUtils.log("status", status);
                    // One intent is built with NEW_TASK and given a class per status: 1, 2 and 3
                    // go to the apply result screen, 4 to the sample drink screen, 5 to the agency
                    // screen, and any other status opens nothing.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (status.equals("1")) {
                        intent.setClass(context, ApplyResultActivity.class);
                        context.startActivity(intent);
                    } else if (status.equals("2")) {
                        intent.setClass(context, ApplyResultActivity.class);
                        context.startActivity(intent);
                    } else if (status.equals("3")) {

                        LogUtils.log("ssss", "ssss");
                        intent.setClass(context, ApplyResultActivity.class);
                        context.startActivity(intent);
                    } else if (status.equals("4")) {

                        intent.setClass(context, SampleDrinkActivity.class);
                        context.startActivity(intent);
                    } else if (status.equals("5")) {
                        intent.setClass(context, MyAgencyActivity.class);
                        context.startActivity(intent);

                    }
                }

            }
        });
    }
}
