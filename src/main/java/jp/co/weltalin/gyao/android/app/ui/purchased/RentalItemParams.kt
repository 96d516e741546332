/*
 * Parameters for this screen, which takes no arguments: toBundle returns an empty Bundle.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

object RentalItemParams : SceneParams {

    override fun toBundle(): Bundle = Bundle()
}
