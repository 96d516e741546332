/*
 * Carries the optional genre and day for the calendar scene and round-trips them through a Bundle
 * under the keys "genre_id" and "day"; either value may be null.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class CalendarParams(
    val genreId: GenreId?,
    val day: DayOfWeek?
) : SceneParams {

    override fun toBundle(): Bundle = Bundle().apply {
        putParcelable("genre_id", genreId)
        putSerializable("day", day)
    }

    companion object {
        /**
         * Reads the keys that toBundle writes; a missing key yields null for that field.
         */
        @JvmStatic
        fun fromBundle(args: Bundle): CalendarParams = CalendarParams(
            args.getParcelable("genre_id"),
            args.getSerializable("day") as DayOfWeek?
        )
    }
}
