// Stand-in for Umeng share UMShareAPI (not served by any registry): no client is installed for sharing; sign-in answers a stand-in WeChat user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> user = new HashMap<>();
        user.put("uid", "wx-standin-uid");
        user.put("name", "微信茶友");
        user.put("gender", "男");
        user.put("iconurl", "");
        listener.onComplete(platform, 2, user);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
