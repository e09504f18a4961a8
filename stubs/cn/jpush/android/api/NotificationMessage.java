// Stand-in for JPush NotificationMessage (not served by any registry): written from this app's calls.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
