/*
 * Tree decoder for a single JSON primitive: init pushes the only tag, 'primitive', and both that
 * tag and the root resolve to the wrapped primitive.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class PrimitiveJsonDecoder(json: Json, val primitive: JsonPrimitive) : JsonTreeDecoder(
    json,
    primitive
) {
    init {
        pushTag("primitive")
    }

    /**
     * Always 0, since the primitive is decoded as one element.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return 0
    }

    override fun elementForTag(tag: String): JsonElement {
        // Only the tag pushed in init is accepted
        require(tag === "primitive") {
            "This input can only handle primitives with 'primitive' tag"
        }
        return primitive
    }

    override fun rootElement(): JsonElement {
        return primitive
    }
}
