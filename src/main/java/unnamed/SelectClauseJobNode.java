/*
 * Job node used by a select clause. When the job completes, it tries to claim the select instance
 * and, only if that succeeds, passes the instance and block to the job's selectAwaitCompletion.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectClauseJobNode <T extends Object ,  R extends Object> extends JobNode {
    @NotNull
    public final SelectInstance<R> selectInstance;
    @NotNull
    public final Function2<T, Continuation<? super R>, Object> block;

    public SelectClauseJobNode(@NotNull SelectInstance<? super R> selectInstance, @NotNull Function2<? super T, ? super Continuation<? super R>, ?> block) {
        super();
        // These generic casts are unchecked because of erasure; they only narrow the wildcard
        // types to the field types.
        this.selectInstance = ((SelectInstance)selectInstance);
        this.block = ((Function2)block);
    }

    @Override  // kotlinx.coroutines.JobNode
    public Object invoke(Object cause) {
        // The Object overload casts the cause, delegates, and returns Unit.
        this.invoke(((Throwable)cause));
        return Unit.INSTANCE;
    }

    @Override  // kotlinx.coroutines.JobNode
    public void invoke(@Nullable Throwable cause) {
        // trySelect fails once another clause has already won the select, so the block is handed
        // over at most once per select.
        if(this.selectInstance.trySelect()) {
            this.getJob().selectAwaitCompletion$kotlinx_coroutines_core(this.selectInstance, this.block);
        }
    }
}
