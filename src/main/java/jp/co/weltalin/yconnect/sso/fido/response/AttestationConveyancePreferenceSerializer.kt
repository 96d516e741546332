/*
 * Turns a string field into the FIDO2 library's AttestationConveyancePreference enum when data is
 * decoded with kotlinx.serialization. The descriptor declares the value as one primitive string,
 * and deserialize reads that string and maps it through the library's fromString lookup.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * AttestationConveyancePreference(FIDO2ライブラリが提供するenum)をシリアライズするためのカスタムSerializerです。
 */
object AttestationConveyancePreferenceSerializer : KSerializer<AttestationConveyancePreference> {
    /**
     * Declares a primitive STRING kind named "attestation", so formats expect a bare string for
     * this field rather than a structured object.
     */
    private val attestationDescriptor =
        PrimitiveSerialDescriptor("attestation", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor = attestationDescriptor

    /**
     * なにもしないstubのシリアライザです。
     * @param encoder エンコーダ
     * @param value シリアライズ対象の属性
     */
    override fun serialize(encoder: Encoder, value: AttestationConveyancePreference) {
    }

    /**
     * attestation属性の文字列から、元のenumを復元します。
     * @param decoder string を格納しているデコーダ
     * @return 復元されたattestation属性
     */
    override fun deserialize(decoder: Decoder): AttestationConveyancePreference {
        // Unrecognized text makes fromString throw instead of returning a default, so an
        // unexpected attestation value fails the whole decode.
        return AttestationConveyancePreference.fromString(decoder.decodeString())
    }
}
