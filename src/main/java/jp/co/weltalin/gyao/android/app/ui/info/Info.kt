package jp.co.weltalin.gyao.android.app.ui.info

import androidx.annotation.StringRes

/**
 * A row whose action is null is shown but does nothing when tapped.
 */
internal data class Info(
    @StringRes val title: Int,
    val subTitle: String? = null,
    val action: (InfoActivity.() -> Unit)? = null
)
