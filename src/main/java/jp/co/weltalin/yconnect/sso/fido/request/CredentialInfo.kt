package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

/**
 * FIDO認証情報
 *
 * @property id FIDO認証手段ID
 * @property rawId FIDO認証固有ID（Credential ID)
 * @property response FIDO認証レスポンス
 * @property type Default value: public-key
 */
@Serializable
data class CredentialInfo(
    val id: String,
    val rawId: String,
    val response: CredentialInfoResponse,
    val type: String = "public-key",
)
