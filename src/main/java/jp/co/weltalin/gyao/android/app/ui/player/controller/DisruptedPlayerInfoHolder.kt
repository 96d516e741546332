/*
 * Lets player code hand over a disrupted player's state, or clear it with null.
 */
package jp.co.weltalin.gyao.android.app.ui.player.controller

import jp.co.weltalin.gyao.foundation.player.Player

interface DisruptedPlayerInfoHolder {
    fun setDisruptedPlayerInfo(info: Player.Info?)
}
