// Stand-in for Umeng share UMWeb (not served by any registry): written from this app's calls.
package com.umeng.socialize.media;

public class UMWeb {
    String url, title, description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
