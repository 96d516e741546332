/*
 * Models a rental entry whose identity is its ID alone: equality and hashing ignore name, images,
 * URL and expiry. Type.find maps a raw string onto the type, which in turn decides whether the
 * expiry date applies.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images

/**
 * @param id ID
 * @param type レンタルのタイプ
 * @param name タイトル名
 * @param images 画像リスト
 * @param url URL
 * @param expirationDate 期限
 */
class RentalItem(
    val id: RentalItemId,
    val type: Type,
    val name: String,
    val images: Images,
    val url: String,
    val expirationDate: ExpirationDate
)  {

    /**
     * True for SINGLE, MULTIPLE, ALL and CATCH_UP; false for SUBSCRIPTION and UNKNOWN.
     */
    val hasExpirationDate = type != Type.SUBSCRIPTION  && type != Type.UNKNOWN

    enum class Type(val value: String) {
        SINGLE("singleVideo"),
        MULTIPLE("multipleVideos"),
        ALL("allVideos"),
        CATCH_UP("catchUp"),
        SUBSCRIPTION("subscription"),
        UNKNOWN("");

        companion object {
            fun find(value: String?): Type {
                // Exact, case-sensitive match on the string, so null or unmatched input such as
                // "Single" falls back to UNKNOWN.
                return Type.values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this@RentalItem.javaClass != other.javaClass) return false
        val item = other as RentalItem
        return id == item.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
