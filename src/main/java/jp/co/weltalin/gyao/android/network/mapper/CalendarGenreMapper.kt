/*
 * Maps the same GenreJson shape as ArrivalsGenreMapper, but into a CalendarGenre, wrapping the id
 * in GenreId and using the title as the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.json.GenreJson

object CalendarGenreMapper : (GenreJson) -> CalendarGenre {

    override fun invoke(json: GenreJson): CalendarGenre {
        return CalendarGenre(
            id = GenreId(json.id),
            name = json.title
        )
    }
}
