package app.cookie2

import android.content.Context

/** Arguments of YJACookieLibrary.init. */
data class InitInput(
    val applicationContext: Context,
    val isDebug: Boolean,
    val isDisabledLoginAuthWhenDebug: Boolean
)
