/*
 * Pairs a FilterId with a name string; equality compares both fields.
 */
package jp.co.weltalin.gyao.android.core.domain.model.arrivals

import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId

data class ArrivalsFilter(
    val id: FilterId,
    val name: String
)
