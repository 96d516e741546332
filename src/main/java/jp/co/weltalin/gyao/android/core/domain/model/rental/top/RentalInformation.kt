/*
 * Immutable id, link URL and description; not a data class, so instances compare by identity.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

class RentalInformation(
    // 識別ID
    val id: String,
    // 遷移先URL
    val url: String,
    // 説明文
    val description: String
)
