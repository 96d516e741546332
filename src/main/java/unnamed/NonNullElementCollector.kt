/*
 * Suspend mapping step that returns each channel element unchanged, and throws
 * IllegalArgumentException naming the channel when the element is null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class NonNullElementCollector(
    private val channel: ReceiveChannel<*>
) : suspend (Any?) -> Any {

    override suspend fun invoke(value: Any?): Any {
        if (value == null) {
            throw IllegalArgumentException(StringBuilderFactory.create("null element found in ")
                .append(channel)
                .append('.')
                .toString())
        }
        return value
    }
}
