package lansabex.com.bigteaapp.utils;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * Minimum interval between two clicks in milliseconds, the default is 1 second
     */
    private int intervalMillis = 1000;
    private long lastClickTime;

    public ThrottledClickListener() {
        intervalMillis = 1000;
        lastClickTime = 0;
    }

    /**
     *
     * @param intervalMillis minimum interval between two clicks in milliseconds
     */
    public ThrottledClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        long nowTimeMillis = calendar.getTimeInMillis();
        // Strict greater-than: with 1000 ms, a click exactly 1000 ms later is dropped. Only
        // accepted clicks move lastClickTime, so rapid taps don't extend the window. The first
        // click always passes.
        if (nowTimeMillis - lastClickTime > intervalMillis) {
            lastClickTime = nowTimeMillis;
            onSingleClick(view);
        }
    }

    /**
     * 单击回调
     */
    public abstract void onSingleClick(View view);
}
