/*
 * Holds the pack header shown at the top of the chooser dialog and the rental packs listed beneath
 * it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.view

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

data class PlayPackChooserData(
    val packInfo: PackInfo,
    val playablePackList: List<PlayablePack.PlayableRentalPack>
)
