/*
 * Prepares pictures: compressImageFile reads a photo's size, decodes it subsampled, turns it
 * upright from its EXIF tag and passes it to saveBitmapToCache, which shrinks the JPEG toward 300
 * KB, writes it to a cache folder on external storage and recycles the bitmap. Other helpers save
 * a bitmap to a public folder and ask the media scanner to index it, download a bitmap over HTTP
 * and snapshot a view through its drawing cache. I/O errors are caught and printed, so callers get
 * a file, null or false rather than an IOException.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    //对图片进行压缩
    public static File compressImageFile(String path) {
        //gif格式图片不处理
        if (getFileExtension(path).endsWith("gif")) {
            return new File(path);
        }
        //只获取图片宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; clearing the flag lets the second decode return a real bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;

        int size;
        // The factor is the truncated ratio to the limit, e.g. width 3000 gives 3000/1080 = 2.77 →
        // 2. A square image (w == h) is limited by its width.
        if (w >= h && w > 1080) {
            size = (int) (opts.outWidth / 1080f);
        } else if (w < h && h > 1920) {
            size = (int) (opts.outHeight / 1920f);
        } else {
            // An image up to 1080 wide (landscape or square) or up to 1920 tall (portrait) decodes
            // at full size, e.g. 1080 x 1920 keeps factor 1.
            size = 1;
        }
        opts.inSampleSize = size > 0 ? size : 1;
        //存入缓存,最后一个参数是文件类型
        return saveBitmapToCache(rotateByExif(path, BitmapFactory.decodeFile(path, opts)), getFileExtension(path));
    }

    //判断图片旋转角度，然后矫正
    public static Bitmap rotateByExif(String filePath, Bitmap bitmap) {
        try {
            // A missing orientation tag counts as normal, and an IOException returns the input
            // bitmap unchanged.
            ExifInterface exif = new ExifInterface(filePath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("degree========ori====", "" + ori);
            int degree;
            // Only the three plain rotations are mapped; mirrored or transposed values fall to 0
            // and are left as decoded.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
            Log.e("degree============", "" + degree);

            if (degree != 0) {
                Log.e("degree============", "degree != 0");
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // Returns a new bitmap without recycling the input, e.g. a 4000 x 3000 bitmap
                // tagged ROTATE_90 comes back 3000 x 4000.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String getFileExtension(String path) {
        // For "/a/IMG.JPG" this gives "jpg"; with no dot lastIndexOf is -1, so the whole path
        // comes back lowercased.
        return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
    }

    //存入缓存
    public static File saveBitmapToCache(Bitmap bitmap, String type) {
        //进行质量压缩，把压缩后的数据存放到bout中
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bout);
        int options = 90;
        //图片大于300KB时逐步降低质量
        while (bout.toByteArray().length / 1024 > 300 && options >= 0) {
            bout.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bout);
            options -= 10;
        }

        //判断目录是否存在
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/lansabex.com.bigteaapp/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //以当前时间保存,type为图片类型
        File file = new File(dir.getPath(), System.currentTimeMillis() + "." + type);
        // Write errors are only printed and the File is returned anyway, so it may name a missing
        // or partial file.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bout.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled here, so callers must not draw or reuse it afterwards.
        recycleBitmaps(bitmap);
        return file;
    }

    //回收Bitmap
    public static void recycleBitmaps(Bitmap... bitmaps) {
        // Null arrays and null or already recycled entries are skipped, so recycling the same
        // bitmap twice is harmless.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bmp : bitmaps) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    //保存到相册
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        // Saves into a "tea" folder at the external storage root; mkdir creates only that last
        // level.
        String SAVE_IMAGE_DIR_NAME = "tea";
        // 保存图片的根目录 SD卡根目录
        //采用public 公有的方式 存放文件 APP卸载时不会删除文件集
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + SAVE_IMAGE_DIR_NAME;
        // 存放图片的目录
        File fileDir = new File(savePath);
        if (!fileDir.exists()) {
            // 自动在根目录上创建一个 目录
            fileDir.mkdir();
        }
        //根据当前时间命名文件名称
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, filename);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // jpg类型图片 压缩比例是60 图片质量为60

            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //保存到相册（扫描媒体库）
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    localUri);
            // The scan broadcast is sent whether or not compress succeeded; the toast and the
            // return value then follow isSuccess.
            context.sendBroadcast(localIntent);
            if (isSuccess) {
                ToastUtils.showShortToastText(context,"图片已保存到"+savePath);
            } else {
                ToastUtils.showShortToastText(context,"保存失败,请重新操作!");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    //下载并返回图片
    public static Bitmap downloadBitmap(String imageUrl) {
        // Returns null when the connection or read fails, when decoding runs out of memory or when
        // the data is not an image. The call blocks, and on the main thread Android throws
        // NetworkOnMainThreadException, which is not caught here.
        Bitmap bitmap = null;
        Log.v("imageUri","getbitmap:"+imageUrl);
        HttpURLConnection conn = null;
        InputStream is = null;
        try {

            URL myFileurl = new URL(imageUrl);
            conn = (HttpURLConnection) myFileurl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    //view转换成图片
    public static Bitmap getViewBitmap(Activity context,View view) {
        // The result is the view's own drawing-cache bitmap, not a copy, and the cache stays
        // enabled after the call.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();


    }
}
