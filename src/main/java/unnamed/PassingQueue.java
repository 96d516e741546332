/*
 * An abstract queue joining AbstractQueue's collection methods to the MessagePassingQueue
 * contract.
 */
package unnamed;

import java.util.AbstractQueue;

import rx.internal.util.unsafe.MessagePassingQueue;

public abstract class PassingQueue<T> extends AbstractQueue<T> implements MessagePassingQueue<T> {
}
