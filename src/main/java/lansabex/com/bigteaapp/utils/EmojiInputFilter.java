/*
 * InputFilter that removes emoji-like characters from each edit and shows a toast when it removed
 * any.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from input and tells the user once per rejected paste or keystroke.
 */
public class EmojiInputFilter implements InputFilter {
    private final Context context;

    public EmojiInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean removed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Surrogate halves make up characters outside the Basic Multilingual Plane, and
            // OTHER_SYMBOL covers symbol characters inside it.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                removed = true;
            } else {
                sb.append(c);
            }
        }
        // Returning null tells the text view to take the input unchanged.
        if (!removed) {
            return null;
        }
        ToastUtils.showShortToastText(context, "不支持输入表情");
        // The returned text replaces the whole source range, so the characters that were kept are
        // still inserted.
        return sb.toString();
    }
}
