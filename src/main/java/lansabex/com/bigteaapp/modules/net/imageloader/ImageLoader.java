/*
 * Declares the image-loading operations the app calls, so callers depend on this contract while
 * GlideImageLoader supplies the behaviour; Options carries per-request settings for
 * loadWithOptions.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

public interface ImageLoader {
    void load(Context context, ImageView view, File file);

    void load(Context context, ImageView view, String url);

    void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder);

    void loadWithOptions(Context context, ImageView view, String url, Options options);

    /**
     * In GlideImageLoader, force true loads without animation, while false uses the plain URL load
     * with cross-fade.
     */
    void loadCached(Context context, ImageView view, String url, boolean force);

    void loadBitmap(Context context, String url, SimpleTarget target);

    void loadTarget(Context context, String url, ViewTarget target);

    void loadUserHeader(Context context, ImageView view, String url);

    void loadCircle(Context context, ImageView view, String url);

    /**
     * 图片加载自定义参数
     */
    class Options {
        /**
         * Zero in any field means unset; loadWithOptions applies a pair only when both of its
         * values are non-zero.
         */
        public int width;
        public int height;
        public int placeholderRes;
        public int errorRes;
    }
}
