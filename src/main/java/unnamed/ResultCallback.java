/*
 * Bridges a FIDO service reply to a task: the status and pending intent received are handed to
 * TaskUtil, which sets either a result or an API exception on the wrapped completion source.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzm;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultCallback extends zzm
{
    public final TaskCompletionSource completionSource;

    public ResultCallback(TaskCompletionSource completionSource)
    {
        this.completionSource = completionSource;
    }

    @Override
    public final void zza(Status status, PendingIntent pendingIntent)
    {
        TaskUtil.setResultOrApiException(status, pendingIntent, completionSource);
    }
}
