/*
 * Repeating timer on an Android Handler. tickRunnable calls the listener and then reposts itself
 * after intervalMs, so ticks continue until a caller removes it from handler.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

import android.os.Handler;

public class TimeCounter {
    public final int intervalMs;
    public final TimeListener listener;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construct this on a
     * thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTime();
            }
            handler.postDelayed(tickRunnable, intervalMs);
        }
    };

    public TimeCounter(TimeListener listener, int intervalMs) {
        // An interval of 0 or less becomes 10 seconds, which is 10000 ms.
        this.intervalMs = intervalMs <= 0 ? BeaconUtil.DEFAULT_INTERVAL_SEC * 1000 : intervalMs;
        this.listener = listener;
    }

    public interface TimeListener {
        void onTime();
    }
}
