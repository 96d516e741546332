/*
 * Acts as a singleton coroutine Continuation with an empty context that ignores whatever result or
 * failure it is resumed with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    /**
     * getContext returns this on every call, so the continuation carries no context elements.
     */
    @NotNull
    public static final CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(@NotNull Object obj) {
    }
}
