/*
 * Builds a price label "￥" + price in which the symbol, the integer part and the decimals each get
 * their own text size and share one colour. formatPrice produces the two-decimal, dot-separated
 * form that the label splits on.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wuhenzhizao.sku.utils.ScreenUtils;

import java.util.Locale;

public class PriceFormatter {

    public static SpannableString createPriceSpannable(Context context, String price) {
        // Uses size 10 for the symbol, 14 for the integer part and 10 for the decimals, all passed
        // to ScreenUtils.dp2PxInt, with one fixed colour.
        return createSpannableWithSizes(context, price, 10, 14, 10, Color.parseColor("#ffdf443b"));
    }

    public static SpannableString createSpannableWithSizes(
            Context context, String price,
            float prefixSize, float integerSize, float decimalSize, int color) {

        String priceText = "￥" + price;
        SpannableString spannableString = new SpannableString(priceText);

        // Without a dot the whole text comes back unstyled, so "12" shows at the default size.
        if (!priceText.contains(".")) {
            return spannableString;
        }

        // Uses the first dot. For "12.50" the text is "￥12.50" and the dot is at 3, so the spans
        // cover 0-1, 1-3 ("12") and 4-6 ("50"); the dot itself has no span and keeps the default
        // size and colour.
        int dotIndex = priceText.indexOf(".");

        // ￥ 符号样式
        spannableString.setSpan(new ClickableSpan() {
            // ClickableSpan is used here for its updateDrawState hook: onClick does nothing and
            // the underline is turned off.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
                ds.setTextSize(ScreenUtils.dp2PxInt(context, prefixSize));
            }

            @Override
            public void onClick(@NonNull View widget) {}
        }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 整数部分样式
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
                ds.setTextSize(ScreenUtils.dp2PxInt(context, integerSize));
            }

            @Override
            public void onClick(@NonNull View widget) {}
        }, 1, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 小数部分样式
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
                ds.setTextSize(ScreenUtils.dp2PxInt(context, decimalSize));
            }

            @Override
            public void onClick(@NonNull View widget) {}
        }, dotIndex + 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static String formatPrice(double price) {
        // Locale.CHINA gives a dot separator, so 3.456 becomes "3.46", which matches the dot check
        // above.
        return String.format(Locale.CHINA, "%.2f", price);
    }
}
