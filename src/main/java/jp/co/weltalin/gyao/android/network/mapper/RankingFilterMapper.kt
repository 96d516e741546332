/*
 * Converts a ranking filter's JSON into a RankingFilter, wrapping the id in FilterId and using the
 * title as the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingFilter
import jp.co.weltalin.gyao.android.network.json.FilterJson

object RankingFilterMapper : (FilterJson) -> RankingFilter {
    override operator fun invoke(json: FilterJson): RankingFilter {
        return RankingFilter(id = FilterId(json.id), name = json.title)
    }
}
