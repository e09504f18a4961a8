// Stand-in for QBadgeView (not served by any registry): written from this app's calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View {
    private int number;
    private int backgroundColor = Color.RED;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private boolean exact;
    private Drawable badgeBackground;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
    }

    /** bindTarget: the target is put in a frame of its own size with this badge over it. */
    public QBadgeView bindTarget(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            if (parent instanceof RelativeLayout) {
                // Keeps the sibling rules that name the target working.
                container.setId(target.getId());
            }
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, lp);
        }
        return this;
    }

    /** setBadgeNumber: 0 hides the badge, a negative number shows a dot. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    private String getBadgeText() {
        if (number <= 0) {
            return number == 0 ? null : "";
        }
        return exact || number <= 99 ? String.valueOf(number) : "99+";
    }

    /** setBadgeBackgroundColor */
    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    /** setBadgeTextColor */
    public QBadgeView setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    /** setBadgeGravity */
    public QBadgeView setBadgeGravity(int badgeGravity) {
        // Any gravity is taken here and passed to Gravity.apply, while QBadgeView throws for
        // gravities outside its supported corner and edge combinations.
        gravity = badgeGravity;
        invalidate();
        return this;
    }

    /** setBadgeTextSize */
    public QBadgeView setBadgeTextSize(float size, boolean isSp) {
        textPaint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    /** setGravityOffset */
    public QBadgeView setGravityOffset(float x, float y, boolean isDp) {
        offsetX = isDp ? dp(x) : x;
        offsetY = isDp ? dp(y) : y;
        invalidate();
        return this;
    }

    /** setExactMode: false shows 99+ above 99. */
    public QBadgeView setExactMode(boolean isExact) {
        exact = isExact;
        invalidate();
        return this;
    }

    /** setBadgeBackground */
    public QBadgeView setBadgeBackground(Drawable drawable) {
        badgeBackground = drawable;
        invalidate();
        return this;
    }

    /** hide */
    public void hide(boolean animate) {
        // Ignores animate and only sets the number to 0, while QBadgeView plays its dismiss
        // animation before hiding when animate is true.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getBadgeText();
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int h = text.isEmpty() ? (int) dp(8) : (int) (textHeight + dp(2));
        int w = Math.max(h, (int) (textPaint.measureText(text) + dp(8)));
        Rect out = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(gravity, getLayoutDirection()), w, h,
                new Rect(0, 0, getWidth(), getHeight()), (int) offsetX, (int) offsetY, out);
        if (badgeBackground != null) {
            badgeBackground.setBounds(out);
            badgeBackground.draw(canvas);
        } else {
            bgPaint.setColor(backgroundColor);
            canvas.drawRoundRect(new RectF(out), h / 2f, h / 2f, bgPaint);
        }
        if (!text.isEmpty()) {
            canvas.drawText(text, out.exactCenterX(), out.exactCenterY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
