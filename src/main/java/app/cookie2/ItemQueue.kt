package app.cookie2

/** The queue of pending A-Cookie requests. */
interface ItemQueue {
    fun peek(): RequestQueueElement?
    fun poll(): RequestQueueElement?
    fun offer(element: RequestQueueElement): Boolean
}
