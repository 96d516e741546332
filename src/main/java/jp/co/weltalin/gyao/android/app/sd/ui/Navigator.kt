/*
 * Starts activities from the application context for the UI. It opens external URIs with a
 * store-page fallback, hands in-app URLs to the Router, and launches the login and logout screens.
 * Before an external launch it asks the package manager whether anything can handle the intent;
 * the fallback path instead catches ActivityNotFoundException. The external launches set
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
 * context.
 */
package jp.co.weltalin.gyao.android.app.sd.ui

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.auth.LogoutParams

class Navigator @Inject constructor(app: Application, router: Router) {
  private val application: Application = app
  private val router: Router = router

  /**
   * resolveActivity returns null when no installed activity matches, so false means starting this
   * intent would fail.
   */
  fun isIntentResolvable(intent: Intent): Boolean {
    return intent.resolveActivity(application.packageManager) != null
  }

  fun buildStoreIntent(id: String): Intent? {
    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))
    if (isIntentResolvable(intent)) return intent

    intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
    if (isIntentResolvable(intent)) return intent

    return null
  }

  fun openExternal(url: String) {
    var intent: Intent? = null
    try {
      // URI_INTENT_SCHEME accepts intent: URIs as well as plain URLs; a URISyntaxException is
      // caught below and leaves intent null, so nothing starts.
      intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
      // BROWSABLE plus clearing component and selector leaves only activities that accept
      // browsable links, instead of any explicit target named in the URI.
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      intent.component = null
      intent.selector = null
      if (!isIntentResolvable(intent)) {
        // When nothing handles the URI, the package it names (if any) gets its store page; with no
        // package, nothing opens.
        val packageName = intent.getPackage()
        if (!packageName.isNullOrEmpty()) {
          intent = buildStoreIntent(packageName)
        } else {
          intent = null
        }
      }
    } catch (e: URISyntaxException) {
      // ignore error
    }

    if (intent != null) {
      // Plain assignment replaces any flags parsed from the URI with NEW_TASK alone.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      application.startActivity(intent)
    }
  }

  /**
   * Starts the intent as given; only a failed market: intent falls back, and then to the store
   * page of this app's own package name, not the target's.
   */
  fun openFallbackToGooglePlay(intent: Intent) {
    try {
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      application.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      if (intent.data?.scheme == "market") {
        buildStoreIntent(application.packageName)?.let {
          it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          application.startActivity(it)
        }
      }
    }
  }

  /**
   * A URL the router maps to an internal web URL goes to onNextWeb unchanged; anything else goes
   * to route.
   */
  fun openInternalOrRoute(url: String) {
    if (router.toInternalWebUrl(url) != null) {
      router.onNextWeb(url)
    } else {
      router.route(url)
    }
  }

  fun openLogin(loginParams: LoginParams) {
    application.startActivity(AuthActivity.createLoginIntent(application, loginParams))
  }

  fun openLogout(logoutParams: LogoutParams) {
    application.startActivity(AuthActivity.createLogoutIntent(application, logoutParams))
  }

}
