package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import jp.co.weltalin.yconnect.sso.fido.YJFido
import kotlinx.serialization.Serializable

/**
 * Assertion options のレスポンス
 */
@Serializable
internal data class AssertionOptionsResponse(
    val status: String,
    val errorMessage: String,
    val challenge: String? = null,
    val timeout: Double? = null,
    val rpId: String? = null,
    val allowCredentials: List<AllowCredential>? = null
) {

    /**
     * Builds FIDO2 assertion request options from this response. It throws NullPointerException if
     * allowCredentials, challenge, timeout or rpId is null, so call it only on a response that
     * carries all four.
     */
    fun generateRequestOptions(): PublicKeyCredentialRequestOptions {
        val allowList = mutableListOf<PublicKeyCredentialDescriptor>()
        // Each credential id is base64-decoded to raw bytes, while type and transports pass
        // through unchanged. An empty list gives an empty allow list.
        allowCredentials!!.forEach {
            allowList.add(
                PublicKeyCredentialDescriptor(
                    it.type,
                    YJFido.base64Decode(it.id),
                    it.transports
                )
            )
        }
        // The challenge is sent as its UTF-8 string bytes and is not decoded. A timeout of 60000.0
        // ms becomes 60.0 seconds.
        return PublicKeyCredentialRequestOptions.Builder()
            .setChallenge(challenge!!.toByteArray())
            .setTimeoutSeconds(timeout!! / 1000) // ms -> sec に変換する。
            .setRpId(rpId!!)
            .setAllowList(allowList)
            .build()
    }

    /**
     * Returns false both when allowCredentials is null and when it is empty.
     */
    fun hasKeyId(): Boolean {
        return allowCredentials?.isNotEmpty() ?: false
    }
}
