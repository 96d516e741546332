/*
 * Serializable request body that pairs credential info with fixed client fields; callers must
 * supply only credentialInfo, dispName and ckey, because every other property has a default.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

/**
 * kotlinx Json omits properties still equal to their defaults unless encodeDefaults is enabled.
 */
@Serializable
internal data class AttestationResultRequest(
    val credentialInfo: CredentialInfo,
    val redirectUrl: String = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization",
    val dispName: String,
    val from: String = "app_cushion",
    val os: String = "Android",
    val type: String = "yconnect",
    val ckey: String,
    val src: String = "yconnectv2"
)
