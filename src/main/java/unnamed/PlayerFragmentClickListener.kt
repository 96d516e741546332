package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment

/**
 * kind 1: the positive button of the cast promotion card. The card goes away, the choice is logged
 * and the cast device chooser of the toolbar's cast button opens.
 */
class PlayerFragmentClickListener(private val fragment: GyaoPlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                fragment.hideCastPromotion()
                fragment.viewModel.onDismissCastPromotion(true)
                fragment.binding?.toolbar?.menu?.findItem(R.id.action_castable)?.actionView?.performClick()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
