/*
 * An Okio AsyncTimeout for one socket: when the deadline passes, timedOut closes the socket so
 * blocked reads or writes fail. newTimeoutException turns the failure into a
 * SocketTimeoutException carrying the cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout
import okio.isAndroidGetsocknameError

class SocketAsyncTimeout(val socket: Socket) : AsyncTimeout() {
    public override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }

    /**
     * Close failures are logged, not thrown; an AssertionError is rethrown unless it is the
     * Android getsockname error.
     */
    public override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            OkioLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (e.isAndroidGetsocknameError) {
                OkioLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
