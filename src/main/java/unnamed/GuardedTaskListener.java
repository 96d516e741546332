/*
 * Forwards a finished task to an OnCompleteListener by queuing a CompletionRunnable on the given
 * executor. zzc turns off forwarding by clearing the listener. Both paths use the private lock
 * object, so a clear and a completion check never interleave.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class GuardedTaskListener <TResult extends Object> implements TaskCompletionListener<TResult> {
    public final Object lock;
    public final Executor executor;
    /**
     * Set once in the constructor and set to null by zzc. It is never restored, so once cleared,
     * forwarding stays off.
     */
    @Nullable
    @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;

    public GuardedTaskListener(@NonNull final Executor executor, @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        super();
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    @Override
    public final void onComplete(@NonNull final Task<TResult> task) {
        // The lock guards only the null check. Once the listener has been cleared, each later
        // completion returns without touching the executor.
        synchronized(this.lock) {
            if(this.listener == null) {
                return;
            }
        }

        this.executor.execute(new CompletionRunnable(this, task));
    }

    @Override
    public final void zzc() {
        synchronized(this.lock) {
            this.listener = null;
        }
    }
}
