package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task with the boolean result, or fails it with an ApiException for an error status.
 */
public final class TaskResultCallback extends zze {

    public final TaskCompletionSource completion;

    public TaskResultCallback(TaskCompletionSource completion) {
        this.completion = completion;
    }

    @Override
    public void zza(boolean isResultAvailable) {
        // setResult throws if the task is already complete.
        completion.setResult(Boolean.valueOf(isResultAvailable));
    }

    @Override
    public void zza(Status status) {
        // trySetException does nothing once the task is complete, so a late error status is
        // dropped.
        completion.trySetException(new ApiException(status));
    }
}
