/*
 * Wraps the Umeng social share API to send web pages, images and a mini-program card. Each method
 * builds one media object (UMWeb, UMImage or UMMin) and sets its title, description and thumbnail.
 * It then hands the object to a ShareAction that either opens a selection panel with open() or
 * sends straight to one platform with share(). Every method casts its Context to Activity, so
 * callers must pass an Activity. Callbacks come from the caller, except in the two web-page panel
 * methods, whose built-in listeners log each event and toast on success.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * The thumbnail argument o is read as a URL or path when it is a String, and as a drawable
     * resource id when it is an Integer, for example an int id autoboxed by the caller. Any other
     * type, including null, leaves the page without a thumbnail.
     */
    public static void shareWebPage(final Context context, String url, String title, String description, Object o) {//thumb 缩略图 id或url
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        if (o instanceof String) {
            UMImage image = new UMImage(context, String.valueOf(o));//缩略图
            web.setThumb(image);
        } else if (o instanceof Integer) {
            // Integer.parseInt(String.valueOf(o)) just turns the Integer back into an int, so that
            // the resource-id constructor of UMImage is chosen.
            UMImage image = new UMImage(context, Integer.parseInt(String.valueOf(o)));//缩略图
            web.setThumb(image);
        }
        // open() shows a panel limited to the five listed targets, and the user's choice is
        // reported to the listener below.
        new ShareAction((Activity) context)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogUtils.log("Umeng", "分享开始：" + platform.getName());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        LogUtils.log("Umeng", "分享完成：" + platform.getName());
                        // Only a successful result shows a toast; errors and cancels are only
                        // logged.
                        ToastUtils.showShortToastText(context,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogUtils.log("Umeng", "分享错误：" + platform.getName());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogUtils.log("Umeng", "分享取消：" + platform.getName());
                    }
                })
                .open();
    }

    //分享bitmap图片
    public static void shareBitmapImage(Context context, SHARE_MEDIA platform, Bitmap bitmap, UMShareListener umShareListener) {
        // The same bitmap serves as both the shared image and its thumbnail.
        UMImage image = new UMImage(context, bitmap);//bitmap文件
        UMImage thumb = new UMImage(context, bitmap);//bitmap文件
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // Ends with open() rather than share(), the same panel call used by shareWebPage, and the
        // result goes to the caller's listener.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();
    }

    //直接分享到指定平台
    public static void shareWebPageFromActivity(Activity activity, SHARE_MEDIA platform, String title, String description, String webUrl, String thumbUrl, UMShareListener listener) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        UMImage image = new UMImage(activity, thumbUrl);//缩略图
        web.setThumb(image);
        // share() sends directly to the given platform without a panel, so no display list is set
        // here.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }




    public static void shareImageUrl(Context context, SHARE_MEDIA platform, String url, UMShareListener umShareListener) {
        // The same url builds both the image and its thumbnail, and the image is sent directly to
        // the given platform with share().
        UMImage image = new UMImage(context, url);//本地路径/url
        UMImage thumb = new UMImage(context, url);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(umShareListener)
                .share();
    }

    //以小程序分享
    public static void shareMiniProgram(Context context, String thumbUrl,  String title, String summary, String pagePath,String userName, UMShareListener umShareListener) {
        // The web URL comes from a stored preference rather than from the arguments, and it is
        // passed to UMMin as its compatibility URL.
        String url = UserPrefs.getMiniDefaultUrl(context);
        //兼容URL字符串
        UMMin umMin = new UMMin(url);
        //缩略图
        umMin.setThumb(new UMImage(context, thumbUrl));
        //标题
        umMin.setTitle(title);
        //描述
        umMin.setDescription(summary);
        //小程序页面路径
        umMin.setPath(pagePath);
        //原始ID
        umMin.setUserName(userName);
        //将小程序分享给哪个平台
        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Works like shareWebPage, but the panel lists only the three WEIXIN targets, and the
     * callbacks log through android.util.Log instead of LogUtils.
     */
    public static void shareWebPageWithoutQq(Context context, String url, String title, String description, Object o) {//thumb 缩略图 id或url
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        if (o instanceof String) {
            UMImage image = new UMImage(context, String.valueOf(o));//缩略图
            web.setThumb(image);
        } else if (o instanceof Integer) {
            UMImage image = new UMImage(context, Integer.parseInt(String.valueOf(o)));//缩略图
            web.setThumb(image);
        }
        new ShareAction((Activity) context)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("Umeng", "分享开始：" + platform.getName());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.e("Umeng", "分享完成：" + platform.getName());
                        ToastUtils.showShortToastText(context,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.e("Umeng", "分享错误：" + platform.getName());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.e("Umeng", "分享取消：" + platform.getName());
                    }
                })
                .open();
    }

    //判断是否安装第三方包
    public static boolean isAppInstalled(Context context, SHARE_MEDIA shareMedia) {
        // isInstall takes an Activity, hence the cast; the if/else that follows just returns the
        // same boolean.
        boolean isInstall = UMShareAPI.get(context).isInstall((Activity) context, shareMedia);
        if (isInstall) {
            return true;
        } else {
            return false;
        }
    }

}
