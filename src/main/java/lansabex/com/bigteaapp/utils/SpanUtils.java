/*
 * Appends a piece of text to a TextView with one style applied over that whole piece, so repeated
 * calls build a mixed-style line segment by segment. Each method wraps the text in a new
 * SpannableString, sets a single span from index 0 to the text length and calls append, which
 * keeps earlier content and its spans in place.
 */
package lansabex.com.bigteaapp.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class SpanUtils {

    /**
     * 前景色
     *
     * @param textView
     * @param text
     * @param color
     */
    public static void appendForegroundColor(
            TextView textView,
            String text,
            int color
    ) {
        SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later right before or after this piece from
        // taking its color; most methods here use the same flag for the same reason.
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 背景色
     */
    public static void appendBackgroundColor(
            TextView textView,
            String text,
            int color
    ) {
        SpannableString spannable = new SpannableString(text);
        BackgroundColorSpan span = new BackgroundColorSpan(color);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 加粗
     */
    public static void appendBold(
            TextView textView,
            String text
    ) {
        SpannableString spannable = new SpannableString(text);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 大号字体
     */
    public static void appendLargeText(
            TextView textView,
            String text
    ) {
        // Text is drawn at 2.5 times the view's current text size.
        final float proportion = 2.5f;
        SpannableString spannable = new SpannableString(text);
        RelativeSizeSpan span = new RelativeSizeSpan(proportion);
        // Unlike most methods here, INCLUSIVE_EXCLUSIVE lets text inserted at the start of this
        // piece take the larger size, while text added after it does not.
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 指定字体族
     */
    public static void appendTypeface(
            TextView textView,
            String text,
            String typeface
    ) {
        SpannableString spannable = new SpannableString(text);
        // The family name is handed to TypefaceSpan as given, such as "monospace" or "serif".
        TypefaceSpan span = new TypefaceSpan(typeface);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 超链接
     */
    public static void appendLink(
            TextView textView,
            String text,
            String url
    ) {
        SpannableString spannable = new SpannableString(text);
        // The span opens the URL on click only when the TextView's movement method handles links,
        // which this method does not set.
        URLSpan span = new URLSpan(url);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 图片
     */
    public static void appendImage(
            TextView textView,
            String text,
            Drawable drawable
    ) {
        SpannableString spannable = new SpannableString(text);
        // A Drawable's default bounds are empty, so they are set to its intrinsic size here;
        // without them the ImageSpan would draw nothing visible.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image replaces the whole range of text on screen and sits on the text baseline,
        // while the characters themselves stay in the view's content.
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 下划线
     */
    public static void appendUnderline(
            TextView textView,
            String text
    ) {
        SpannableString spannable = new SpannableString(text);
        UnderlineSpan span = new UnderlineSpan();
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * 删除线
     */
    public static void appendStrikethrough(
            TextView textView,
            String text
    ) {
        SpannableString spannable = new SpannableString(text);
        StrikethroughSpan span = new StrikethroughSpan();
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * @see TextAppearanceSpan
     */
    public static void appendAppearance(
            TextView textView,
            String text,
            TextAppearanceSpan span
    ) {
        SpannableString spannable = new SpannableString(text);
        // The caller's span object is attached as passed, so the caller sets the size, color or
        // style it needs when building the TextAppearanceSpan.
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }
}
