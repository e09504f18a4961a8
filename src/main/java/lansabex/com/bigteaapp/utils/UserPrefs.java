/*
 * Read-only accessors for the private "user" SharedPreferences file, each returning one string
 * value by key. Nothing here writes the file; a missing key yields the default given in the call,
 * which is an empty string for all but the two policy URLs.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;

public class UserPrefs {
    public static String getUid(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", "");
    }

    public static String getUserName(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("name", "");
    }

    public static String getGender(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("gender", "");
    }

    public static String getIconUrl(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("iconurl", "");
    }

    public static String getHasDealPwd(Context c) {
        // Flag-like values such as this one are stored as strings, so callers compare text, and an
        // unset flag reads as "".
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("has_deal_pwd", "");
    }

    public static String getGuideShowed(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("guide_showed", "");
    }

    public static String getPrivacyPolicyUrl(Context c) {
        // When the key is unset, a built-in page address is returned instead of an empty string.
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("privacy_policy", "https://www.teashop.example/app/mobile/privacy.html");
    }
    public static String getUserAgreementUrl(Context c) {
        // Reads the key "privacy_policy_USER", separate from the privacy policy key, with its own
        // built-in default.
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("privacy_policy_USER", "https://www.teashop.example/app/mobile/userAgreement.html");
    }
    public static String getAboutUs(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("about_us", "");
    }

    public static String getIntegralDesc(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("integral_desc", "");
    }

    public static String getInviteCodeRule(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("invite_code_rule", "");
    }
    public static String getIntegralDescriptionText(Context c) {
        // Reads the same "integral_desc" key as getIntegralDesc, so both always return the same
        // value.
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("integral_desc", "");
    }
    public static String getPlantActivity(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("plant_activity", "");
    }
    public static String getMiniDefaultUrl(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("mini_default_url", "");
    }
    public static String getDisGroupRule(Context c) {
        return c.getSharedPreferences("user", Context.MODE_PRIVATE).getString("dis_group_rule", "");
    }
}
