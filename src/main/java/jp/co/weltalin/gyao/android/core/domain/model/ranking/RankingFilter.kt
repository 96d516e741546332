/*
 * Pairs a ranking filter's FilterId with its name as value data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.ranking

import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId

data class RankingFilter(
    val id: FilterId,
    val name: String
)
