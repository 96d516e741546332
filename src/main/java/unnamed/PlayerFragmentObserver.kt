/*
 * A kind that is neither 0 nor 1 throws only when a value arrives, not when the observer is built.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes

/**
 * kind 0: a further page of episodes is appended to the episode list. kind 1: the cast promotion
 * card slides in or goes away.
 */
class PlayerFragmentObserver(private val fragment: GyaoPlayerFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is skipped, so the list is left as it is; the fragment's current
                // layout state is passed to the adapter along with the new episodes.
                val episodes = value as GyaoEpisodes? ?: return
                fragment.episodeListAdapter.addEpisodes(episodes, fragment.currentLayoutState())
            }
            1 -> {
                val visible = value as Boolean? ?: return
                if (visible) {
                    val binding = fragment.binding!!
                    // The transition has to begin before the visibility changes, so that change
                    // animates the card in from the bottom instead of showing it at once.
                    TransitionManager.beginDelayedTransition(binding.constraintLayout, Slide(Gravity.BOTTOM))
                    binding.castPromotionCard.visibility = View.VISIBLE
                    fragment.viewModel.setCastPromotionDisplayed(true)
                } else if (fragment.binding!!.castPromotionCard.visibility == View.VISIBLE) {
                    fragment.hideCastPromotion()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
