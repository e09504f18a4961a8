// Stand-in for Umeng share UMMin (not served by any registry): written from this app's calls.
package com.umeng.socialize.media;

public class UMMin {
    String url, title, description, path, userName;
    UMImage thumb;

    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
