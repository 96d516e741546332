/*
 * Converts a genre's JSON into a RankingGenre, wrapping the id in GenreId and using the title as
 * the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingGenre
import jp.co.weltalin.gyao.android.network.json.GenreJson

object RankingGenreMapper : (GenreJson) -> RankingGenre {
    override operator fun invoke(json: GenreJson): RankingGenre {
        return RankingGenre(id = GenreId(json.id), name = json.title)
    }
}
