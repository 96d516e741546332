/*
 * Carries the sub-genre id and an optional title to SubGenreFragment through a Bundle. toBundle
 * and fromBundle must use the same keys, and fromBundle throws when the id is missing, while a
 * null title comes back as null.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId

data class SubGenreParams(
    val subGenreId: SubGenreId,
    val title: String?
) : SceneParams {
    override fun toBundle(): Bundle {
        val b = Bundle()
        b.putString("title", title)
        b.putParcelable("sub_genre_id", subGenreId)
        return b
    }

    companion object {
        fun fromBundle(args: Bundle): SubGenreParams {
            return SubGenreParams(
                args.getParcelable<SubGenreId>("sub_genre_id")!!,
                args.getString("title")
            )
        }
    }
}
