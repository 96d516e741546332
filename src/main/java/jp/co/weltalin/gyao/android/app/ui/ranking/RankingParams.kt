/*
 * Carries the ranking screen's arguments through an Android Bundle. toBundle writes each field
 * under a fixed string key, and fromBundle reads the same keys back, so the two key sets must stay
 * matched.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period

data class RankingParams(
    val genreId: GenreId?,
    val filterId: FilterId?,
    val period: Period,
    val title: String?
) : SceneParams {

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable("genre_id", genreId)
            putParcelable("filter_id", filterId)
            putParcelable("period", period)
            putString("title", title)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): RankingParams {
            // Genre, filter and title may be missing and come back null. Period is required, so a
            // Bundle without it throws a NullPointerException.
            return RankingParams(
                args.getParcelable("genre_id"),
                args.getParcelable("filter_id"),
                args.getParcelable("period")!!,
                args.getString("title")
            )
        }
    }
}
