/*
 * Root search scene parameters; it holds nothing, so its bundle is empty.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

object RootSearchParams : SceneParams {
    override fun toBundle(): Bundle = Bundle()
}
