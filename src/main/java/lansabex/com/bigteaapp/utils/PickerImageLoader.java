/*
 * Image-picker loader that displays local files through Glide.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads local pictures for the image picker through Glide.
 */
public class PickerImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Decodes at the requested width and height and centre-crops, so a thumbnail fills its
        // view without loading the full-size image.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
