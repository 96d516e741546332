/*
 * Recovers from an expired access token when the network layer reports one, and returns whether
 * the request can go on. Depending on AuthManager, it either migrates the stored token to v2 or
 * refreshes the access token. If the refresh fails because login is needed, the login screen is
 * posted to the main thread.
 */
package jp.co.weltalin.gyao.android.app.sd.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.auth.AuthMessage
import jp.co.weltalin.gyao.android.network.OnAuthenticationErrorListener
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import timber.log.Timber

class OnAuthenticationErrorListenerImpl(
    private val app: Application,
    private val authManager: AuthManager
) : OnAuthenticationErrorListener {
  /**
   * Synchronized, so concurrent worker threads that all see expiry run the migration or refresh
   * one at a time rather than in parallel.
   */
  @Synchronized
  @WorkerThread
  override fun onAccessTokenExpired(): Boolean {
    return when {
      authManager.shouldUpdateToV2Token(app) -> {
        authManager.updateToV2Token(app)
        // Success is judged by asking the same question again: the migration counts only if an
        // update is no longer needed.
        if (!authManager.shouldUpdateToV2Token(app)) {
          true
        }
        else {
          Timber.e(Exception("update to v2 token is failed"))
          false
        }
      }
      else -> {
        try {
          authManager.refreshAccessTokenIfNeeded()
          true
        } catch (e: RefreshTokenException) {
          if (e.needsLogin()) {
            // This runs off the UI thread, so the login screen is posted to the main looper; false
            // is returned at once without waiting for the login.
            Handler(Looper.getMainLooper()).post {
              authManager.openYJLoginScreen(
                app, AuthMessage(
                  R.string.error_message_login_required_title,
                  R.string.error_message_login_required_detail
                )
              )
            }
          }
          else {
            // Refresh failures that don't need login are only logged.
            Timber.e(e)
          }
          false
        }
      }
    }
  }
}
