/*
 * Starts MainActivity under Robolectric, from the launcher or from a link, and checks the screens
 * that open. These include the feature tabs, the schedule, and keyword search with suggestions and
 * history. They also include the in-app browser's handling of login and outside links, the user's
 * history and favourites, and token refresh and sign-out. start builds the intent and drives the
 * activity to resumed, signIn stores a user's tokens from a freshly started login server, and
 * waitFor polls the main looper until a condition holds. texts flattens a view tree into its
 * visible non-empty strings, which most assertions compare against; the server kept in login is
 * stopped after each test.
 */
package jp.co.weltalin.gyao.android.app.sd.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.weltalin.gyao.android.app.GyaoApplication
import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.tap
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.auth.AuthMessage
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryVideo
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.stub.LoginServer
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The sd screens as the program opens them: MainActivity started by the launcher or a link, with the
 * content stand-in serving (the test environment starts it).
 */
@RunWith(RobolectricTestRunner::class)
class SdScreensTest {

    /**
     * These are getters, so each access reads the application and component of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The network repository seeds history and favourites before a screen opens, and checks them
     * after the screen acts.
     */
    private val repository get() = GyaoApplication.appComponent(app).networkRepository()

    /**
     * Set by signIn and replaced in the refresh test. It stays null when a test never signs in, so
     * teardown skips the stop.
     */
    private var login: LoginServer? = null

    @After
    fun stopTheLoginServer() {
        login?.stop()
    }

    /** A finished sign-in at the login stand-in: the user's tokens in the login SDK's storage. */
    private fun signIn(user: String) {
        // Starts a login server and records it for teardown, then stores the user's tokens through
        // the login SDK's test helper.
        YJLoginManagerTest.signIn(app, LoginServer.start().also { login = it }, user)
    }

