package unnamed

import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack

/**
 * kind 1: a video switch is under way on the player screen, so the "again" overlay and its
 * countdown go away. kind 2: the store player's next pack goes into its list.
 */
class AdListObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> with(target as GyaoPlayerFragment) {
                stopNextProgramProgress()
                againVisible = false
                binding!!.againWrapper.visibility = View.GONE
            }
            2 -> with(target as RentalPlayerFragment) {
                val pack = value as NextPlaybackPack? ?: return
                playerAdapter.setNextPlaybackPack(pack, resolveLayoutState())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
