/*
 * Lays out its first two children as full-size pages, one above the other, offset by a shared
 * fraction that runs from 0 (first page shown) to 1 (second page shown). onInterceptTouchEvent
 * takes a vertical drag only when the visible page can't scroll any further that way. onTouchEvent
 * then moves the fraction with the finger, and on release moveTo settles it to open or closed,
 * animated or at once. Every change to fraction is followed by requestLayout, so onLayout is where
 * the pages actually move.
 */
package lansabex.com.bigteaapp.widgets.goodsdetail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically: pulling up at the bottom of the first opens the second (details),
 * pulling down at the top of the second closes it.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum SlideStatus {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(SlideStatus status);
    }

    /**
     * The distance a finger must move before a drag is taken from the children, read once from the
     * platform's scaled configuration.
     */
    private final int touchSlop;
    private SlideStatus status = SlideStatus.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * How far the second page has come up, in page heights: 0 when closed, 1 when open, and in
     * between while dragging or animating. onLayout reads it.
     */
    private float fraction;
    private float downY;
    /**
     * The fraction at ACTION_DOWN, so a drag that starts mid-animation continues from where the
     * pages stood.
     */
    private float downFraction;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void setOpen(boolean smooth) {
        moveTo(SlideStatus.OPEN, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered whatever the spec mode, and gives each child exactly that
        // size, so every page is as tall as the layout.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i page heights down, shifted up by fraction. With height 1000 and
            // fraction 0.3, the first page's top is -300 and the second's is 700.
            int top = (int) ((i - fraction) * height);
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to slide to, and getChildAt(1) below would
        // return null.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                if (animator != null && animator.isRunning()) {
                    // Ending the animation jumps fraction to its end value before it is saved as
                    // downFraction.
                    animator.end();
                }
                downFraction = fraction;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (status == SlideStatus.CLOSE) {
                    // When closed, an upward drag past the slop is taken only once the first page
                    // can't scroll further down, so its own content scrolls first.
                    return dy < -touchSlop && !canScroll(getChildAt(0), 1);
                }
                // When open, a downward drag is taken only once the second page is at its top.
                return dy > touchSlop && !canScroll(getChildAt(1), -1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward drag (negative dy) raises fraction by the distance over the height,
                // clamped to 0..1. From 0, a 250 px upward drag on a 1000 px layout gives 0.25.
                fraction = Math.max(0, Math.min(1, downFraction - dy / getHeight()));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past a sixth of the height switches by drag direction, and a shorter
                // one returns to the current status. On a 1200 px layout the threshold is 200 px.
                boolean far = Math.abs(dy) > getHeight() / 6f;
                SlideStatus target = far ? (dy < 0 ? SlideStatus.OPEN : SlideStatus.CLOSE) : status;
                moveTo(target, true);
                return true;
        }
        return false;
    }

    private void moveTo(SlideStatus target, boolean smooth) {
        float end = target == SlideStatus.OPEN ? 1 : 0;
        if (animator != null) {
            // The running animator is cancelled first so it stops writing fraction.
            animator.cancel();
        }
        if (smooth) {
            // Starts from the current fraction, so after a partial drag the 300 ms covers only the
            // rest of the way.
            animator = ValueAnimator.ofFloat(fraction, end);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            animator.start();
        } else {
            fraction = end;
            requestLayout();
        }
        // status and the listener change as soon as the move begins, not when the animation ends.
        if (target != status) {
            status = target;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    /**
     * True if the view or any visible descendant, searched depth first, can scroll in the
     * direction (1 down, -1 up).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
