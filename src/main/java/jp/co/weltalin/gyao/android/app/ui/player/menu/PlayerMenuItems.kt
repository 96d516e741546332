/*
 * Receives the whole player-menu state at once. PlayerMenuItemsStatus resends every value whenever
 * any single one changes.
 */
package jp.co.weltalin.gyao.android.app.ui.player.menu

import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.core.domain.model.Status

interface PlayerMenuItems<T> {
    fun update(
        isCastAvailable: Boolean,
        isCastConnected: Boolean,
        isWatch: Boolean,
        contentType: ContentType,
        videoStatus: Status<T>
    )
}
