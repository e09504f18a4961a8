// Stand-in for JPush CustomMessage (not served by any registry): written from this app's calls.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
