/*
 * Holds the title ID for a rental program scene and round-trips it through a Bundle. toBundle and
 * fromBundle use the same single key.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId

data class RentalProgramParams(
    val fullTitleId: FullTitleId
) : SceneParams {
    companion object {
        private const val ARGS_FULL_TITLE_ID = "full_title_id"

        @JvmStatic
        fun fromFullTitleId(fullTitleId: FullTitleId) = RentalProgramParams(fullTitleId)

        /**
         * If the key is absent, getParcelable yields null and the !! throws.
         */
        fun fromBundle(args: Bundle) = RentalProgramParams(
            fullTitleId = args.getParcelable(ARGS_FULL_TITLE_ID)!!,
        )
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(ARGS_FULL_TITLE_ID, fullTitleId)
        }
    }
}
