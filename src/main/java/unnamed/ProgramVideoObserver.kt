package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideoOrPromotion
import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion

/**
 * Each new program and video first drops the promotion of the previous one. A playable pair or a
 * plain episode starts its content; a coming-soon video or program shows the promotion instead.
 */
class ProgramVideoObserver(
    private val fragment: GyaoPlayerFragment,
    private val onNewContent: (GyaoProgramAndVideo) -> Unit,
    private val showPromotion: (GyaoPlayerProgram, GyaoPlayerVideo?) -> Unit,
    private val clearPromotion: () -> Unit
) : Observer<GyaoProgramAndVideoOrPromotion?> {
    override fun onChanged(value: GyaoProgramAndVideoOrPromotion?) {
        when (value) {
            is GyaoProgramAndVideo -> {
                clearPromotion()
                onNewContent(value)
                if (value.promotion == PlayerPromotion.COMING_SOON) {
                    showPromotion(value.program, value.video)
                }
            }
            is GyaoProgramAndPromotion -> {
                clearPromotion()
                fragment.playerLayoutHandler.onNewContent(false)
                showPromotion(value.program, null)
            }
            null -> Unit
        }
    }
}
