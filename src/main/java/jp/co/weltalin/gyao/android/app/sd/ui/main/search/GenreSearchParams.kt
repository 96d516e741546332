/*
 * Packs a genre id and display title into a Bundle for scene navigation, and rebuilds equal params
 * from such a Bundle.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class GenreSearchParams(val genreId: GenreId, val title: String) : SceneParams {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("genre_id", genreId)
        bundle.putString("title", title)
        return bundle
    }

    companion object {
        /**
         * The keys must match those written by toBundle; a missing genre_id or title throws
         * through the !! asserts.
         */
        @JvmStatic
        fun fromBundle(args: Bundle) = GenreSearchParams(args.getParcelable("genre_id")!!, args.getString("title")!!)
    }
}
