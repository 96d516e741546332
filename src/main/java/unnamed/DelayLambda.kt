/*
 * Suspends the caller for timeMillis using the coroutine library's delay.
 */
package unnamed

suspend fun delay(timeMillis: Long) {
    kotlinx.coroutines.delay(timeMillis)
}
