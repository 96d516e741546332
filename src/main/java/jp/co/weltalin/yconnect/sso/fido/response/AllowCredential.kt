package jp.co.weltalin.yconnect.sso.fido.response

import com.google.android.gms.fido.common.Transport
import kotlinx.serialization.Serializable

/**
 * 認証に使用できるクレデンシャルの情報
 *
 * [transports]:
 *   - JSON の「transports」の配列を [TransportsSerializer] で Transport のリストに変換する
 */
@Serializable
data class AllowCredential(
    val type: String,
    val id: String,
    @Serializable(with = TransportsSerializer::class) val transports: List<Transport>
)
