/*
 * Defers a success callback: each run passes the update info captured at construction to
 * listener.onSuccess, so the instance can be queued and run later.
 */
package unnamed;

import jp.co.weltalin.android.forceupdate.ForceUpdate;
import jp.co.weltalin.android.forceupdate.ForceUpdateListener;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;

public class SuccessNotifier implements Runnable {

    public final ForceUpdateListener listener;
    public final UpdateInfo info;

    public SuccessNotifier(ForceUpdate forceUpdate, ForceUpdateListener listener, UpdateInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        listener.onSuccess(info);
    }
}
