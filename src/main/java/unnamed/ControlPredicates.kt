package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Filters of the playback controls.
 */
object ControlPredicates {
    /**
     * Any status but buffering hides the shutter at once.
     */
    @JvmField
    val STUB_HIDE_STATUS = Predicate<Player.Status> { it != Player.Status.BUFFERING }

    /**
     * Only a control view that is not visible is shown.
     */
    @JvmField
    val SHOWABLE_VIEW = Predicate<View> { it.visibility != View.VISIBLE }
}
