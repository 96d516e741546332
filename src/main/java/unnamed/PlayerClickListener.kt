/*
 * One click listener whose clickType chooses both the target type and the action. Type 0 runs the
 * controller adapter's scale-button callback if one is set. Type 1 selects VERY_LOW quality in the
 * rental dialog. Type 2 shows the episode list. Any other value opens the voice screen with a
 * permission check. A target that does not match its clickType fails its cast.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.GyaoPlayerControllerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.rental.widget.RentalVideoQualityDialog
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.root.showVoiceScreenWithPermissionCheck
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality

internal class PlayerClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val target = target as GyaoPlayerControllerAdapter<*, *, *>
                target.scaleButtonClickListener?.invoke()
            }
            1 -> {
                val target = target as RentalVideoQualityDialog
                target.selectQuality(VideoQuality.VERY_LOW)
            }
            2 -> {
                val target = target as MainPlayerView<*>
                target.showListType(PlayerLogger.ListType.EPISODE)
            }
            else -> {
                val target = target as RootSearchFragment
                target.showVoiceScreenWithPermissionCheck()
            }
        }
    }
}
