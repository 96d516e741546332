/*
 * Pairs a GenreId with a name string; equality compares both fields.
 */
package jp.co.weltalin.gyao.android.core.domain.model.arrivals

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class ArrivalsGenre(
    val id: GenreId,
    val name: String
)
