package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo

/**
 * kind 1: the program is not yet streamed, so the coming-soon promotion replaces the player.
 */
class PlayerFragmentCallback(private val fragment: GyaoPlayerFragment, private val kind: Int) : (GyaoPlayerProgram, GyaoPlayerVideo?) -> Unit {
    override fun invoke(program: GyaoPlayerProgram, video: GyaoPlayerVideo?) {
        when (kind) {
            1 -> fragment.showComingSoonPromotion(program, video)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
