package lansabex.com.bigteaapp.utils;

import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * 字符串校验与格式化
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * 手机号: 11 digits starting with 13-19.
     */
    public static boolean isMobileNumber(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * 固定电话, e.g. 010-12345678 or 0571 8888888.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("0\\d{2,3}[- ]?\\d{7,8}");
    }

    /**
     * 6-20 characters, letters and digits only.
     */
    public static boolean isValidPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,20}");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 18-digit ID card number (last may be X) or the old 15-digit form.
     */
    public static boolean isIdCardNumber(String s) {
        return s != null && s.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    /**
     * Nicknames come URL-encoded from the server; null becomes "".
     */
    public static String formatNickname(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * 138****0000
     */
    public static String formatMobile(String s) {
        if (s == null || s.length() < 11) {
            return s;
        }
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    /**
     * Shows only the last four digits of a bank card.
     */
    public static String formatCardNumber(String s) {
        if (s == null || s.length() < 4) {
            return s;
        }
        return "**** **** **** " + s.substring(s.length() - 4);
    }
}
