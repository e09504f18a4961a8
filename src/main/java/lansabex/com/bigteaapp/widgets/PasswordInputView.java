/*
 * Numeric password field drawn as six boxes: the length filter stops input at six digits, and
 * onDraw replaces the text with one filled dot per digit in the matching box.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 支付密码输入框: six boxes, a dot for each digit typed.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundDrawable(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#d2d2d2"));
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * super.onDraw is not called, so the digits themselves never appear; e.g. width 600 and height
     * 100 give boxes 100 wide and dots of radius 12.5 centred at x 50, 150 and so on.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float box = (float) width / LENGTH;
        // Inset by 1px so the 2px stroke is not cut off at the view's edges.
        canvas.drawRect(1, 1, width - 1, height - 1, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(box * i, 0, box * i, height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        float radius = Math.min(box, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(box * i + box / 2, height / 2f, radius, dotPaint);
        }
    }
}
