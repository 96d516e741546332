/*
 * Carries the optional genre and weekday for the calendar scene and converts them to and from a
 * Bundle.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class CalendarParams(
    val genreId: GenreId?,
    val day: DayOfWeek?
) : SceneParams {
    companion object {
        private const val ARGS_GENRE_ID = "genre_id"
        private const val ARGS_DAY = "day"

        /**
         * Reads the same keys that toBundle writes. A missing key yields null for that field, so
         * an empty bundle gives both fields null.
         */
        @JvmStatic
        fun fromBundle(args: Bundle) =
            CalendarParams(
                genreId = args.getParcelable(ARGS_GENRE_ID),
                day = args.getSerializable(ARGS_DAY) as DayOfWeek?
            )
    }

    override fun toBundle(): Bundle =
        Bundle().apply {
            putParcelable(ARGS_GENRE_ID, genreId)
            putSerializable(ARGS_DAY, day)
        }
}
