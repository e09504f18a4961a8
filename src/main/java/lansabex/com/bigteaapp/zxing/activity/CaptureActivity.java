/*
 * On create, it decodes the image file named by the system property, shows it in the preview, and
 * when a code is found returns its text and finishes. decode is static and works on any bitmap: it
 * copies the ARGB pixels into a luminance source, binarizes them with HybridBinarizer and runs the
 * multi-format reader. It returns null when no code is found.
 */
package lansabex.com.bigteaapp.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import lansabex.com.bigteaapp.R;

/**
 * 扫码：识别出的文字放在extra "result"里返回。没有相机，画面取自系统属性capture.image指向的图片。
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        String path = System.getProperty("capture.image");
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        // No property, or a file that doesn't decode to a bitmap, leaves the screen open with an
        // empty preview and no result set.
        if (frame == null) {
            return;
        }
        ((ImageView) findViewById(R.id.capture_preview)).setImageBitmap(frame);
        String text = decode(frame);
        // 识别不出时留在扫码页，返回键退出
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("result", text);
            // 调用方只在resultCode为0时读取结果
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so memory grows as width times height.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for a more thorough search, and the character set tells the
        // reader how to turn the code's bytes into text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
