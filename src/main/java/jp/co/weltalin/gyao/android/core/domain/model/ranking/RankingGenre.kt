/*
 * Pairs a ranking genre's GenreId with its name as value data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.ranking

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class RankingGenre(
    val id: GenreId,
    val name: String
)
