/*
 * Abstract base that only passes a capacity through to the sequenced circular array queue.
 */
package unnamed;

import rx.internal.util.unsafe.ConcurrentSequencedCircularArrayQueue;

public abstract class CircularSequencedQueue<E> extends ConcurrentSequencedCircularArrayQueue<E> {
    public CircularSequencedQueue(int capacity) {
        super(capacity);
    }
}
