/*
 * Carries the genre, filter and title of the arrivals scene, and converts them to and from a
 * Bundle under the keys genre_id, filter_id and title.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class ArrivalsParams(
    val genreId: GenreId?,
    val filterId: FilterId?,
    val title: String?
) : SceneParams {
    companion object {
        /**
         * Absent keys leave the matching field null; nothing is validated.
         */
        @JvmStatic
        fun fromBundle(args: Bundle): ArrivalsParams {
            val genreId = args.getParcelable<GenreId>("genre_id")
            val filterId = args.getParcelable<FilterId>("filter_id")
            val title = args.getString("title")
            return ArrivalsParams(genreId = genreId, filterId = filterId, title = title)
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // Null fields are written as null under their keys, so fromBundle reads them back as null.
        bundle.putParcelable("genre_id", genreId)
        bundle.putParcelable("filter_id", filterId)
        bundle.putString("title", title)
        return bundle
    }
}
