/*
 * Carries the genre id a feature scene opens with, written to and read back from a Bundle under
 * the key "genre_id"; fromBundle throws if the key is absent.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class FeatureParams(
    val genreId: GenreId,
) : SceneParams {

    override fun toBundle(): Bundle = Bundle().also {
        it.putParcelable("genre_id", genreId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): FeatureParams =
            FeatureParams(
                genreId = args.getParcelable("genre_id")!!,
            )
    }
}
