package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

/**
 * FIDO認証結果
 *
 * @property clientDataJSON クライアントデータ
 * @property attestationObject アテステーションオブジェクト
 */
@Serializable
data class CredentialInfoResponse(
    val clientDataJSON: String,
    val attestationObject: String,
)
