package app.cookie2

import android.content.Context

/** The login SDK's access token, read for the A-Cookie request. */
interface LoginTokenSource {
    fun getAccessToken(context: Context): String?
    fun isAccessTokenExpired(context: Context): Boolean
}
