/*
 * Handles clicks for several screens, with kind choosing the target and the action. No branch uses
 * the clicked view itself.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.widget.RentalVideoQualityDialog
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemAdapter
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality

class MultiClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Opens a feature screen covering all genres.
            0 -> with(target as MainActivity) { showFragment(FeatureFragment.newInstance(FeatureParams(GenreId.ALL))) }
            1 -> with(target as RentalVideoQualityDialog) { selectQuality(VideoQuality.AUTO) }
            2 -> with(target as MainPlayerView) {
                // Nothing happens when the adapter has no next video or no listener is set.
                // Otherwise the listener gets the next video and the current list type.
                val next = adapter.nextVideo()
                if (next != null) {
                    nextVideoButtonClickListener?.invoke(next, listType)
                }
            }

            // When no listener is set, the click is dropped.
            3 -> with(target as RentalItemAdapter) { listener?.onRentalHistoryNoticeClicked() }
            else -> with(target as RootSearchFragment) { viewModel.moveToKeywordSearch() }
        }
    }
}
