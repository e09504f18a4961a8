// Stand-in for JPush CmdMessage (not served by any registry): a parameter type only.
package cn.jpush.android.api;

public class CmdMessage {
}
