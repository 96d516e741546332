package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

/**
 * Emitted by the first full load; unsupported is true when the title is not delivered to smartphones.
 */
data class Initialized(val unsupported: Boolean)
