package unnamed

import android.view.ViewGroup
import jp.co.weltalin.gyao.foundation.player.PlayerView
import rx.functions.Action1

/**
 * Helpers shared by the cast player controllers.
 */
object SharedHelpers {
    /**
     * Takes a released controller's player view out of the layout that holds it.
     */
    @JvmField
    val detachInstance = Action1<PlayerView> { view -> (view.parent as? ViewGroup)?.removeView(view) }
}
