/*
 * On a worker thread, passes result to manager.a.onSuccess. The returned PendingResult is posted
 * to handler h as message 0, or a RuntimeException as message 1.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResultRunnable implements Runnable {
    public final zada manager;
    public final Result result;

    public PendingResultRunnable(zada manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    @WorkerThread
    public final void run() {
        try {
            // Set to true only around onSuccess and reset in finally, so it is false again even
            // after an exception.
            BasePendingResult.n.set(Boolean.TRUE);
            PendingResult pendingResult = Preconditions.checkNotNull(this.manager.a).onSuccess(this.result);
            this.manager.h.sendMessage(this.manager.h.obtainMessage(0, pendingResult));
        } catch (RuntimeException e) {
            this.manager.h.sendMessage(this.manager.h.obtainMessage(1, e));
        } finally {
            BasePendingResult.n.set(Boolean.FALSE);
            // Runs whether onSuccess returned or threw: the result goes to zada.e, and zap is
            // called with the manager if g.get() returns a client.
            zada.e(this.result);
            GoogleApiClient googleApiClient = (GoogleApiClient) this.manager.g.get();
            if (googleApiClient != null) {
                googleApiClient.zap(this.manager);
            }
        }
    }
}
