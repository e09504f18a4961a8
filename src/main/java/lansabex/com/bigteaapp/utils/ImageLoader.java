/*
 * Static image-loading helpers that pass URLs, files and avatars to the loader returned by
 * ImageLoaderProvider.get(), reordering the arguments to (context, view, source). Resource ids are
 * the exception and go straight to Glide.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lansabex.com.bigteaapp.modules.net.imageloader.ImageLoaderProvider;

import java.io.File;

/**
 * Static shortcuts over ImageLoaderProvider.get(), argument order (context, source, view).
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoaderProvider.get().load(context, view, url);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        ImageLoaderProvider.get().loadWithPlaceholder(context, view, url, placeholder);
    }

    public static void loadImage(Context context, int resId, ImageView view) {
        // This overload bypasses ImageLoaderProvider, so changing the provider does not affect
        // drawable resources.
        Glide.with(context).load(resId).into(view);
    }

    public static void loadImage(Context context, File file, ImageView view) {
        ImageLoaderProvider.get().load(context, view, file);
    }

    /**
     * 用户头像, with the default header as placeholder.
     */
    public static void loadHeaderImage(Context context, String url, ImageView view) {
        ImageLoaderProvider.get().loadUserHeader(context, view, url);
    }
}
