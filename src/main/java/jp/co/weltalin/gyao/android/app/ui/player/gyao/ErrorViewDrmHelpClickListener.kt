/*
 * Sends a DRM help link clicked on the error view to the fragment's view model so it can route it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerErrorView

class ErrorViewDrmHelpClickListener(val fragment: GyaoPlayerFragment) :
    PlayerErrorView.PlayerErrorClickListener {

    override fun drmHelpLinkClick(helpLink: String) {
        fragment.viewModel.route(helpLink)
    }
}
