package jp.co.weltalin.yconnect.sso.api.authorization

import java.io.Serializable

/**
 * 認可完了レスポンスの結果です。
 */
data class AuthorizationResult(
    /** 認可コード */
    val code: String,
    /** ID トークン */
    val idToken: String,
    /** サービスURL */
    val serviceUrl: String?
) : Serializable
