package unnamed

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

/**
 * Shows the fragment of a scene that opens inside MainActivity rather than in an activity of its
 * own. Params with no fragment are dropped.
 */
class MainSceneFallbackHandler(private val activity: MainActivity) : (SceneParams) -> Unit {
    override fun invoke(params: SceneParams) {
        SceneFragmentFactory.create(params)?.let { activity.showFragment(it) }
    }
}
