/*
 * When a pending result completes, this listener calls remove on its zaad tracker's a, passing
 * that same result.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingResultRemover implements PendingResult.StatusListener {
    public final BasePendingResult pendingResult;
    public final zaad tracker;

    public PendingResultRemover(zaad tracker, BasePendingResult basePendingResult) {
        this.tracker = tracker;
        this.pendingResult = basePendingResult;
    }

    @Override // com.google.android.gms.common.api.PendingResult.StatusListener
    public final void onComplete(Status status) {
        // The status is ignored, so removal happens on success and failure alike.
        this.tracker.a.remove(this.pendingResult);
    }
}
