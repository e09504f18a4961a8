/*
 * Shows one banner page. Each updateUI call downloads the picture for a URL on a new background
 * thread and posts the decoded bitmap back to the image view's thread. currentUrl ties each result
 * to the latest request, so only the newest URL may set the image.
 */
package lansabex.com.bigteaapp.modules.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;

import com.bigkoo.convenientbanner.holder.Holder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description: 网络图片加载
 */
public class NetworkImageHolderView extends Holder<String> {
    private ImageView imageView;
    private Context context;
    private String currentUrl;
    public NetworkImageHolderView(View itemView,Context c) {
        super(itemView);
        context=c;
    }
    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.ivPost);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(String url) {
        // Written before the thread starts. A download that finishes after the holder has moved on
        // to another URL fails the equals check below and is dropped.
        currentUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //耗时操作在子线程中
                final Bitmap bitmap = downloadBitmap(url);
                //在主线程执行图片加载
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap, from a failed request or from data that cannot be
                        // decoded, leaves the previous image in place.
                        if (bitmap != null && url.equals(currentUrl)) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null on an IOException, including a malformed URL, or when the stream cannot be
     * decoded. The stream is closed in the inner finally, and the connection is disconnected in
     * the outer one.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL imageUrl = new URL(url);
            connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
