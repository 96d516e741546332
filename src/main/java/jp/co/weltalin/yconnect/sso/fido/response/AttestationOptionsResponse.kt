/*
 * Turns a server's attestation-options reply into the Google Play Services FIDO2 creation options
 * used to register a new credential. The class is deserialized by kotlinx.serialization, and only
 * status and errorMessage are required. generateCreationOptions then maps each nested field onto
 * its Play Services counterpart.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import android.util.Base64
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity
import kotlinx.serialization.Serializable

/**
 * The null defaults let a reply that carries only status and errorMessage still parse.
 */
@Serializable
data class AttestationOptionsResponse(
    val status: String,
    val errorMessage: String,
    val rp: Rp? = null,
    val user: User? = null,
    val challenge: String? = null,
    val pubKeyCredParams: List<PubKeyCredParam>? = null,
    val timeout: Double? = null,
    val excludeCredentials: List<ExcludeCredential>? = null,
    val authenticatorSelection: AuthenticatorSelection? = null,
    @Serializable(with = AttestationConveyancePreferenceSerializer::class) val attestation: AttestationConveyancePreference? = null,
) {

    /**
     * Each !! throws NullPointerException when that field is missing, so call this only on a reply
     * that carries every option.
     */
    fun generateCreationOptions(): PublicKeyCredentialCreationOptions {
        val pubKeyCredParameters = pubKeyCredParams!!.map { pubKeyCredParam ->
            PublicKeyCredentialParameters(
                pubKeyCredParam.type,
                pubKeyCredParam.alg
            )
        }
        // The user id and the challenge are used as the UTF-8 bytes of their strings, not
        // Base64-decoded.
        val user = PublicKeyCredentialUserEntity(
            user!!.id.toByteArray(), user.name, "", user.displayName
        )
        val excludeCredentialsList = excludeCredentials!!.map {
            // Credential ids, by contrast, are decoded as URL-safe Base64 without padding.
            PublicKeyCredentialDescriptor(
                it.type, Base64.decode(it.id, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), it.transports
            )
        }
        // Timeout is divided by 1000, so 60000 becomes 60.0 seconds. Only the attachment is taken
        // from authenticatorSelection.
        return PublicKeyCredentialCreationOptions.Builder()
            .setRp(PublicKeyCredentialRpEntity(rp!!.id, rp.name, null))
            .setUser(user).setChallenge(challenge!!.toByteArray())
            .setParameters(pubKeyCredParameters).setTimeoutSeconds(timeout!! / 1000)
            .setExcludeList(excludeCredentialsList).setAuthenticatorSelection(
                AuthenticatorSelectionCriteria.Builder()
                    .setAttachment(authenticatorSelection!!.authenticatorAttachment).build()
            ).setAttestationConveyancePreference(attestation).build()
    }
}
