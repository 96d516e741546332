package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

/**
 * Emitted by pack loads; unsupported mirrors the response rendition's isUnsupported flag.
 */
data class Initialized(val unsupported: Boolean)
