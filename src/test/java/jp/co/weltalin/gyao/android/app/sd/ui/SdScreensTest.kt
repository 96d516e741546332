package jp.co.weltalin.gyao.android.app.sd.ui

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The sd screens as the program opens them: MainActivity started by the launcher or a link, with the
 * content stand-in serving (the test environment starts it).
 */
@RunWith(RobolectricTestRunner::class)
class SdScreensTest {

    /**
     * AndroidViewModelFactory keeps the first test's Application in a static field, which would hand
     * later tests' view models a stale application; each test starts from its own.
     */
    @Before
    fun forgetTheViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun start(link: String? = null): MainActivity {
        val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds; the network answers on worker threads. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Fragment.texts(id: Int) = texts(requireView().findViewById(id))

    @Test
    fun homeShowsTheFixedTabsThenTheServersCollections() {
        val activity = start()
        val feature = activity.activeFragment as FeatureFragment
        waitFor { feature.texts(R.id.tabLayout).size == 5 }
        assertEquals(listOf("特集", "一挙配信", "トップ", "アニメ", "ドラマ"), feature.texts(R.id.tabLayout))
    }

    @Test
    fun comingSoonLinkShowsTheScheduleTabsAndItems() {
        val activity = start("https://gyao.weltalin.co.jp/coming-soon")
        val comingSoon = activity.activeFragment as ComingSoonFragment
        waitFor { "春を待つ灯台" in comingSoon.texts(R.id.viewPager) }
        assertEquals(listOf("すべて", "アニメ", "ドラマ"), comingSoon.texts(R.id.tabLayout))
        assertTrue(comingSoon.texts(R.id.viewPager).contains("配信開始 2099/4/1 (水) 0:00"))
    }

    @Test
    fun keywordSearchSuggestsTitlesAndSearchesTheKeyword() {
        val activity = start("yjgyao://search/keyword")
        val search = activity.activeFragment as KeywordSearchFragment
        val box = search.requireView().findViewById<EditText>(R.id.searchBox)!!
        box.requestFocus()
        box.setText("時計")
        waitFor { "砂漠の時計職人" in search.texts(R.id.suggestionRecyclerView) }

        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val webView = search.requireView().findViewById<WebView>(R.id.searchResultWebView)!!
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl, Uri.parse(shadowOf(webView).lastLoadedUrl).toString().contains(Uri.encode("時計")))
        val history = GyaoApplication.appComponent(activity).searchHistory().getSearchHistoryList().blockingGet()
        assertEquals(listOf("時計"), history)
    }

    @Test
    fun webLinkOpensTheInAppBrowserWhichHandsLoginUrlsToTheLoginScreen() {
        val activity = start("yjgyao://web?url=" + Uri.encode("https://gyao.weltalin.co.jp/help/"))
        // The first launch also opens the zero-tap login; the link's screen is the in-app browser.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == WebActivity::class.java.name }

        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val webView = web.findViewById<WebView>(R.id.web)!!
        assertEquals("https://gyao.weltalin.co.jp/help/", shadowOf(webView).lastLoadedUrl)

        val loginUrl = "https://login.weltalin.co.jp/config/login?.src=gyao&.done=" + Uri.encode("yjgyao://history")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, loginUrl))
        val login = shadowOf(web).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
    }
}
