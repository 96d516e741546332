/*
 * Scene parameters object with no arguments; toBundle returns a new empty Bundle on each call.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

object OtherParams : SceneParams {
    override fun toBundle(): Bundle = Bundle()
}
