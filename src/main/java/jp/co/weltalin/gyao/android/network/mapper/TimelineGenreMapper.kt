/*
 * Maps a GenreJson to a TimelineGenre, wrapping the id in GenreId and using the JSON title as the
 * name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.feature.TimelineGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.json.GenreJson

internal object TimelineGenreMapper : (GenreJson) -> TimelineGenre {
    override fun invoke(json: GenreJson): TimelineGenre {
        return TimelineGenre(
            id = GenreId(json.id),
            name = json.title
        )
    }
}
