/*
 * Serializes JSON literals so that each keeps its JSON type. Quoted strings stay strings, and
 * unquoted content is written as the first type it parses as: long, unsigned long, double or
 * boolean. Decoding reads the element through a JSON decoder and accepts only a literal.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.verify
import kotlinx.serialization.json.internal.JsonDecodingException

object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonLiteral {
        // asJsonDecoder throws when the decoder is not a JSON decoder, so this serializer works
        // only with JSON formats.
        val element = decoder.asJsonDecoder().decodeJsonElement()
        if (element !is JsonLiteral) {
            // The offset is -1 because no input position is known at this point. The element's
            // text is attached as the input.
            throw JsonDecodingException(
                -1,
                "Unexpected JSON element, expected JsonLiteral, had ${element::class}",
                element.toString()
            )
        }
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        // verify makes sure the encoder is a JSON encoder before anything is written.
        verify(encoder)
        if (value.isString) {
            return encoder.encodeString(value.content)
        }
        // Long is tried before double, so "42" is written as 42 and not as 42.0.
        val longOrNull = value.longOrNull
        if (longOrNull != null) {
            return encoder.encodeLong(longOrNull)
        }
        // Content above Long.MAX_VALUE, such as "18446744073709551615", fails the long check but
        // parses as ULong. The inline ULong encoder prints it as unsigned, even though toLong
        // gives -1 for that value.
        val uLongOrNull = value.content.toULongOrNull()
        if (uLongOrNull != null) {
            encoder.encodeInline(ULong.serializer().descriptor)?.encodeLong(uLongOrNull.toLong())
            return
        }
        // Reached by fractional or exponent content such as "1.5" or "1e3".
        val doubleOrNull = value.doubleOrNull
        if (doubleOrNull != null) {
            return encoder.encodeDouble(doubleOrNull)
        }
        val booleanOrNull = value.booleanOrNull
        if (booleanOrNull != null) {
            return encoder.encodeBoolean(booleanOrNull)
        }
        // should be unreachable
        encoder.encodeString(value.content)
    }
}
