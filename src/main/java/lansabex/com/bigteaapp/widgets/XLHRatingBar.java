/*
 * Row of five ImageViews using the platform's star drawables; tapping a star lights it and all
 * stars before it, then reports the count to the listener.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星级评分: five stars, tapping the n-th selects n.
 */
public class XLHRatingBar extends LinearLayout {
    private static final int COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            // Captured per star: the first star reports 1, the fifth reports 5.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star);
        }
        // Starts with every star off.
        setCountSelected(0);
    }

    /**
     * Lights the stars whose index is below count: 0 turns all off and 5 or more lights all.
     * Unlike a tap, it does not call the listener.
     */
    public void setCountSelected(int count) {
        for (int i = 0; i < COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int count);
    }
}
