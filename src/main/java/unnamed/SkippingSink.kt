/*
 * A Sink that discards everything written to it by skipping those bytes in the source buffer;
 * flush and close do nothing.
 */
package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout

class SkippingSink : Sink {

    override fun timeout() = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun close() {
    }
}
