/*
 * Tells the player view model whether app-bar scrolling has hidden the info container; for
 * example, offset -300 against a height of 300 counts as hidden.
 */
package unnamed

import com.google.android.material.appbar.AppBarLayout
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import kotlin.math.abs

class VideoInfoOffsetListener(
    private val fragment: GyaoPlayerFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        fragment.viewModel.setVideoInfoViewedOut(abs(verticalOffset) >= fragment.infoContainer.height)
    }
}
