/*
 * Supplies SceneParams with no values: toBundle returns a new, empty Bundle on every call.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

object RentalTopParams : SceneParams {
    override fun toBundle(): Bundle {
        return Bundle()
    }
}
