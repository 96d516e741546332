/*
 * Serializable holder for an authenticator attachment, converted to the Play Services Attachment
 * type by a custom serializer.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.fido2.api.common.Attachment
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticatorSelection(
    @Serializable(with = AuthenticatorAttachmentSerializer::class)
    val authenticatorAttachment: Attachment
)
