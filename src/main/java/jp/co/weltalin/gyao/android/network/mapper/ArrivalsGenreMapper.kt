/*
 * Maps a genre JSON entry to a domain ArrivalsGenre, wrapping its id in GenreId and using the JSON
 * title as the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.json.GenreJson

object ArrivalsGenreMapper : (GenreJson) -> ArrivalsGenre {

    override fun invoke(json: GenreJson): ArrivalsGenre {
        return ArrivalsGenre(
            id = GenreId(json.id),
            name = json.title
        )
    }
}
