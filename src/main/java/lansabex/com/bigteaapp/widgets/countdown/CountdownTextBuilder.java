/*
 * Collects styling through chained setters; build then creates a TextView that shows the remaining
 * time and ticks it down with a CountDownTimer tied to the view's window attachment. format turns
 * a millisecond count into styled text by walking the pattern, replacing each two-letter time
 * token with a zero-padded number and copying every other character. Each number gets either a
 * SegmentSpan that paints the segment background behind it or a plain colour span.
 */
package lansabex.com.bigteaapp.widgets.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a TextView counting down once a second in a pattern such as "剩余HH时mm分ss秒"
 * (dd days, HH hours, mm minutes, ss seconds; without dd the hours include the days).
 * Mode 0 puts the segment background behind each number and takes the text size in px;
 * mode 3 uses it as the whole background and takes the text size in sp.
 */
public class CountdownTextBuilder {
    private final int mode;
    private final Context context;
    private final long millis;
    private final String pattern;
    private final int segmentBg;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Null means the colour was not set, so the TextView or the surrounding text keeps its own
     * colour.
     */
    private Integer textColor, timeTextColor, suffixTextColor;
    private int textSize;
    /**
     * A colour resource id, not a colour value; 0 means none.
     */
    private int backgroundColorRes;

    private CountdownTextBuilder(int mode, Context context, long millis, String pattern, int segmentBg) {
        this.mode = mode;
        this.context = context;
        this.millis = millis;
        this.pattern = pattern;
        this.segmentBg = segmentBg;
    }

    public static CountdownTextBuilder create(int mode, Context context, long millisInFuture, String pattern, int segmentBg) {
        return new CountdownTextBuilder(mode, context, millisInFuture, pattern, segmentBg);
    }

    public CountdownTextBuilder setPadding(int l, int t, int r, int b) {
        paddingLeft = l;
        paddingTop = t;
        paddingRight = r;
        paddingBottom = b;
        return this;
    }

    public CountdownTextBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public CountdownTextBuilder setTimeTextColor(int color) {
        timeTextColor = color;
        return this;
    }

    public CountdownTextBuilder setSuffixTextColor(int color) {
        suffixTextColor = color;
        return this;
    }

    public CountdownTextBuilder setTextSize(int size) {
        textSize = size;
        return this;
    }

    public CountdownTextBuilder setBackgroundColor(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public TextView build() {
        final TextView textView = new TextView(context);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (textSize > 0) {
            // Any mode other than 3 uses px here, and elsewhere behaves as mode 0.
            textView.setTextSize(mode == 3 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (mode == 3 && segmentBg != 0) {
            textView.setBackgroundResource(segmentBg);
        }
        // Applied after the mode 3 background, so a colour set here replaces it.
        if (backgroundColorRes != 0) {
            textView.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
        }
        textView.setText(format(millis));
        // The timer runs while the view is in a window, so a discarded screen or list item lets go of it.
        final long end = SystemClock.elapsedRealtime() + millis;
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private CountDownTimer timer;

            @Override
            public void onViewAttachedToWindow(View v) {
                long left = end - SystemClock.elapsedRealtime();
                // If the deadline passed while the view was detached, no timer starts and the text
                // stays as last set.
                if (left > 0) {
                    timer = new CountDownTimer(left, 1000) {
                        @Override
                        public void onTick(long left) {
                            textView.setText(format(left));
                        }

                        @Override
                        public void onFinish() {
                            // Shows all zeros at the end, since the last tick may land above zero.
                            textView.setText(format(0));
                        }
                    }.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        return textView;
    }

    private CharSequence format(long left) {
        // Whole seconds, rounded down; a negative input is held at 0.
        long seconds = Math.max(0, left / 1000);
        boolean hasDays = pattern.contains("dd");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            // Reads two characters at each position; near the end of the pattern the token is
            // empty and falls through to the literal branch.
            String token = i + 2 <= pattern.length() ? pattern.substring(i, i + 2) : "";
            long value;
            if (token.equals("dd")) {
                value = seconds / 86400;
            } else if (token.equals("HH")) {
                // E.g. 90061 s shows dd 01, HH 01, mm 01 and ss 01; without dd, HH shows 25.
                value = hasDays ? seconds / 3600 % 24 : seconds / 3600;
            } else if (token.equals("mm")) {
                value = seconds / 60 % 60;
            } else if (token.equals("ss")) {
                value = seconds % 60;
            } else {
                // Any other character, including a lone d or H, is copied as it is and given the
                // suffix colour.
                int start = sb.length();
                sb.append(pattern.charAt(i++));
                if (suffixTextColor != null) {
                    sb.setSpan(new ForegroundColorSpan(suffixTextColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                continue;
            }
            int start = sb.length();
            // Pads to two digits, and values of 100 or more print in full. E.g. pattern
            // 剩余HH时mm分ss秒 at 3725000 ms gives 剩余01时02分05秒.
            sb.append(value < 10 ? "0" + value : String.valueOf(value));
            // Outside mode 3, when a segment background is set, SegmentSpan draws the number in
            // timeTextColor; otherwise only a colour span is added.
            if (mode != 3 && segmentBg != 0) {
                sb.setSpan(new SegmentSpan(context.getResources().getDrawable(segmentBg), timeTextColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (timeTextColor != null) {
                sb.setSpan(new ForegroundColorSpan(timeTextColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += 2;
        }
        return sb;
    }

    /**
     * Draws the segment background behind a number, with a little room on each side.
     */
    private static class SegmentSpan extends ReplacementSpan {
        private final Drawable background;
        private final Integer color;

        SegmentSpan(Drawable background, Integer color) {
            this.background = background;
            this.color = color;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Widens the number by half the text size, leaving a quarter of the text size spare on
            // each side; e.g. text size 40 and 44px of digits give 64.
            return (int) (paint.measureText(text, start, end) + paint.getTextSize() / 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int width = getSize(paint, text, start, end, null);
            // The background spans the line from top to bottom and is inset 2px at each side.
            background.setBounds((int) x + 2, top, (int) x + width - 2, bottom);
            background.draw(canvas);
            // The paint is shared with the rest of the line, so its colour is restored after
            // drawing.
            int old = paint.getColor();
            if (color != null) {
                paint.setColor(color);
            }
            canvas.drawText(text, start, end, x + paint.getTextSize() / 4, y, paint);
            paint.setColor(old);
        }
    }
}
