/*
 * Centres the text together with its left or right compound drawable, treating the pair as one
 * block. Before the normal TextView drawing, it measures text width plus drawable width plus
 * drawable padding and shifts the canvas so the block sits in the middle.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Compound drawables come in left, top, right, bottom order, so index 0 is the left one
        // and index 2 the right one.
        if (drawables != null && drawables.length > 0) {
            //取出左侧显示的图片
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = leftDrawable.getIntrinsicWidth();
                // With text 100px, drawable 20px and padding 10px, the block is 130px; in a
                // 200px-wide view the canvas shifts by (200 - 130) / 2 = 35.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
                // Left gravity makes the block start at x = 0, so the translation alone decides
                // where it lands.
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

            //取出右侧显示的图片
            Drawable rightDrawable = drawables[2];
            if (rightDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = rightDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Right padding of width minus block width ends the block at x = block width; in
                // the 200px example that is 70px of padding, so the block spans 0 to 130, and the
                // 35px shift below moves it to 35 to 165.
                setPadding(0 , 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        }
        super.onDraw(canvas);
    }

}
