/*
 * Job completion node that cancels the wrapped Future when invoked, whatever Throwable, or null,
 * it receives.
 */
package unnamed;

import java.util.concurrent.Future;

import kotlin.Unit;

import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Future のキャンセルを行う {@link JobNode}.
 */
public final class FutureCancelNode extends JobNode {
    @NotNull
    public final Future<?> future;

    public FutureCancelNode(@NotNull Future<?> future) {
        super();
        this.future = future;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry casts its argument to Throwable and returns Unit, as a Kotlin function
        // must.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable th) {
        // false means a task already running is not interrupted.
        future.cancel(false);
    }
}
