/*
 * Accepts an edit only when the resulting text is a valid amount.
 */
package lansabex.com.bigteaapp.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: digits and one dot, at most two decimals, no leading dot.
 */
public class MoneyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, so the check sees the whole value
        // rather than only the typed part.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("\\d+(\\.\\d{0,2})?")) {
            return null;
        }
        // Rejects the edit by returning the replaced range unchanged: typing 5 after 12.34 gives
        // 12.345, which fails, so nothing is inserted.
        return dest.subSequence(dstart, dend);
    }
}
