package unnamed;

/**
 * A holder for a value together with the thread that created it.
 *
 * @param <T> The type of value held.
 */
public class ThreadBoundHolder<T> {

  public final T value;
  /**
   * Records the constructing thread, not a thread that later reads value.
   */
  public final Thread creatorThread;

  /**
   * Creates a new holder bound to the calling thread.
   */
  public ThreadBoundHolder(T value) {
    this.value = value;
    this.creatorThread = Thread.currentThread();
  }

  }
