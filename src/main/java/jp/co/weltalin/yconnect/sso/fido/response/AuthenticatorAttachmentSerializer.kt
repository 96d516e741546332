/*
 * Turns a string field into the FIDO2 library's Attachment enum during kotlinx.serialization
 * decoding. The descriptor marks the value as a single primitive string, which deserialize reads
 * and passes to the library's fromString lookup.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.fido2.api.common.Attachment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Attachment(FIDO2ライブラリが提供するenum)をシリアライズするためのカスタムSerializerです。
 */
object AuthenticatorAttachmentSerializer : KSerializer<Attachment> {
    /**
     * The primitive STRING kind makes a format hand over a bare string, which is what decodeString
     * below requires.
     */
    private val authenticatorAttachmentDescriptor =
        PrimitiveSerialDescriptor("authenticatorAttachment", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor = authenticatorAttachmentDescriptor

    /**
     * なにもしないstubのシリアライザです。
     * @param encoder エンコーダ
     * @param value シリアライズ対象の属性
     */
    override fun serialize(encoder: Encoder, value: Attachment) {
    }

    /**
     * authenticatorAttachment属性の文字列から、元のenumを復元します。
     * @param decoder string を格納しているデコーダ
     * @return 復元されたauthenticatorAttachment属性
     */
    override fun deserialize(decoder: Decoder): Attachment {
        // Any string the library does not recognize makes fromString throw, so decoding stops
        // rather than yielding a missing attachment.
        return Attachment.fromString(decoder.decodeString())
    }
}
