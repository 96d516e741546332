package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialogFrom

/**
 * The speed button of the store player's info view opens the playback speed dialog.
 */
class RentalPlaybackSpeedAction(private val fragment: RentalPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.showPlaybackSpeedDialog(PlaybackSpeedDialogFrom.VIDEO_INFO)
    }
}
