package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.PlayableVideo

/**
 * kind 1: the icon of the player's floating external ad opens the ad's icon link. kind 2: the play
 * button of a store title opens the player for its first playable episode; with none it does
 * nothing.
 */
class PlayClickListener(private val first: Any?, private val second: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (first as GyaoPlayerFragment).viewModel.openAd((second as PlayerExternalAd.Ad).iconClickThrough)
            2 -> {
                val playable = first as PlayableVideo? ?: return
                (second as ProgramPageActivity).router.onNextRentalPlayer(playable.video.fullPackId.value)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
