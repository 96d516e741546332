/*
 * Serializable request payload: session and ckey are required, while type has a default.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
data class AttestationOptionsRequest(
    val type: String = "yconnect",
    val session: String,
    val ckey: String
)
