/*
 * Declares the authentication contract the app relies on: login, logout, zero-tap, deep-link,
 * refresh-token and promotion flows, each driven from an Activity with a request code, plus
 * readers for the access token, guid, yid and nick name. Many members are annotated for the UI
 * thread, while refreshAccessTokenIfNeeded and updateToV2Token are marked for worker threads, and
 * the former may throw RefreshTokenException. Access token, guid and login status changes are also
 * exposed as RxJava Observables.
 */
package jp.co.weltalin.gyao.android.app.auth

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException

interface AuthManager {
    fun issueCookieIfNeeded(eventTracker: EventTracker)

    @UiThread
    fun isLogin(): Boolean

    @get:UiThread
    val accessToken: String?

    fun accessTokenSource(): Observable<String>

    @get:UiThread
    val guid: String?

    fun guidSource(): Observable<String>

    @get:UiThread
    val yid: String?

    @get:UiThread
    val nickName: String

    @UiThread
    fun zeroTapLogin(activity: Activity, requestCode: Int)

    @UiThread
    fun login(activity: Activity, requestCode: Int)

    /**
     * Logo and image sizes are annotated as at least 1. The two color parameters are color
     * resource ids, not resolved color values.
     */
    @UiThread
    fun showLoginPromotion(
            activity: Activity,
            requestCode: Int,
            logoPath: String,
            @IntRange(from = 1) logoWidth: Int,
            @IntRange(from = 1) logoHeight: Int,
            imagePath: String,
            @IntRange(from = 1) imageWidth: Int,
            @IntRange(from = 1) imageHeight: Int,
            @ColorRes backgroundColor: Int,
            @ColorRes nextButtonColor: Int,
            text: String
    )

    @UiThread
    fun logout(activity: Activity, requestCode: Int)

    @UiThread
    fun deepLinkLogin(activity: Activity, requestCode: Int, token: String, nonce: String)

    @UiThread
    fun issueRefreshToken(activity: Activity, requestCode: Int)

    /**
     * Shows [message] and opens the login screen from a context that is no activity.
     */
    @UiThread
    fun openYJLoginScreen(context: Context, message: AuthMessage)

    /**
     * Declared to throw RefreshTokenException, so Kotlin callers get no compiler reminder and Java
     * callers must handle it.
     */
    @WorkerThread
    @Throws(RefreshTokenException::class)
    fun refreshAccessTokenIfNeeded()

    fun loadAccessToken()

    @get:UiThread
    val durationSecondsFromLastLoginPromotion: Long

    @UiThread
    fun isPassedSinceLastLoginPromotion(periodSeconds: Long): Boolean

    fun loginStatusChangedEvent(): Observable<Boolean>

    @WorkerThread
    fun updateToV2Token(context: Context)

    fun shouldUpdateToV2Token(context: Context): Boolean
}
