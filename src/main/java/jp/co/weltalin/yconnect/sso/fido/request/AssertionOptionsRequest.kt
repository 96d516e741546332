/*
 * Serializable request body carrying session and ckey; type and os default to fixed strings.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
data class AssertionOptionsRequest(
    val type: String = "yconnect",
    val session: String,
    val ckey: String,
    /** 固定値 */
    val os: String = "Android"
)
