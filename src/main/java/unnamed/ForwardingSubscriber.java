/*
 * Passes every signal from an upstream Reactive Streams source straight to one downstream
 * subscriber, and serves both RxJava 2 and RxJava 3 as a FlowableSubscriber. It also acts as the
 * downstream's Subscription, so request and cancel go back to the recorded upstream.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ForwardingSubscriber<T> implements FlowableSubscriber<T>, io.reactivex.rxjava3.core.FlowableSubscriber<T>, Subscription {
    public final Subscriber<? super T> downstream;
    public Subscription upstream;

    public ForwardingSubscriber(Subscriber<? super T> subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public final void cancel() {
        // cancel and request read upstream, so they need onSubscribe to have run first.
        this.upstream.cancel();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.upstream = subscription;
        // upstream is stored before this object goes downstream, because the downstream may call
        // request during its own onSubscribe.
        this.downstream.onSubscribe(this);
    }

    @Override
    public final void request(long j) {
        this.upstream.request(j);
    }
}
