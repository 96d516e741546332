package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd

/**
 * kind 0 opens an external ad's click-through. (The other kind, a video-list row click, is no
 * longer sent: the video list adapter sets its own row listener now.)
 */
class ExternalAdClickThroughListener(val owner: Any, val payload: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as GyaoPlayerFragment).viewModel.openAd((payload as PlayerExternalAd.Ad).clickThrough)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
