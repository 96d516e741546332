/*
 * Shows a web page in a WebView and diverts selected navigations to native screens, the login and
 * logout flows, or outside apps and browsers. The URL to load comes from saved state or from
 * intent extras. Requests to portal auth hosts get an extra in-app header. The WebViewClient
 * decides what happens to each navigation with the help of WebUrl. The WebChromeClient handles
 * fullscreen video and the progress bar. currentUrl is written by onPageFinished and saved in
 * onSaveInstanceState, so a recreated screen reloads the last recorded page. Any router scene
 * emission while the screen is resumed closes it.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.net.MalformedURLException

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.ActivityWebBinding
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.GyaoAdjustEventToken
import jp.co.weltalin.gyao.android.app.ui.web.WebParams


class WebActivity : AppCompatActivity() {
    /**
     * Bundle key under which currentUrl is saved and read back on recreation.
     */
    companion object {
        const val KEY_URL = "url"

        /** [context]と[webParams]からIntentを生成して返す。 */
        @JvmStatic
        fun createIntent(context: Context, webParams: WebParams): Intent {
            // onCreate reads these extras back with WebParams.fromBundle.
            return Intent(context, WebActivity::class.java).apply {
                putExtras(webParams.toBundle())
            }
        }
    }

    @Inject lateinit var adjust: GyaoAdjust
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var router: Router

    private lateinit var binding: ActivityWebBinding

    /**
     * Last page URL recorded by onPageFinished. It is null before any page finishes and after a
     * null-URL finish.
     */
    private var currentUrl: String? = null
    /**
     * Starts as an empty disposable so that dispose in onPause or onDestroy is harmless before
     * onResume has subscribed.
     */
    private var sceneSubscription: Disposable = Disposable.empty()

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            if (view is FrameLayout) {
                // Only one custom view is shown at a time. A second call while a view is attached
                // is ignored.
                if (binding.fullscreen.childCount == 0) {
                    // -1 is MATCH_PARENT, so the video fills the fullscreen container.
                    binding.fullscreen.addView(view, ViewGroup.LayoutParams(-1, -1))
                    binding.fullscreen.visibility = View.VISIBLE
                }
            }
        }

        // The requested orientation is ignored, and the call is handled like the two-argument
        // version.
        override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
            onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            // Emptying the container lets the next onShowCustomView pass its childCount == 0
            // check.
            binding.fullscreen.removeAllViews()
            binding.fullscreen.visibility = View.GONE
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            // A finished load resets the bar to 0. For example, 45 shows as 45 and 100 shows as 0.
            binding.progressBar.progress =
                if (progress == 100) 0 else progress
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        // True while a URL is being diverted, so onPageFinished does not record it as currentUrl.
        // Branches that return true leave it set.
        var handlingUrlOverride = false
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true cancels the load when either argument is missing.
            if (view == null || url == null) return true

            // Only an intent URL carrying full_pack_id goes to the rental player. Without that
            // parameter it falls through to the checks below.
            if (url.startsWith("intent://")) {
                val uri = Uri.parse(url)
                // WebView用intent uriからfull_pack_idを取得してplaybackへそのまま飛ばす
                uri.getQueryParameter("full_pack_id")?.let {
                    router.onNextRentalPlayer(it)
                    return true
                }
            }

            // On API 28 and above, plain http URLs are handed to the router instead of being
            // loaded here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && url.startsWith("http://")) {
                router.openExternal(url)
                return true
            }

            val result = view.hitTestResult
            // hitTestResultのタイプがUNKNOWN_TYPEの場合、ハンドリング後にこの画面を閉じる
            val userAction = WebView.HitTestResult.UNKNOWN_TYPE == result.type

            handlingUrlOverride = true

            val webUrl = WebUrl(url)
            // Opaque URIs, such as mailto: ones, have no hierarchical part and are handed to any
            // app that accepts ACTION_VIEW.
            if (webUrl.isOpaque) { // opaqueなURLの場合は外部のActivityで開く
                val intent = Intent(Intent.ACTION_VIEW, webUrl.uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return true
            } else if (webUrl.isExternalUrl) {
                if (userAction) {
                    finish()
                }
                navigator.openExternal(webUrl.externalUrl)
                return true
            } else if (webUrl.isLoginUrl(this@WebActivity)) {
                if (userAction) {
                    finish()
                }
                navigator.openLogin(webUrl.loginParams())
                return true
            } else if (webUrl.isLogoutUrl) {
                if (userAction) {
                    finish()
                }
                navigator.openLogout(webUrl.logoutParams())
                return true
            } else if (router.hasNativeRoute(url) && !url.startsWith("https://video-guide.example")) {
                router.route(url)
                if (userAction) {
                    finish()
                }
                return true
            }
            handlingUrlOverride = false

            // Portal auth URLs are reloaded through loadUrl so they carry the extra header.
            // Returning true cancels the original load, which lacked it.
            if (isPortalAuthUrl(url)) {
                binding.web.loadUrl(url, buildExtraHeaders(url))
                return true
            }
            // false lets the WebView load the URL itself.
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (url == null) {
                currentUrl = null
                return
            }

            if (handlingUrlOverride) return

            val host = try {
                Uri.parse(url).host
            } catch (e: MalformedURLException) {
                null
            }
            // Pages on hosts starting with "rdsig" are not recorded, so currentUrl keeps the
            // previous page.
            if (host != null && host.startsWith("rdsig")) return

            currentUrl = url
        }
    }

    /**
     * Matches the exact host or any subdomain, ignoring case. For example,
     * "login.auth.portal.example" matches, but "xauth.portal.example" does not, because a dot must
     * precede the suffix.
     */
    private fun isPortalAuthUrl(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return listOf("auth.portal.example", "account.portal.example").any {
            host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)
        }
    }

    /**
     * Returns an empty map for other hosts, so callers can pass the result for any URL.
     */
    private fun buildExtraHeaders(url: String): Map<String, String> =
        if (!isPortalAuthUrl(url)) emptyMap()
        else {
            val applicationVersion = GyaoApplication.get(this).version
            val clientId = getString(R.string.yjdn_app_id)
            mapOf(
                "X-YahooJ-InApp-WebView-Access" to "os 'android'; ckey '$clientId'; version '$applicationVersion'; allow-smartlogin 'true'"
            )
        }

    /**
     * The store top URL, with or without a trailing slash, closes with the reverse rental
     * animation. Other pages use the default transition.
     */
    override fun finish() {
        super.finish()
        // レンタルTopの場合は専用のアニメーションで閉じる
        when {
            binding.web.url == "https://media-store.example/store/" -> {
                overridePendingTransition(R.anim.rental_top_reverse_in, R.anim.rental_top_reverse_out)
            }
            binding.web.url == "https://media-store.example/store" -> {
                overridePendingTransition(R.anim.rental_top_reverse_in, R.anim.rental_top_reverse_out)
            }
        }
    }

    /**
     * Back steps through WebView history first and closes the screen only when there is none.
     */
    override fun onBackPressed() {
        if (binding.web.canGoBack()) {
            binding.web.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Injection must come before anything uses adjust, navigator or router.
        GyaoApplication.appComponent(this).inject(this)

        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are accepted for this WebView.
        cookieManager.setAcceptThirdPartyCookies(binding.web, true)
        binding.web.isVerticalScrollBarEnabled = true
        val settings = binding.web.settings
        settings.userAgentString = GyaoApplication.get(this).webUserAgent
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Lets media start playing without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        binding.web.webChromeClient = webChromeClient
        binding.web.webViewClient = webViewClient

        // Saved state takes precedence over the intent, and the saved value may be null. On first
        // launch the intent must carry extras, or the !! throws.
        currentUrl = if (savedInstanceState != null) savedInstanceState.getString(KEY_URL)
            else WebParams.fromBundle(intent.extras!!).url
        // A null or empty URL loads nothing.
        currentUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            binding.web.loadUrl(url, buildExtraHeaders(url))
        }

        // Both events fire on every creation, including recreation after a configuration change.
        adjust.trackEvent(GyaoAdjustEventToken.SHOW_WEBVIEW)
        adjust.trackEvent(GyaoAdjustEventToken.SHOW_WEBVIEW_UNIQUE)
    }

    override fun onDestroy() {
        sceneSubscription.dispose()
        // The WebView is stopped, loses its chrome client and is destroyed before super.onDestroy.
        binding.web.apply {
            stopLoading()
            webChromeClient = null
            destroy()
        }
        super.onDestroy()
    }

    /**
     * The toolbar up arrow behaves exactly like the back button, including WebView history.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // The scene subscription lives only between onResume and onPause.
        sceneSubscription.dispose()
    }

    override fun onResume() {
        super.onResume()

        binding.web.onResume()
        // Any scene change the router emits while this screen is resumed closes it. Emissions are
        // observed on the main thread, where finish runs.
        sceneSubscription = router.sceneParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finish() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // currentUrl may be null, in which case the recreated screen loads nothing.
        outState.putString(KEY_URL, currentUrl)
    }

    override fun onStop() {
        // The WebView is paused in onStop and resumed in onResume.
        binding.web.onPause()

        super.onStop()
    }
}
