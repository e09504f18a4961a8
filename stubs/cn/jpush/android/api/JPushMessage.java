// Stand-in for JPush JPushMessage (not served by any registry): a parameter type only.
package cn.jpush.android.api;

public class JPushMessage {
}
