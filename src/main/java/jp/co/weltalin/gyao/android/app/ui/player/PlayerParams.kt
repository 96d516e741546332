/*
 * Chooses the params type from a bundle: a non-null "uni_id" parcelable gives Gyao params, and
 * anything else is read as rental params.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId

interface PlayerParams : SceneParams {

    companion object {
        fun fromBundle(args: Bundle): PlayerParams {
            return if (args.getParcelable<UniId>("uni_id") != null) {
                GyaoPlayerParams.fromBundle(args)
            } else {
                RentalPlayerParams.fromBundle(args)
            }
        }
    }
}
