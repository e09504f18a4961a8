/*
 * Hands out one lazily created GlideImageLoader shared by all callers.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

/**
 * 图片加载器
 */
public class ImageLoaderProvider {

    private ImageLoaderProvider() {
    }

    private static ImageLoader instance;//由GlideImageLoader实现

    public static ImageLoader get() {
        if (instance == null) {
            synchronized (ImageLoaderProvider.class) {
                // Checking again inside the lock stops a thread that waited on it from building a
                // second instance.
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
}
