/*
 * Implements the image-loading contract on top of Glide. Each call becomes one Glide request,
 * built from the given Context and source and delivered into a view or a custom target. Requests
 * differ only in their cache, placeholder, animation and transform settings, and several URL
 * loaders share the user-header mipmap as both placeholder and error image. No state is held, so
 * one instance can serve every caller.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

import android.content.Context;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void load(Context context, ImageView target, File file) {
        // Local files are decoded with the memory cache left on and Glide's default disk caching.
        Glide.with(context)
                .load(file)
                .skipMemoryCache(false)
                .into(target);

    }

    @Override
    public void load(Context context, ImageView view, String url) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // and crossFade fades the new image in over whatever the view already showed.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(view);
    }

    @Override
    public void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        // The given resource appears only when loading fails, not while the load is running, and
        // dontAnimate shows the result without a fade.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder)
                .dontAnimate()
                .into(view);
    }

    @Override
    public void loadUserHeader(Context context, ImageView target, String url) {
        // Skipping the memory cache makes each call go to the disk cache or the network, so the
        // header is never served from an in-memory copy.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_user_header)
                .error(R.mipmap.icon_user_header)
                .into(target);
    }

    @Override
    public void loadTarget(Context context, String url, ViewTarget target) {
        // Uses the same settings as loadUserHeader, but the result goes to a caller-supplied
        // ViewTarget, which decides how to show it.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_user_header)
                .error(R.mipmap.icon_user_header)
                .into(target);
    }

    @Override
    public void loadBitmap(Context context, String url, SimpleTarget target) {
        // asBitmap makes the target receive a decoded Bitmap instead of a Drawable.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                .into(target);
    }

    @Override
    public void loadCached(Context context, ImageView view, String url, boolean flag) {
        // When the flag is true the image loads without animation; when it is false the call falls
        // back to load(context, view, url), which adds a cross-fade. Both paths use full disk
        // caching.
        if (flag) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(view);
        } else {
            load(context, view, url);
        }
    }

    @Override
    public void loadCircle(Context context, ImageView view, String url) {
        // Works like loadUserHeader, except that the decoded bitmap passes through
        // CircleTransformation before display; dontAnimate appears twice and has the same effect
        // as once.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.icon_user_header)
                .error(R.mipmap.icon_user_header)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new CircleTransformation(context)})
                .into(view);
    }


    @Override
    public void loadWithOptions(Context context, ImageView view, String url, final Options options) {
        // With null options no request is started and the view is left unchanged. Placeholder and
        // error are applied only when both are non-zero, and override only when width and height
        // are both non-zero, so width 200 with height 0 keeps Glide's own sizing. Disk caching is
        // ALL in every case.
        DrawableTypeRequest<String> glideRequest = Glide.with(context).load(url);
        if (options != null) {
            DrawableRequestBuilder bitchesRequest = glideRequest;
            if (options.placeholderRes != 0 & options.errorRes != 0) {
                bitchesRequest = glideRequest.placeholder(options.placeholderRes).error(options.errorRes);
            }
            if (options.width != 0 && options.height != 0) {
                bitchesRequest = glideRequest.override(options.width, options.height);
            }
            bitchesRequest.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        }
    }


}
