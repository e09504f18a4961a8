/*
 * ImageSpan that draws its drawable centred on the text line rather than sitting on the baseline.
 */
package lansabex.com.bigteaapp.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 标题前的推荐图标, centred on the text line.
 */
public class RecommendIconSpan extends ImageSpan {

    public RecommendIconSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so (descent + ascent) / 2 is the text centre;
        // with ascent -30, descent 8 and a 20px icon, the icon's top lands at y - 21.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        // restore undoes the translate so later text draws at its own position.
        canvas.restore();
    }
}
