/*
 * Serializable credential entry whose transports list is converted to Play Services Transport
 * values by a custom serializer.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.common.Transport
import kotlinx.serialization.Serializable

@Serializable
data class ExcludeCredential(
    val type: String,
    val id: String,
    @Serializable(with = TransportsSerializer::class)
    val transports: List<Transport>
)
