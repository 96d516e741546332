package jp.co.weltalin.gyao.android.app.auth

import androidx.annotation.StringRes

/**
 * The title and detail shown with the login screen that a login which can no longer be refreshed
 * opens.
 */
data class AuthMessage(@StringRes val title: Int, @StringRes val detail: Int)
