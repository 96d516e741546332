/*
 * Carries a nullable ComingSoonId between screens as a Parcelable under the "comingSoonId" key.
 * fromBundle reads the same key, so a bundle without it gives a null id.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonId

data class ComingSoonParams(val comingSoonId: ComingSoonId?) : SceneParams {

    override fun toBundle(): Bundle = Bundle().also {
        it.putParcelable("comingSoonId", comingSoonId)
    }

    companion object {

        @JvmStatic
        fun fromBundle(args: Bundle): ComingSoonParams = ComingSoonParams(
            args.getParcelable("comingSoonId")
        )
    }
}
