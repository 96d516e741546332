/*
 * Ties a Subscription to a ReferenceHolder, so releasing the held reference cancels the
 * subscription.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import org.reactivestreams.Subscription;

/**
 * Holds a Subscription and cancels it when released.
 */
public final class CancellingSubscriber extends ReferenceHolder{
    private static final long serialVersionUID= -707001650852963139L;
    public CancellingSubscriber(final Subscription inner){
        super(inner);
    }

    /**
     * Any item that is not a Subscription makes the cast throw ClassCastException.
     */
    @Override
    public void release(@NonNull Object item) {
        ((Subscription) item).cancel();
    }
}
