/*
 * Decodes a JsonArray one element at a time. The index handed out by decodeElementIndex becomes
 * the element's name as a string, and currentElement parses that name back into an int to read the
 * array.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

internal class JsonTreeListDecoder(
    json: Json,
    override val value: JsonArray
) : JsonTreeDecoder(json, value) {

    private val size: Int = value.size
    private var currentIndex = -1

    override fun elementName(desc: SerialDescriptor, index: Int): String = index.toString()
    override fun currentElement(tag: String): JsonElement = value[tag.toInt()]

    /**
     * For a 3-element array this returns 0, 1, 2 and then DECODE_DONE. An empty array returns
     * DECODE_DONE at once, because -1 < -1 is false.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (currentIndex < size - 1) {
            currentIndex++
            return currentIndex
        }
        return CompositeDecoder.DECODE_DONE
    }
}
