/*
 * Completes a TaskCompletionSource when the zzs callback fires. The PendingIntent is wrapped in a
 * zzi before it goes with the status to TaskUtil.setResultOrApiException, so a successful task
 * carries that wrapper and not the raw intent.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusIntentResultCallback extends zzs {
    public final TaskCompletionSource taskSource;

    public StatusIntentResultCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zza(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.taskSource);
    }
}
