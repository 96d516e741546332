/*
 * Routes one click to one of four screen actions: the constructor fixes a target object and an
 * integer kind, and onClick casts the target to the type that kind expects before running that
 * screen's action.
 */
package unnamed

import android.view.View
import jp.co.weltalin.android.voice.ui.internal.view.SettingsView
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoView
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryFragment
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityActivity
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts target first, so pairing a kind with the wrong target type throws
        // ClassCastException at click time.
        when (kind) {
            0 -> {
                target as SettingsView
                target.backButtonListener.onBackButtonClick(target)
            }
            1 -> {
                target as VideoInfoView
                val watchClickListener = target.watchClickListener
                // With no listener set the click does nothing; otherwise the listener's Boolean
                // result becomes the watch button's checked state.
                if (watchClickListener != null) {
                    target.binding.watchButton.setChecked(watchClickListener.invoke(), true)
                }
            }
            2 -> {
                target as StoreRentalHistoryFragment
                target.viewModel.login()
            }
            else -> {
                target as VideoQualityActivity
                target.viewModel.sendClickLog(VideoQualityLine.MOBILE)
                VideoQualityDialog(
                    target, VideoQualityLine.MOBILE, target.viewModel.currentVideoQualityOf(VideoQualityLine.MOBILE),
                    VideoQualityLambda(target, VideoQualityLine.MOBILE),
                ).show()
            }
        }
    }
}
