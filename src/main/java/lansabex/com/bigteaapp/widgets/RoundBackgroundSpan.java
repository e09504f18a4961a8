/*
 * Text span that draws its characters in white on a rounded rectangle of a given colour. getSize
 * reports the text width plus one radius on each side and stores that value, and draw reuses it.
 * getSize must therefore run before draw for the same span.
 */
package lansabex.com.bigteaapp.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {
    public RoundBackgroundSpan(int backgroundColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
    }

    private int backgroundColor;
    private int radius;
    private int textWidth;

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // E.g. 40 px of text with radius 8 gives 40 + 16 = 56.
        textWidth = (int) (paint.measureText(charSequence,start,end) + (radius * 2));
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int color = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // The rectangle runs from the font's ascent to its descent around baseline y and extends 3
        // px past each edge. The text is drawn at x + radius so it sits inside the padded width.
        canvas.drawRoundRect(new RectF(x-3, y+paint.ascent()-3,
                x + textWidth+3, y + paint.descent()+3),
                radius,radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(charSequence, start, end, x+radius, y, paint);

    }
}
