/*
 * Click listener that sends each tap to one of four actions: a retry callback, a toggle that
 * expands or collapses video details, a load-more callback, or choosing low quality in a quality
 * dialog.
 */
package unnamed

import android.view.View
import jp.co.weltalin.android.voice.ui.VoiceScreenView
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoView
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryListAdapter
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality

/**
 * type decides target's class: 0 is VoiceScreenView, 1 is VideoInfoView, 2 is rental history
 * adapter, anything else is quality dialog.
 */
class ViewClickListener2(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> (this.target as VoiceScreenView).listener.onRetryClick()
            1 -> {
                val target = this.target as VideoInfoView
                // A view set to always expand ignores taps, so its details never collapse.
                if (target.alwaysExpand) {
                    return
                }
                // The toggle's checked state, the watched flag and the detail visibility all come
                // from one flipped value, so they stay in step.
                val checked = target.binding.toggleButton.isChecked.not()
                target.binding.toggleButton.isChecked = checked
                target.watched = checked
                target.binding.detailContainer.visibility = if (checked) View.VISIBLE else View.GONE
            }
            2 -> {
                val target = this.target as StoreRentalHistoryListAdapter
                // With no listener set, the tap does nothing.
                target.moreListener?.invoke()
            }
            else -> {
                val target = this.target as VideoQualityDialog
                target.onQualitySelected(VideoQuality.LOW)
            }
        }
    }
}
