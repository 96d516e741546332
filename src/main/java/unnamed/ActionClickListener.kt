/*
 * Routes a view click to one of four actions chosen by kind, casting owner to the type that action
 * needs: cancel on a voice screen, a cast-dialog log event, a share callback, or choosing the
 * lowest video quality.
 */
package unnamed

import android.view.View
import jp.co.weltalin.android.voice.ui.VoiceScreenView
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoView
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality

class ActionClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any kind other than 0, 1 or 2 falls to the quality dialog branch, so a mismatched owner
        // there throws ClassCastException.
        when (kind) {
            0 -> (owner as VoiceScreenView).listener.onCancelClick()
            1 -> {
                val fragment = owner as GyaoPlayerFragment
                val activity = fragment.activity
                // activity is null when the fragment is not attached, and then no event is sent.
                if (activity != null) {
                    val logger = CastLogger(activity)
                    logger.sendDialogDisplayedEvent(CastLogger.Scene.PLAYER, fragment.viewModel.isCastConnected())
                }
            }
            2 -> (owner as VideoInfoView).shareButtonClickListener?.invoke()
            else -> (owner as VideoQualityDialog).onQualitySelected(VideoQuality.VERY_LOW)
        }
    }
}
