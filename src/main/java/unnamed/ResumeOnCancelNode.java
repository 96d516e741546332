/*
 * Coroutine job node that resumes its stored continuation with Unit when the job it is attached to
 * completes. The result is the same whether the job finished normally or with a cause.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeOnCancelNode extends JobNode {
    @NotNull
    public final Continuation<Unit> continuation;

    public ResumeOnCancelNode(@NotNull Continuation<? super Unit> continuation) {
        super();
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override  // kotlinx.coroutines.JobNode
    public Object invoke(Object cause) {
        // The Object overload casts the argument to Throwable, delegates, and returns Unit.
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override  // kotlinx.coroutines.JobNode
    public void invoke(@Nullable Throwable cause) {
        Continuation<Unit> continuation = this.continuation;
        Unit unit = Unit.INSTANCE;
        Result.Companion companion = Result.Companion;
        // The continuation is resumed with a successful Unit result even when cause is non-null,
        // so the waiting coroutine never receives the failure.
        continuation.resumeWith(Result.constructor_impl(unit));
    }
}
