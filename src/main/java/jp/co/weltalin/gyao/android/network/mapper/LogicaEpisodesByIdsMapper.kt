/*
 * Maps an episodes-by-ids query result to domain episodes that carry only the clip permission
 * flag; a null episode list yields an empty list.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.video.LogicaEpisode
import jp.co.weltalin.gyao.android.network.aggregator.LogicaEpisodesByIdsQuery

object LogicaEpisodesByIdsMapper : (LogicaEpisodesByIdsQuery.Data) -> List<LogicaEpisode> {
    override fun invoke(data: LogicaEpisodesByIdsQuery.Data): List<LogicaEpisode> =
        data.logicaEpisodesByIds()?.map {
            LogicaEpisode(allowClip = it.allowClip())
        }.orEmpty()
}
