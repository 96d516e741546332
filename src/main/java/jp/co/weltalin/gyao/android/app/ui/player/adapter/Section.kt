/*
 * Immutable value holding a single section name, compared by value.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

data class Section(
    val name: String
)
