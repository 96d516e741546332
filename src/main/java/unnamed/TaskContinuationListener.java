/*
 * Completion listener that queues a ContinuationRunnable, built from this listener and the
 * finished task, on the stored executor. The executor, continuation and result source are set once
 * in the constructor, and this listener has no way to turn off forwarding.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskContinuationListener<TResult, TContinuationResult> implements TaskCompletionListener<TResult> {
    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // There is no lock or null check, so every onComplete call queues a new runnable.
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void zzc() {
        // Cancelling is not supported here: zzc always throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    public final  Executor executor;
    public final  Continuation<TResult, TContinuationResult> continuation;
    public final  ResultTask<TContinuationResult> resultSource;

    public TaskContinuationListener(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation, @NonNull ResultTask<TContinuationResult> resultSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultSource = resultSource;
    }
}
