/*
 * Wraps a LinkedBlockingQueue of request elements to provide first-in, first-out access. poll and
 * peek return null on an empty queue instead of waiting.
 */
package app.cookie

import app.cookie2.ItemQueue
import app.cookie2.RequestQueueElement
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

class CallbackQueue : ItemQueue {
    /**
     * The property is public and can be replaced, and all three operations act on whatever Queue
     * it holds at the time of the call.
     */
    var queue: Queue<RequestQueueElement> = LinkedBlockingQueue()
    override fun peek(): RequestQueueElement? {
        return queue.peek()
    }

    override fun poll(): RequestQueueElement? {
        var element: RequestQueueElement? = null
        try {
            element = queue.poll()
        } catch (e: InterruptedException) { }
        return element
    }

    override fun offer(element: RequestQueueElement): Boolean {
        // NULLポインタ例外はすべてfalseを返す
        try {
            return queue.offer(element)
        } catch (e: NullPointerException) {
            return false
        }
    }
}
