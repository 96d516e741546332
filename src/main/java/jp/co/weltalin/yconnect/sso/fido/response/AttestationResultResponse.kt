package jp.co.weltalin.yconnect.sso.fido.response

import kotlinx.serialization.Serializable

/**
 * Attestation結果レスポンスの内容を格納するためのクラス
 *
 * @constructor
 * @property status 結果種別
 * @property errorMessage エラーの場合はエラーメッセージ
 * @property url URL（省略時はnull）
 */
@Serializable
data class AttestationResultResponse(
    val status: String,
    val errorMessage: String,
    val url: String? = null
)
