package jp.co.weltalin.android.yjvoice;

import android.util.Log;

/**
 * Polls every 10 ms while thread is the thread running this loop. Codes other than -1 and 0 to 4
 * are read but never delivered.
 */
public class UserDicMonitor implements Runnable {

    public UserDicCallback callback = null;
    public volatile Thread thread = null;

    public UserDicMonitor(UserDicCallback ud) {
        this.callback = ud;
    }

    @Override
    public void run() {
        UDWrap wrap = this.callback.getUserDicWrapper();

        while (this.thread == Thread.currentThread()) {
            int eventCode = wrap.getState();
            int arg = wrap.getStateError();

            // -1 (no event) and 4 wait before polling again
            if (eventCode != -1 && eventCode != 4) {
                switch (eventCode) {
                    case 0:
                        this.callback.stateChanged(eventCode, arg);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // Cleared before the callback, so the loop exits right after this final
                        // notification.
                        this.thread = null;
                        this.callback.stateChanged(eventCode, arg);
                        break;
                    default:
                }
            } else {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    Log.e("YJVOICE:UDMonitor:", e.toString());
                }
            }
        }
	}
}
