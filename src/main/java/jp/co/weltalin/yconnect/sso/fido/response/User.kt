package jp.co.weltalin.yconnect.sso.fido.response

import kotlinx.serialization.Serializable

/**
 * The user a key is registered for.
 */
@Serializable
data class User(
    val id: String,
    val name: String,
    val displayName: String
)
