/*
 * Maps a filter JSON entry to a domain ArrivalsFilter, wrapping its id in FilterId and using the
 * JSON title as the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsFilter
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.network.json.FilterJson

object ArrivalsFilterMapper : (FilterJson) -> ArrivalsFilter {

    override fun invoke(json: FilterJson): ArrivalsFilter {
        return ArrivalsFilter(
            id = FilterId(json.id),
            name = json.title
        )
    }
}
