/*
 * Click listener that routes the player's view model to an external ad's icon click-through.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd

class ExternalAdClickListener(private val fragment: GyaoPlayerFragment,
                              private val ad: PlayerExternalAd) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Only PlayerExternalAd.Ad passes this cast.
        fragment.viewModel.route((ad as PlayerExternalAd.Ad).iconClickThrough)
    }
}
