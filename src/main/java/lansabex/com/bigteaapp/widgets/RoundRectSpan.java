/*
 * Draws its text span inside a stroked rounded rectangle, with both outline and text in the given
 * color. getSize reserves the text width plus 50 px. draw places the box from x+10 to x+30+width
 * and the text at x+20, then puts the paint color back.
 */
package lansabex.com.bigteaapp.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import lansabex.com.bigteaapp.utils.LogUtils;

public class RoundRectSpan extends ReplacementSpan {
    private int strokeColor;

    public RoundRectSpan(int ncolor){
        strokeColor=ncolor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Example: text measuring 100 px takes 150 px; the box spans x+10 to x+130, the text x+20
        // to x+120, leaving 10 px inside each side and 20 px after the box.
        return (int) paint.measureText(text, start, end)+50;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        LogUtils.log("bottom",bottom + "");
        LogUtils.log("top",top + "");

        LogUtils.log("x",""+x);
         int saveColor  = paint.getColor();

        int strokeWidth = (int) paint.measureText(text, start, end);


        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);

        // The box bottom is raised 8 px above the line bottom, and the corners use a 5 px radius.
        canvas.drawRoundRect(new RectF(x+10,top, strokeWidth+30+x,bottom-8 ), 5, 5, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end, x+20, y, paint);


        // Only the color is saved and restored, so text drawn after this span keeps its own color.
        paint.setColor(saveColor);

    }
}
