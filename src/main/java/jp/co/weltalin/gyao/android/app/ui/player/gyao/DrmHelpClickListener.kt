/*
 * Passes a DRM help link tapped in the player error view to the fragment's view model, which
 * routes it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerErrorView

class DrmHelpClickListener(val fragment: GyaoPlayerFragment) :
    PlayerErrorView.PlayerErrorClickListener {
    override fun drmHelpLinkClick(helpLink: String) {
        fragment.viewModel.route(helpLink)
    }
}
