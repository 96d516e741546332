/*
 * Supplies the loader's current access token on each call, or an empty string when none is set.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerLoader

class LoaderAccessTokenSource(private val loader: BrightcovePlayerControllerLoader) : Function0<String> {

    override fun invoke(): String {
        return loader.authManager.accessToken ?: ""
    }
}
