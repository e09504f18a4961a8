// Stand-in for Umeng share SHARE_MEDIA (not served by any registry): written from this app's calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE;

    public String getName() {
        return name().toLowerCase();
    }
}
