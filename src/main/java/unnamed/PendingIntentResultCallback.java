/*
 * Bridges a FIDO service callback to a Task, settling the wrapped TaskCompletionSource from the
 * reported Status and PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentResultCallback extends zzs {
    public final TaskCompletionSource taskCompletionSource;

    public PendingIntentResultCallback(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void zza(Status status, PendingIntent pendingIntent) {
        // On a successful status the task completes with the PendingIntent wrapped in zzi;
        // otherwise it fails with an ApiException.
        TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.taskCompletionSource);
    }
}
