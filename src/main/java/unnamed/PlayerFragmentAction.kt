package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.promotion.ComingSoonPromotionView

/**
 * kind 2: any promotion shown for an earlier video is removed from the info container.
 */
class PlayerFragmentAction(private val fragment: GyaoPlayerFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> with(fragment.infoContainer) {
                (childCount - 1 downTo 0)
                    .filter { getChildAt(it) is ComingSoonPromotionView }
                    .forEach { removeViewAt(it) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
