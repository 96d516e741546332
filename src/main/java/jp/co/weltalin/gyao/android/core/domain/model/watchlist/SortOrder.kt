/*
 * Maps watch-list sort keys to their wire strings, and from returns FAVORITED for null or for any
 * string no constant carries.
 */
package jp.co.weltalin.gyao.android.core.domain.model.watchlist

enum class SortOrder(
        val value: String
) {

    FAVORITED("favorited"),
    NEW_EPISODE("new_episode");

    companion object {

        fun from(value: String?): SortOrder {
            return values().firstOrNull { it.value == value } ?: FAVORITED
        }
    }
}
