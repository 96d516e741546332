/*
 * Routes one click to one of five actions: the type fixed at construction chooses how target is
 * cast and what runs, so the target must match its type or the cast throws ClassCastException on
 * the first click. Type 0 saves debug settings, 1 hides the cast promotion, 2 picks low quality, 3
 * shows the recommend list, and any other value starts a login from the rental item screen.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.rental.widget.RentalVideoQualityDialog
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemFragment
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality

// Shared click listener; type selects which target and action are used.
class ClickActionListener2(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as DebugMenuActivity
                // The two URL fields and the staging checkbox are read at click time, so whatever
                // is entered when the button is pressed gets saved.
                activity.viewModel.save(
                    activity.binding.topUrl.text.toString(),
                    activity.binding.playbackUrl.text.toString(),
                    activity.binding.forceUpdateUrlIsStaging.isChecked
                )
            }
            1 -> {
                val fragment = target as GyaoPlayerFragment
                // The promotion is hidden on screen first, and only then is the dismissal reported
                // to the view model.
                fragment.hideCastPromotion()
                fragment.viewModel.onDismissCastPromotion(false)
            }
            2 -> {
                (target as RentalVideoQualityDialog).selectQuality(VideoQuality.LOW)
            }
            3 -> {
                (target as MainPlayerView<*>).showListType(PlayerLogger.ListType.RECOMMEND)
            }
            else -> {
                (target as RentalItemFragment).viewModel.tryLogin()
            }
        }
    }
}
