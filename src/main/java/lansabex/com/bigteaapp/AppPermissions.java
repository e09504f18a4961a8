/*
 * Holds the custom permission name used for JPush messages, nested in its own class, with the
 * app's package as its prefix.
 */
package lansabex.com.bigteaapp;

public final class AppPermissions
{
    //-----------------------------------极光推送消息 权限声明--------------------------------------start
    public static final class JPushPermission
    {
        public static final String jpushMessagePermission = "lansabex.com.bigteaapp.permission.JPUSH_MESSAGE";
    }
    //-----------------------------------极光推送消息 权限声明----------------------------------------end
 

}
