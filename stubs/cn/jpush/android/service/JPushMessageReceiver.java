// Stand-in for JPush JPushMessageReceiver (not served by any registry): hands JPush intents to the callbacks.
// A RECEIVE_MESSAGE intent names its event (NOTIFICATION_OPENED, ...) in the extra cn.jpush.android.EVENT.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * In this stub onReceive reaches only the registration, connection, custom-message and
     * notification arrive/open callbacks, so onNotifyMessageDismiss, onCommandResult,
     * onMultiActionClicked and the tag, alias and mobile-number result callbacks never run,
     * whereas the JPush SDK reports those events through them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (action.equals("cn.jpush.android.intent.RECEIVE_MESSAGE")) {
            action = String.valueOf(intent.getStringExtra("cn.jpush.android.EVENT"));
        }
        if (action.equals("cn.jpush.android.intent.REGISTRATION")) {
            onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
        } else if (action.equals("cn.jpush.android.intent.CONNECTION")) {
            onConnected(context, intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
        } else if (action.equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            onMessage(context, message);
        } else if (action.equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED") || action.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            NotificationMessage message = new NotificationMessage();
            message.notificationId = intent.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0);
            message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
            message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
            if (action.endsWith("OPENED")) {
                onNotifyMessageOpened(context, message);
            } else {
                onNotifyMessageArrived(context, message);
            }
        }
    }

    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
