/*
 * Scene parameters for the devices screen, which needs none, so its bundle is empty.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

object DevicesParams : SceneParams {
    override fun toBundle(): Bundle = Bundle()
}
