/*
 * A RecyclerView that scrolls itself down by a fixed step every 3 seconds and pauses while the
 * user touches it. startPolling sets the running and started flags and posts PollRunnable. Each
 * run scrolls and then posts itself again, so the chain goes on until running is cleared or the
 * view is garbage collected. A press or drag stops polling, and a release or cancel restarts it if
 * polling was ever started. stopPolling leaves started true, so a later touch release restarts
 * polling.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lansabex.com.bigteaapp.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * The delay before the first scroll and also the delay between later scrolls.
     */
    private final static long POLL_INTERVAL_MS = 3000;

    private boolean running;
    private boolean started;
    PollRunnable pollTask;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollRunnable(context, this);
    }

    /**
     * Start scrolling recyclerView
     */
    public void startPolling() {
        // Removing the pending callback first keeps a single repost chain alive instead of
        // several.
        if (running) {
            stopPolling();
        }
        started = true;
        running = true;
        postDelayed(pollTask, POLL_INTERVAL_MS);
    }

    /**
     * Stop recyclerView
     */
    public void stopPolling() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE :
                if (running) {
                    stopPolling();  //滑动时，停止
                }
                break;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_OUTSIDE :
                if (started) {
                    startPolling(); //释放时，开启
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stopPolling();
                }
                break;
        }
        // The event is always passed on, so normal touch scrolling still works while polling is
        // paused.
        return super.onTouchEvent(e);
    }

    static class PollRunnable implements Runnable {
        private Context context;
        /**
         * Holds the view weakly, so once the view has been collected the run does nothing and
         * stops reposting.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(Context context, AutoPollRecyclerView view) {
            this.context = context;
            viewRef = new WeakReference<AutoPollRecyclerView>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // Checking both flags makes a run that fires after stopPolling do nothing and end the
            // chain.
            if (view != null && view.running && view.started) {
                // Scrolls 2 px horizontally and 136 dp vertically, converted to pixels, in one
                // smooth step.
                view.smoothScrollBy(2, DensityUtils.dp2px(context,136));
                // Reposts itself for the next step.
                view.postDelayed(view.pollTask, POLL_INTERVAL_MS);
            }
        }
    }
}
