/*
 * Adapts an RxJava 3 Maybe into an RxJava 2 Maybe. Subscribing to the wrapper subscribes to the
 * 3.x source through an observer that forwards every signal to the 2.x observer. As a
 * MaybeConverter, apply wraps any 3.x Maybe it is given, so an instance can be passed to the 3.x
 * to() operator.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.core.MaybeConverter;

public final class RxMaybeWrapper<T> extends Maybe<T> implements MaybeConverter {
    /**
     * EMPTY has a null source, so it is usable only for apply, which ignores source.
     */
    public static final RxMaybeWrapper<Object> EMPTY = new RxMaybeWrapper<>(null);

    public final io.reactivex.rxjava3.core.Maybe<T> source;

    public RxMaybeWrapper(io.reactivex.rxjava3.core.Maybe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // Each subscription gets its own forwarding observer, so state is not shared between
        // subscribers.
        source.subscribe(new MaybeObserverWrapper<T>(observer));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(io.reactivex.rxjava3.core.Maybe v3Maybe) {
        return new RxMaybeWrapper<>(v3Maybe);
    }

    public static final class MaybeObserverWrapper<T> implements io.reactivex.rxjava3.core.MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public io.reactivex.rxjava3.disposables.Disposable upstreamDisposable;

        public MaybeObserverWrapper(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstreamDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstreamDisposable.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable ex) {
            downstream.onError(ex);
        }

        @Override
        public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable upstreamDisposable) {
            this.upstreamDisposable = upstreamDisposable;
            downstream.onSubscribe(this);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }
    }
}
