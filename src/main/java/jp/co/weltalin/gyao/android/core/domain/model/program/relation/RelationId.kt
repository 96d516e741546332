/*
 * Lists the relation kinds, each tied to a string key.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.relation

enum class RelationId(val value: String) {
    RENTALS("rentals"),
    RECOMMENDATIONS("recommendations"),
    INFORMATION("information"),
    PRODUCTS("shopping");

    companion object {
        /**
         * Exact, case-sensitive match on value, so "shopping" gives PRODUCTS; an unknown key
         * throws IllegalArgumentException.
         */
        fun from(value: String) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("not found for $value")
    }
}
