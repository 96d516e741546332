/*
 * Routes a click to one of three actions chosen by kind: the voice search screen behind its
 * permission check, the overlay's trigger-button listener, or a fixed playback speed. The clicked
 * view is never used, and target must be the type its kind expects.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.showVoiceScreenWithPermissionCheck
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalPlayerOverlayView
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed

class ClickHandler2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            VOICE_SCREEN -> (target as KeywordSearchFragment).showVoiceScreenWithPermissionCheck()
            TRIGGER_BUTTON -> {
                val overlayView = target as RentalPlayerOverlayView
                // The pack is read once so the null check and the call see the same value; with no
                // pack or no listener the click does nothing.
                val playablePack = overlayView.playablePack
                if (playablePack != null) {
                    overlayView.triggerButtonClickListener?.invoke(playablePack)
                }
            }
            else -> (target as PlaybackSpeedDialog).selectSpeed(PlaybackSpeed.ZERO_POINT_SEVEN)
        }
    }

    companion object {
        private const val VOICE_SCREEN = 0
        private const val TRIGGER_BUTTON = 1
    }
}
