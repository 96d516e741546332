/*
 * Polls the callback's DCWrap on its own thread, passing each event code and value to stateChanged
 * until a terminating code arrives or thread is cleared.
 */
package jp.co.weltalin.android.yjvoice;

import android.util.Log;

public class DataClientMonitor implements Runnable {

    public DataClientCallback callback = null;
    public volatile Thread thread = null;
    public int eventCount = 0;

    public DataClientMonitor(DataClientCallback dc) {
        this.callback = dc;
    }

    public final boolean isRunning() {
        return this.thread != null;
    }

    @Override
    public final void run() {
        DCWrap wrap = this.callback.getDataClientWrapper();

        this.eventCount = 0;

        // The thread must be set before run starts; clearing it from any thread stops polling.
        while (this.thread != null) {
            // 状態値を取得
            int messName = wrap.k();

            // 状態値に対応するメッセージを取得
            int mess = wrap.m();

            // 終了を示す状態値なら監視を終了
            if (messName != -1) {
                // Codes 3, 13, 14 and 17 clear thread, so the event is still delivered and then
                // the loop ends.
                switch (messName) {
                    case 3:
                    case 13:
                    case 14:
                    case 17:
                        this.thread = null;
                        break;
                    default:
                }
                this.callback.stateChanged(messName, mess);
                eventCount++;
            } else {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and does not end the loop.
                    Log.e("YJVOICE:Monitor:", e.toString());
                }
            }
        }
    }
}
