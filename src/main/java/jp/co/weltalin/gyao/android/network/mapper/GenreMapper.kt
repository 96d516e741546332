/*
 * Maps a genre JSON entry to a domain Genre, wrapping its id in GenreId and using the JSON title
 * as the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.json.GenreJson

object GenreMapper : (GenreJson) -> Genre {
    override fun invoke(json: GenreJson): Genre {
        return Genre(
            id = GenreId(json.id),
            name = json.title
        )
    }
}
