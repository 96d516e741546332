/*
 * Makes daemon threads named CommonPool-worker-N, where N comes from the shared counter and starts
 * at 1 for a fresh counter.
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class CommonPoolThreadFactory(val threadCounter: AtomicInteger) : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread {
    val thread = Thread(runnable, "CommonPool-worker-" + threadCounter.incrementAndGet())

    // The JVM can exit while these threads still run.
    thread.isDaemon = true
    return thread
  }

}
