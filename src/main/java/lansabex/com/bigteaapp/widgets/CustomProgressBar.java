/*
 * Draws a pill-shaped bar whose filled part grows as animateProgress steps progress from 0 to a
 * target, with a label giving the share still left. The setters only store values; colour, maximum
 * and description appear on the next draw, such as the next animation frame.
 */
package lansabex.com.bigteaapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar with the label "desc + percent left" drawn over it; progress moves by animation.
 */
public class CustomProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxProgress = 100;
    private int progress;
    private int progressColor = Color.RED;
    private String progressDesc = "";
    private OnAnimationEndListener onAnimationEndListener;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        onAnimationEndListener = listener;
    }

    public void animateProgress(int target, int duration) {
        // Always starts from 0, not from the current progress, so a second call replays the fill
        // from empty.
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(progressColor);
        // The track is the same colour at low alpha; the fill below is drawn opaque over it in the
        // same rectangle, with corner radii of half the height for round ends.
        paint.setAlpha(60);
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setAlpha(255);
        // Progress above the maximum is held at full width; e.g. width 300, max 100 and progress
        // 40 give a fill 120 wide.
        rect.right = getWidth() * Math.min(progress, maxProgress) / (float) maxProgress;
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.6f);
        // Integer arithmetic on the remaining amount: with max 200 and progress 50 the label is
        // desc + 150*100/200, that is "75%", and it never drops below 0%.
        String text = progressDesc + Math.max(0, maxProgress - progress) * 100 / maxProgress + "%";
        // Centres the text horizontally, and vertically by moving the baseline up by half of
        // descent plus ascent.
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