    private fun start(link: String? = null): MainActivity {
        // Without a link this is a launcher-style ACTION_MAIN intent. With one, it is ACTION_VIEW
        // carrying the link as data, which the activity turns into a screen.
        val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Runs the main looper until [done] holds; the network answers on worker threads. With [clock], that many
     * milliseconds of the looper's time pass each round, as they would on a device (the login SDK's timeouts).
     */
    private fun waitFor(clock: Long = 0, done: () -> Boolean) {
        // At most 100 rounds with a 50 ms sleep each, about five seconds of wall time. With clock
        // 0, each round runs only tasks already due.
        repeat(100) {
            ShadowLooper.idleMainLooper(clock, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        // Reached only when done never held in any round.
        throw AssertionError("timed out")
    }

    private fun texts(view: View?): List<String> = when {
        // Views that are not VISIBLE are skipped along with their children, so a hidden tab or
        // page adds nothing.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        // Null and empty texts are dropped. The TextView case comes before ViewGroup, so any
        // TextView subclass counts as text.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        // Walks depth-first with children in order, so the list follows tree order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches only this fragment's view; requireView throws if the fragment has no view yet.
     */
    private fun Fragment.texts(id: Int) = texts(requireView().findViewById(id))

    @Test
    fun homeShowsTheFixedTabsThenTheServersCollections() {
        val activity = start()
        val feature = activity.activeFragment as FeatureFragment
        // Waits for five tab texts, since the server's collections arrive after the fixed tabs.
        waitFor { feature.texts(R.id.tabLayout).size == 5 }
        assertEquals(listOf("特集", "一挙配信", "トップ", "アニメ", "ドラマ"), feature.texts(R.id.tabLayout))
    }

    @Test
    fun featureGenreLinksOpenTheirTabOrTheTop() {
        // The home has no collection for movies: that link, as an unknown genre's, opens on トップ.
        for ((link, tab) in listOf("https://gyao.weltalin.co.jp/ct/drama" to "ドラマ", "yjgyao://feature/anime" to "アニメ", "yjgyao://feature/movie" to "トップ")) {
            val feature = start(link).activeFragment as FeatureFragment
            val tabs = feature.requireView().findViewById<TabLayout>(R.id.tabLayout)
            // Tabs are built once the collections load, so the selection is checked only after all
            // five exist.
            waitFor { tabs.tabCount == 5 }
            // The link is the failure message, so a failing case names itself.
            assertEquals(link, tab, tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        }
    }

    @Test
    fun comingSoonLinkShowsTheScheduleTabsAndItems() {
        val activity = start("https://gyao.weltalin.co.jp/coming-soon")
        val comingSoon = activity.activeFragment as ComingSoonFragment
        // Waits for a known program title in the pager before checking the tabs and a start-time
        // line.
        waitFor { "春を待つ灯台" in comingSoon.texts(R.id.viewPager) }
        assertEquals(listOf("すべて", "アニメ", "ドラマ"), comingSoon.texts(R.id.tabLayout))
        assertTrue(comingSoon.texts(R.id.viewPager).contains("配信開始 2099/4/1 (水) 0:00"))
    }

    @Test
    fun comingSoonFavouriteButtonRegistersTheProgramForASignedInUser() {
        signIn("jiro")
        val activity = start("https://gyao.weltalin.co.jp/coming-soon")
        val comingSoon = activity.activeFragment as ComingSoonFragment
        waitFor { "春を待つ灯台" in comingSoon.texts(R.id.viewPager) }

        // findViewById returns the first watch button in the view tree.
        comingSoon.requireView().findViewById<View>(R.id.watchButton)!!.performClick()
        // Polls the repository's favourite query for that program id until it answers true.
        waitFor { repository.isFavoriteProgram(UniId.from("drama-0002")).blockingGet() }
    }

    @Test
    fun keywordSearchSuggestsTitlesAndSearchesTheKeyword() {
        val activity = start("yjgyao://search/keyword")
        val search = activity.activeFragment as KeywordSearchFragment
        val box = search.requireView().findViewById<EditText>(R.id.searchBox)!!
        box.requestFocus()
        box.setText("時計")
        // Suggestions come from the server after the text change, so a matching title shows that
        // the query ran.
        waitFor { "砂漠の時計職人" in search.texts(R.id.suggestionRecyclerView) }

        // A down then up of Enter forms one key press, which starts the search.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val webView = search.requireView().findViewById<WebView>(R.id.searchResultWebView)!!
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // The keyword is percent-encoded with Uri.encode, so the loaded URL must contain that
        // encoded form.
        assertTrue(shadowOf(webView).lastLoadedUrl, Uri.parse(shadowOf(webView).lastLoadedUrl).toString().contains(Uri.encode("時計")))
        val history = GyaoApplication.appComponent(activity).searchHistory().getSearchHistoryList().blockingGet()
        // Exactly one stored keyword, the one just searched, shows that the search also saved
        // history.
        assertEquals(listOf("時計"), history)
    }

    @Test
    fun keywordSearchOpensWithTheKeyboardUp() {
        assertTrue(start("yjgyao://search/keyword").activeFragment is KeywordSearchFragment)
        // The shadow input method manager records whether the screen asked to show the soft
        // keyboard.
        assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun keywordSearchShowsThePastKeywordsUntilTheyAreDeleted() {
        // Saved before the activity starts, so the history list is read from storage when the
        // screen first shows.
        GyaoApplication.appComponent(app).searchHistory().saveHistory("アニメ")
        val activity = start("yjgyao://search/keyword")
        val search = activity.activeFragment as KeywordSearchFragment
        waitFor { "アニメ" in search.texts(R.id.historySearchRecyclerView) }

        search.requireView().findViewById<View>(R.id.deleteAction)!!.performClick()
        waitFor { search.texts(R.id.historySearchRecyclerView).isEmpty() }
        // Storage is checked as well as the view, so deleting clears both.
        assertEquals(emptyList<String>(), GyaoApplication.appComponent(app).searchHistory().getSearchHistoryList().blockingGet())
    }

    @Test
    fun webLinkOpensTheInAppBrowserWhichHandsLoginUrlsToTheLoginScreen() {
        // The target URL is encoded so it stays one query parameter of the web link.
        val activity = start("yjgyao://web?url=" + Uri.encode("https://gyao.weltalin.co.jp/help/"))
        // The first launch also opens the zero-tap login; the link's screen is the in-app browser.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == WebActivity::class.java.name }

        // The captured intent is replayed into a real WebActivity, so its WebView and client
        // exist.
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val webView = web.findViewById<WebView>(R.id.web)!!
        assertEquals("https://gyao.weltalin.co.jp/help/", shadowOf(webView).lastLoadedUrl)

        val loginUrl = "https://login.weltalin.co.jp/config/login?.src=gyao&.done=" + Uri.encode("yjgyao://history")
        // True from shouldOverrideUrlLoading means the page handled the login URL itself instead
        // of loading it in the WebView.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, loginUrl))
        // The next started activity is expected to be the app's login screen.
        val login = shadowOf(web).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
    }

    @Test
    fun aLoginUrlReturningToAPageWithAPercentSignInItsPathStillOpensTheLoginScreen() {
        val web = Robolectric.buildActivity(WebActivity::class.java,
            WebActivity.createIntent(app, WebParams("https://gyao.weltalin.co.jp/help/"))).setup().get()
        val webView = web.findViewById<WebView>(R.id.web)!!
        // The done target is left unencoded, with a raw percent sign in its path that is not a
        // valid escape. The login URL must still be recognised.
        val loginUrl = "https://login.weltalin.co.jp/config/login?.src=gyao&.done=https://gyao.weltalin.co.jp/sale/50%off/"
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, loginUrl))
        assertEquals(AuthActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
    }

    @Test
    fun historyLinkOpensMyListOnTheUsersHistoryWhichEditModeDeletes() {
        signIn("taro")
        // One history entry is seeded for the signed-in user before the screen opens.
        repository.putHistory(VideoUniId.from("anime-0001-02"), 30).blockingAwait()
        val activity = start("yjgyao://history")
        val myList = activity.activeFragment as MyListFragment
        assertEquals(listOf("視聴履歴", "お気に入り", "購入済み"), myList.texts(R.id.tabLayout))
        waitFor { "第2話 雨の日の手紙" in myList.texts(R.id.viewPager) }

        // Edit mode is entered through the activity's options menu, which reveals the delete-all
        // control.
        shadowOf(activity).clickMenuItem(R.id.edit)
        activity.findViewById<View>(R.id.deleteAll)!!.performClick()
        waitFor { "第2話 雨の日の手紙" !in myList.texts(R.id.viewPager) }
        // The repository's history list is empty afterwards, not only the view.
        assertEquals(emptyList<HistoryVideo>(), repository.getHistory(HistoryVideo::class.java).blockingGet().list)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnTheHistorys401AndARefusedRefreshSignsTheUserOut() {
        signIn("taro")
        repository.putHistory(VideoUniId.from("anime-0001-02"), 30).blockingAwait()
        val authManager = GyaoApplication.appComponent(app).authManager()
        // The login stand-in renews the app's access token for one second, which then runs out.
        fun expireTheAccessToken(): String? {
            login!!.setAccessTokenLifetime(1)
            YJLoginManager.getInstance().refreshToken(app)
            login!!.setAccessTokenLifetime(LoginServer.TOKEN_LIFETIME)
            authManager.loadAccessToken()
            // 1500 ms is half a second past the one-second lifetime, so the token has run out in
            // wall-clock time.
            Thread.sleep(1500)
            return authManager.accessToken
        }
        val expired = expireTheAccessToken()
        // the history's call gets 401; the app refreshes the token at the login stand-in and calls again
        val myList = start("yjgyao://history").activeFragment as MyListFragment
        waitFor { "第2話 雨の日の手紙" in myList.texts(R.id.viewPager) }
        // A different token shows that the refresh took place.
        assertNotEquals(expired, authManager.accessToken)

        // a login server that no longer knows the device's tokens refuses the refresh token
        expireTheAccessToken()
        // The old server is stopped first, and the new one is kept in login so teardown stops it.
        login!!.stop()
        login = LoginServer.start()
        // Clears activities started earlier, so the search below sees only those from this start.
        shadowOf(app).clearNextStartedActivities()
        start("yjgyao://history")
        // it opens the app's login screen to issue a new one; the login SDK's session sync there ends the login
        var auth: Intent? = null
        // Each round drains the started activities and keeps the first whose mode asks to issue a
        // refresh token. The elvis keeps a match from an earlier round when a later drain finds
        // none.
        waitFor {
            auth = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.getSerializableExtra("mode") == AuthActivity.Mode.ISSUE_REFRESH_TOKEN } ?: auth
            auth != null
        }
        val authActivity = Robolectric.buildActivity(AuthActivity::class.java, auth).setup().get()
        // Robolectric lists every started activity there, latest first, and another screen whose refresh was refused
        // may open the login screen again meanwhile: the sync is the one started for a result
        val sync = generateSequence { shadowOf(authActivity).nextStartedActivityForResult }.first { it.requestCode >= 0 }.intent
        // The sync's class is loaded by the name in its intent, so the test needs no compile-time
        // reference to it.
        val syncActivity = Robolectric.buildActivity(Class.forName(sync.component!!.className).asSubclass(Activity::class.java), sync)
            .setup().get()
        // 200 ms of looper time pass each round, so the sync's timeouts can fire.
        waitFor(clock = 200) { syncActivity.isFinishing }
        // The sync's result code and data are handed back to the login screen as the framework
        // would deliver them.
        shadowOf(authActivity).receiveResult(sync, shadowOf(syncActivity).resultCode, shadowOf(syncActivity).resultIntent)
        assertTrue(authActivity.isFinishing)
        // After the refused refresh, the user is logged out and no access token remains.
        assertFalse(authManager.isLogin())
        assertEquals(null, authManager.accessToken)
    }

    @Test
    fun historyOfAGuestAsksForLoginInsteadOfCallingTheServer() {
        val activity = start("yjgyao://history")
        val myList = activity.activeFragment as MyListFragment
        // The guest prompt appearing in the pager is the whole check.
        waitFor { "ログインすると視聴履歴を確認できます" in myList.texts(R.id.viewPager) }
    }

    @Test
    fun favoriteLinkOpensTheWatchListWithTheUsersFavourites() {
        signIn("hanako")
        // The favourite is registered before the screen opens.
        repository.putFavorite(ProgramUniId.from("drama-0001")).blockingAwait()
        val activity = start("yjgyao://favorite")
        val myList = activity.activeFragment as MyListFragment
        waitFor { "午前零時の編集部" in myList.texts(R.id.viewPager) }
    }

    @Test
    fun watchListEditModeSelectsAndDeletesAFavourite() {
        signIn("saburo")
        repository.putFavorite(ProgramUniId.from("drama-0001")).blockingAwait()
        val activity = start("yjgyao://favorite")
        val myList = activity.activeFragment as MyListFragment
        waitFor { "午前零時の編集部" in myList.texts(R.id.viewPager) }

        shadowOf(activity).clickMenuItem(R.id.edit)
        // In edit mode, tapping the title selects it instead of opening anything, as the next line
        // checks.
        activity.tap("午前零時の編集部")
        assertTrue(shadowOf(activity).nextStartedActivity == null)
        activity.findViewById<View>(R.id.delete)!!.performClick()
        waitFor { "午前零時の編集部" !in myList.texts(R.id.viewPager) }
        // Storage no longer holds the favourite, not only the view.
        assertFalse(repository.isFavoriteProgram(UniId.from("drama-0001")).blockingGet())
    }

    @Test
    fun inAppBrowserOpensOpenSchemeBrowserLinksOutsideWithoutTheParameter() {
        // A browser activity is registered with the package manager so an https ACTION_VIEW intent
        // resolves to it.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("https")
        })
        val web = Robolectric.buildActivity(WebActivity::class.java,
            WebActivity.createIntent(app, WebParams("https://gyao.weltalin.co.jp/help/"))).setup().get()
        val webView = web.findViewById<WebView>(R.id.web)!!
        // The openScheme parameter sends the URL outside the app; true means the WebView does not
        // load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://shop.example/item?id=7&openScheme=browser"))
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The outside intent carries the URL with that parameter removed and the other query
        // parameters kept.
        assertEquals("https://shop.example/item?id=7", opened.dataString)
    }

    @Test
    fun anExpiredLoginThatCannotBeRefreshedOpensTheLoginScreen() {
        val opened = mutableListOf<AuthMessage>()
        // A dynamic proxy implements AuthManager with only the three methods this path calls. Any
        // other call throws, so an unexpected call fails the test.
        val authManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthManager::class.java)) { _, method, args ->
            when (method.name) {
                "shouldUpdateToV2Token" -> false
                "refreshAccessTokenIfNeeded" -> throw RefreshTokenException("invalid_grant", "the refresh token expired")
                "openYJLoginScreen" -> opened.add(args[1] as AuthMessage).let { null }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as AuthManager

        // The listener returns false when the refresh is refused.
        assertFalse(OnAuthenticationErrorListenerImpl(app, authManager).onAccessTokenExpired())
        // Runs posted work before the check.
        ShadowLooper.idleMainLooper()
        // Exactly one call is expected, carrying the login-required title and detail strings.
        assertEquals(listOf(AuthMessage(R.string.error_message_login_required_title, R.string.error_message_login_required_detail)), opened)
    }
}
