/*
 * Wraps the Play services FIDO2 client and turns the Intent returned by an authenticator into
 * plain values. The caller first classifies the Intent with decideAuthenticatorResponseType. It
 * then calls the matching retrieve method, which deserializes the extra's bytes and converts each
 * binary field into a base64url string.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import android.content.Intent
import android.util.Base64

import com.google.android.gms.fido.Fido
import com.google.android.gms.fido.fido2.Fido2ApiClient
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse

internal object YJFido {

    /**
     * Uses the URL-safe alphabet with no line breaks and no trailing '=' padding, which is the
     * base64url form WebAuthn uses for binary fields.
     */
    fun base64Encode(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /**
     * Uses the same flags as base64Encode, so encoding a value and then decoding it gives back the
     * original bytes.
     */
    fun base64Decode(string: String): ByteArray {
        return Base64.decode(string, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    fun createFido2ApiClient(context: Context): Fido2ApiClient {
        return Fido.getFido2ApiClient(context)
    }

    /**
     * The response extra is checked first, so an Intent holding both extras counts as RESPONSE. An
     * Intent holding neither counts as UNDEFINED.
     */
    fun decideAuthenticatorResponseType(data: Intent): AuthenticatorResponseType {
        return when {
            data.hasExtra("FIDO2_RESPONSE_EXTRA") -> AuthenticatorResponseType.RESPONSE
            data.hasExtra("FIDO2_ERROR_EXTRA") -> AuthenticatorResponseType.ERROR
            else -> AuthenticatorResponseType.UNDEFINED
        }
    }

    /**
     * The Intent must hold the response extra, because the !! throws NullPointerException
     * otherwise. It should therefore be called only after RESPONSE was decided. The key handle,
     * signature, authenticator data and client data are each base64url-encoded.
     */
    fun retrieveAuthenticatorAssertion(data: Intent): AuthenticatorAssertion {
        val response = AuthenticatorAssertionResponse.deserializeFromBytes(
            data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA")!!
        )

        val keyId = base64Encode(response.keyHandle)
        val signature = base64Encode(response.signature)
        val authenticatorData = base64Encode(response.authenticatorData)
        val clientDataJSON = base64Encode(response.clientDataJSON)

        return AuthenticatorAssertion(
            keyId = keyId,
            signature = signature,
            authenticatorData = authenticatorData,
            clientDataJSON = clientDataJSON,
        )
    }

    /**
     * Has the same precondition as retrieveAuthenticatorAssertion, but decodes an attestation and
     * encodes its key handle, client data and attestation object.
     */
    fun retrieveAuthenticatorAttestation(data: Intent): AuthenticatorAttestation {
        val response = AuthenticatorAttestationResponse.deserializeFromBytes(
            data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA")!!
        )

        val keyId = base64Encode(response.keyHandle)
        val clientDataJSON = base64Encode(response.clientDataJSON)
        val attestationObject = base64Encode(response.attestationObject)

        return AuthenticatorAttestation(
            keyId = keyId,
            clientDataJSON = clientDataJSON,
            attestationObject = attestationObject,
        )
    }

    /**
     * Needs the error extra, and returns the Play services error object without converting it.
     */
    fun retrieveAuthenticatorError(data: Intent): AuthenticatorErrorResponse {
        return AuthenticatorErrorResponse.deserializeFromBytes(
            data.getByteArrayExtra("FIDO2_ERROR_EXTRA")!!
        )
    }
}
