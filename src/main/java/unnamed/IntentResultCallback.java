/*
 * Completes a TaskCompletionSource when the zzm callback delivers a Status and a PendingIntent.
 * TaskUtil.setResultOrApiException makes the PendingIntent the task result on a successful status
 * and fails the task with an ApiException otherwise.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzm;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentResultCallback extends zzm {
    public final TaskCompletionSource taskSource;

    public IntentResultCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zza(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.taskSource);
    }
}
