// Stand-in for RongCloud IMKit 2.x UIConversation (not served by any registry): written from this app's calls.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.UserInfo;

public class UIConversation {
    String targetId;
    String title;
    Uri iconUrl;
    String extra;

    /**
     * Nothing sets targetId here, so this returns null; IMKit returns the conversation's target
     * id.
     */
    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void updateConversation(UserInfo userInfo) {
        title = userInfo.getName();
        iconUrl = userInfo.getPortraitUri();
    }
}
