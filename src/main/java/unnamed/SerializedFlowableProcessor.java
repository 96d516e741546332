/*
 * Wraps a FlowableProcessor so that signals arriving from several threads reach it one at a time.
 * A caller that finds no emission in progress sets emitting, delivers its own signal directly,
 * then drains whatever other callers queued meanwhile. A caller that finds emitting set appends
 * its signal to the shared queue instead. The emitting, queue and done fields are guarded by this
 * object's monitor, and done is also read without the lock as a fast path. Subscribing and the
 * has/get queries go straight to the wrapped processor.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.processors.FlowableProcessor;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedFlowableProcessor<T> extends FlowableProcessor<T> {
    public final FlowableProcessor<T> downstream;
    /**
     * True while one thread owns delivery to downstream; every other caller queues instead.
     */
    public boolean emitting;
    /**
     * Volatile so that the unlocked check at the start of each signal method sees termination set
     * by another thread.
     */
    public volatile boolean done;
    /**
     * Created lazily with capacity hint 4 and set back to null by each drain pass.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    public SerializedFlowableProcessor(FlowableProcessor<T> downstream) {
        this.downstream = downstream;
    }

    // Replays queued notifications until the queue is empty, then releases the emitting flag.
    public void drainQueue() {
        while (true) {
            AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList;
            // The list is taken and cleared under the lock but replayed outside it, so other
            // threads can append to a fresh list while this one delivers.
            synchronized (this) {
                appendOnlyLinkedArrayList = this.queue;
                if (appendOnlyLinkedArrayList == null) {
                    // Emitting is cleared in the same locked block that finds the queue empty, so
                    // no signal can be stranded between the check and the release.
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            appendOnlyLinkedArrayList.accept((Subscriber<? super Object>) this.downstream);
        }
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        this.downstream.subscribe(s);
    }

    @Override
    public void onSubscribe(Subscription s) {
        boolean cancel;
        boolean alreadyDone;
        if (!this.done) {
            synchronized (this) {
                // The flag is re-checked under the lock; a processor that has terminated cancels
                // the incoming subscription instead of forwarding it.
                if (this.done) {
                    alreadyDone = true;
                } else if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    // A queued subscription reaches downstream.onSubscribe later, during the
                    // drain.
                    appendOnlyLinkedArrayList.add(NotificationLite.subscription(s));
                    return;
                } else {
                    this.emitting = true;
                    alreadyDone = false;
                }
            }
            cancel = alreadyDone;
        } else {
            cancel = true;
        }
        if (cancel) {
            s.cancel();
            return;
        }
        this.downstream.onSubscribe(s);
        drainQueue();
    }

    @Override // org.reactivestreams.Subscriber
    public void onComplete() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                // Done is set before queueing, so later onNext calls are dropped even though
                // completion has not yet reached downstream.
                this.done = true;
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    appendOnlyLinkedArrayList.add(NotificationLite.complete());
                    return;
                }
                this.emitting = true;
            }
            this.downstream.onComplete();
        }
    }

    @Override // org.reactivestreams.Subscriber
    public void onError(Throwable t) {
        boolean alreadyDone;
        if (this.done) {
            // An error after termination goes to the global RxJavaPlugins handler rather than
            // being lost.
            RxJavaPlugins.onError(t);
            return;
        }
        synchronized (this) {
            if (this.done) {
                alreadyDone = true;
            } else {
                this.done = true;
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    // The error is written into the queue's first slot, overwriting the signal
                    // held there, so the drain meets it first and stops.
                    appendOnlyLinkedArrayList.setFirst(NotificationLite.error(t));
                    return;
                }
                alreadyDone = false;
                this.emitting = true;
            }
        }
        if (alreadyDone) {
            RxJavaPlugins.onError(t);
        } else {
            this.downstream.onError(t);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public void onNext(T t) {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    // Re-checked under the lock because another thread may have terminated after
                    // the unlocked check.
                    return;
                }
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    appendOnlyLinkedArrayList.add(NotificationLite.next(t));
                    return;
                }
                this.emitting = true;
            }
            // Delivered outside the lock so downstream callbacks never run while this monitor is
            // held; the drain then flushes what arrived meanwhile.
            this.downstream.onNext(t);
            drainQueue();
        }
    }

    @Override // io.reactivex.rxjava3.processors.FlowableProcessor
    public boolean hasSubscribers() {
        // Queries are not serialized; they read the wrapped processor's state directly.
        return this.downstream.hasSubscribers();
    }

    @Override // io.reactivex.rxjava3.processors.FlowableProcessor
    public boolean hasThrowable() {
        return this.downstream.hasThrowable();
    }

    @Override // io.reactivex.rxjava3.processors.FlowableProcessor
    public boolean hasComplete() {
        return this.downstream.hasComplete();
    }

    @Override // io.reactivex.rxjava3.processors.FlowableProcessor
    @Nullable
    public Throwable getThrowable() {
        return this.downstream.getThrowable();
    }
}
