/*
 * Immutable pair of an integer position and size, compared by value.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

data class PositionAndSize(
    val position: Int,
    val size: Int
)
