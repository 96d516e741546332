package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.common.Transport
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads the JSON "transports" string array as Play Services [Transport] values. Transport.fromString
 * throws for an unknown name, which fails the decoding.
 */
object TransportsSerializer : KSerializer<List<Transport>> {
    private val delegate = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: List<Transport>) {
        delegate.serialize(encoder, value.map { it.toString() })
    }

    override fun deserialize(decoder: Decoder): List<Transport> {
        return delegate.deserialize(decoder).map { Transport.fromString(it) }
    }
}
