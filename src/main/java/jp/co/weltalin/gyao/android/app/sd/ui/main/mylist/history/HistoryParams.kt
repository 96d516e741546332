/*
 * History screen scene parameters; they serialize to an empty Bundle.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

object HistoryParams : SceneParams {
    override fun toBundle(): Bundle =
        Bundle()
}
