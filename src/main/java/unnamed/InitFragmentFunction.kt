/*
 * Shows the fragment built from a scene's parameters in the main activity, after preparing the
 * back stack for it.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import timber.log.Timber

class InitFragmentFunction(private val activity: MainActivity) : (SceneParams) -> Unit {
    override fun invoke(params: SceneParams) {
        val nextFragment = SceneFragmentFactory.create(params)
        // When the factory gives no fragment, an error is logged and the screen and launch flag
        // are left as they are.
        if (nextFragment == null) {
            Timber.e(Exception("initFragmentManager.nextFragment error"))
            return
        }
        when {
            activity.isAllGenreFeature(nextFragment) -> activity.clearBackStack()
            activity.supportFragmentManager.backStackEntryCount == 0 -> activity.setInitialFragment()
        }
        activity.showFragment(nextFragment)
        activity.resetLaunchFlag()
    }
}
