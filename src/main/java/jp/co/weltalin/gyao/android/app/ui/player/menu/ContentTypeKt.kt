/*
 * Maps each player content type to the menu actions it allows. MAIN allows every action. CAST
 * allows all except changing playback speed. AD and UNKNOWN allow nothing. Each when lists every
 * constant and has no else branch, so adding a constant to ContentType will not compile until each
 * flag handles it.
 */
@file:JvmName("ContentTypeKt")

package jp.co.weltalin.gyao.android.app.ui.player.menu

import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType

/**
 * PlayerMenuItemsStatus combines this with its castAvailable flag before notifying its listener.
 */
val ContentType.isCastable: Boolean
    get() = when (this) {
        ContentType.MAIN -> true
        ContentType.CAST -> true
        ContentType.AD -> false
        ContentType.UNKNOWN -> false
    }

val ContentType.isPlaybackSpeedChangeable: Boolean
    get() = when (this) {
        ContentType.MAIN -> true
        // Casting content differs from MAIN only here: the speed option is disabled.
        ContentType.CAST -> false
        ContentType.AD -> false
        ContentType.UNKNOWN -> false
    }

val ContentType.isShareable: Boolean
    get() = when (this) {
        ContentType.MAIN -> true
        ContentType.CAST -> true
        ContentType.AD -> false
        ContentType.UNKNOWN -> false
    }

val ContentType.isVideoQualityChangeable: Boolean
    get() = when (this) {
        ContentType.MAIN -> true
        ContentType.CAST -> true
        ContentType.AD -> false
        ContentType.UNKNOWN -> false
    }

val ContentType.isWatchable: Boolean
    get() = when (this) {
        ContentType.MAIN -> true
        ContentType.CAST -> true
        ContentType.AD -> false
        ContentType.UNKNOWN -> false
    }
