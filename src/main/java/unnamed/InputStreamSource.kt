/*
 * Adapts a blocking InputStream to an okio Source by reading straight into the tail segment of the
 * sink Buffer. Each call fills at most the free room of one segment. The file-level suppression
 * gives access to okio's internal Segment, SegmentPool and buffer fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Buffer
import okio.Segment
import okio.SegmentPool
import okio.Source
import okio.Timeout
import okio.isAndroidGetsocknameError

internal class InputStreamSource(
  private val input: InputStream,
  private val timeout: Timeout,
) : Source {

  override fun read(sink: Buffer, byteCount: Long): Long {
    if (byteCount == 0L) return 0L
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    try {
      timeout.throwIfReached()
      val tail = sink.writableSegment(1)
      // Caps the read at the tail's free space: for example, with byteCount 500 and only 100 bytes
      // free in the segment, at most 100 bytes are read.
      val maxToCopy = minOf(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()
      val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
      if (bytesRead == -1) {
        // An empty tail was just created by writableSegment, so it is unlinked and returned to the
        // pool rather than left empty in the sink.
        if (tail.pos == tail.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          sink.head = tail.pop()
          SegmentPool.recycle(tail)
        }
        return -1
      }
      // The segment limit and the buffer size must grow together, or the Buffer's bookkeeping no
      // longer matches its data.
      tail.limit += bytesRead
      sink.size += bytesRead
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      // Android can raise this socket failure as an AssertionError; wrapping it lets callers
      // handle it as an ordinary IOException.
      if (isAndroidGetsocknameError(e)) throw IOException(e)
      throw e
    }
  }

  @Throws(IOException::class)
  override fun close() {
    input.close()
  }

  override fun timeout(): Timeout = timeout

  override fun toString() = "source($input)"
}
