/*
 * Detects the soft keyboard opening and closing by checking the window's visible height on every
 * global layout of an activity's decor view. attach creates an instance, whose constructor
 * registers the layout listener, and then sets the callback. A height drop of more than 200 pixels
 * is reported as shown and a rise of more than 200 as hidden, each with the size of the change.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private View decorView;
    private OnSoftKeyBoardChangeListener listener;
    /**
     * Zero means no height recorded yet; the first layout pass only stores this baseline.
     */
    int lastVisibleHeight;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect rect = new Rect();


                SoftKeyBoardListener.this.decorView.getWindowVisibleDisplayFrame(rect);

                //获取可视部分的高度
                int height = rect.height();
                System.out.println(height + "");


                //首次记录高度
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = height;
                    return;
                }
                //高度未变化
                if (lastVisibleHeight == height) {
                    return;
                }

                // Example: baseline 1920, the keyboard opens and the visible height becomes 1100,
                // so onKeyboardShown(820) fires and 1100 becomes the new baseline. Changes of 200
                // or less leave the baseline as it was.
                if (lastVisibleHeight - height > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown((lastVisibleHeight - height));
                    }
                    lastVisibleHeight = height;
                    return;

                }
                if (height - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden((height - lastVisibleHeight));
                    }
                    lastVisibleHeight = height;
                    return;
                }

            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);


        void onKeyboardHidden(int height);

    }


    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }
}
