/*
 * Exposes the stream's backing array directly; only the first size() bytes hold written data.
 */
package unnamed

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
