/*
 * Holds the player-menu state and forwards it. Every property setter stores the new value and then
 * pushes the full snapshot to items. The castAvailable and contentType setters also tell the
 * listener whether casting is possible. Assigning items or the listener pushes nothing, so they
 * first receive state on the next property assignment.
 */
package jp.co.weltalin.gyao.android.app.ui.player.menu

import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.core.domain.model.Status

class PlayerMenuItemsStatus<T> {

    var items: PlayerMenuItems<T>? = null

    var castAvailableListener: ((Boolean) -> Unit)? = null

    /**
     * The listener receives castAvailable combined with contentType.isCastable. For example, true
     * with AD gives false, and true with CAST gives true.
     */
    var castAvailable: Boolean = false
        set(value) {
            // The field is stored before pushing, so update and the listener see the new value
            // rather than the old one.
            field = value
            pushItemsUpdate()
            notifyCastAvailable()
        }

    var contentType: ContentType = ContentType.UNKNOWN
        set(value) {
            field = value
            pushItemsUpdate()
            notifyCastAvailable()
        }

    /**
     * Changing this does not notify the cast listener, because the combined castability ignores
     * whether a cast is connected.
     */
    var castConnected: Boolean = false
        set(value) {
            field = value
            pushItemsUpdate()
        }

    var videoStatus: Status<T> = Status.Loading
        set(value) {
            field = value
            pushItemsUpdate()
        }

    var isWatch: Boolean = false
        set(value) {
            field = value
            pushItemsUpdate()
        }

    private fun notifyCastAvailable() {
        castAvailableListener?.invoke(castAvailable && contentType.isCastable)
    }

    private fun pushItemsUpdate() {
        items?.update(
            castAvailable,
            castConnected,
            isWatch,
            contentType,
            videoStatus
        )
    }
}
