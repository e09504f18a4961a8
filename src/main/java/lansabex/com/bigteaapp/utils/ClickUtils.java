package lansabex.com.bigteaapp.utils;

/**
 * 防止重复点击
 */
public final class ClickUtils {
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * True when called again within one second of the last accepted click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
