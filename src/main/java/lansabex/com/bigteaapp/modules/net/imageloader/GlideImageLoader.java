package lansabex.com.bigteaapp.modules.net.imageloader;

import android.content.Context;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;

import com.bumptech.glide.f.b.j;
import com.bumptech.glide.f.b.n;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.l;

import java.io.File;

/**
 * Each method starts a new request from the given context; one shared instance is handed out by
 * ImageLoaderProvider.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Used by PhotoFragment when the extra marks the photo as a local file.
     */
    @Override
    public void load(Context context, ImageView target, File file) {
        l.c(context)
                .a(file)
                .a(false)
                .a(target);

    }

    @Override
    public void load(Context context, ImageView view, String url) {
        l.c(context)
                .a(url)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .e()
                .a(view);
    }

    @Override
    public void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        l.c(context)
                .a(url)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(placeholder)
                .g()
                .a(view);
    }

    @Override
    public void loadUserHeader(Context context, ImageView target, String url) {
        l.c(context)
                .a(url)
                .a(true)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .j(R.mipmap.icon_user_header)
                .d(R.mipmap.icon_user_header)
                .a(target);
    }

    /**
     * Same chain as loadUserHeader, but the result goes to target instead of an ImageView.
     */
    @Override
    public void loadTarget(Context context, String url, n target) {
        l.c(context)
                .a(url)
                .a(true)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .j(R.mipmap.icon_user_header)
                .d(R.mipmap.icon_user_header)
                .b(target);
    }

    @Override
    public void loadBitmap(Context context, String url, j target) {
        l.c(context)
                .a(url)
                .j()
                .a(com.bumptech.glide.load.b.c_2.ALL)
                 .g()
                .b(target);
    }

    @Override
    public void loadCached(Context context, ImageView view, String url, boolean flag) {
        // When flag is false this is exactly load(context, view, url).
        if (flag) {
            l.c(context)
                    .a(url)
                    .a(com.bumptech.glide.load.b.c_2.ALL)
                    .g()
                    .a(view);
        } else {
            load(context, view, url);
        }
    }

    @Override
    public void loadCircle(Context context, ImageView view, String url) {
        // The transformation is built with the same context that starts the request.
        l.c(context)
                .a(url)
                .a(true)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .g()
                .j(R.mipmap.icon_user_header)
                .d(R.mipmap.icon_user_header)
                .g()
                .a(new com.bumptech.glide.load.resource.bitmap.e[]{new CircleTransformation(context)})
                .a(view);
    }


    @Override
    public void loadWithOptions(Context context, ImageView view, String url, final Options options) {
        g_2<String> glideRequest = l.c(context).a(url);
        // With null options nothing is loaded into the view at all.
        if (options != null) {
            f_2 bitchesRequest = null;
            // Placeholder and error resources are applied only as a pair, when both are non-zero.
            if (options.placeholderRes != 0 & options.errorRes != 0) {
                bitchesRequest = glideRequest.j(options.placeholderRes).d(options.errorRes);
            }
            // Each branch starts again from glideRequest, so the request used below comes from the
            // last branch that ran.
            if (options.width != 0 && options.height != 0) {
                bitchesRequest = glideRequest.e(options.width, options.height);
            }
            bitchesRequest.a(com.bumptech.glide.load.b.c_2.ALL)
                    .a(view);
        }
    }


}
