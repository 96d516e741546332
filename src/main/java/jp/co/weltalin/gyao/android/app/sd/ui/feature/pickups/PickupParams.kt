/*
 * Carries the fragment's title and optional pickup list and rebuilds them from a Bundle under the
 * TITLE and PICKUPS keys.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

class PickupParams(val title: String, val pickups: ArrayList<PickupItem>?) : SceneParams {

    companion object {
        const val TITLE = "title"
        const val PICKUPS = "pickups"

        /**
         * A missing title fails the cast to String. A missing list becomes null, and the fragment
         * then fetches nothing.
         */
        fun fromBundle(args: Bundle): PickupParams {
            return PickupParams(
                title = args.getString(TITLE) as String,
                pickups = args.getParcelableArrayList(PICKUPS)
            )
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString(TITLE, title)
            putParcelableArrayList(PICKUPS, pickups)
        }
    }
}
