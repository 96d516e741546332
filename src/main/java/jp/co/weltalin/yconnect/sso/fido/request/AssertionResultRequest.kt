/*
 * Serializable request body pairing an AssertionInfo with ckey; type, redirectUrl and src default
 * to fixed strings.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
data class AssertionResultRequest(
    val type: String = "yconnect",
    val assertionInfo: AssertionInfo,
    /** 固定値 */
    val redirectUrl: String = "https://login.example/v2/authorization",
    val ckey: String,
    /** 固定値 */
    val src: String = "yconnectv2"
)
