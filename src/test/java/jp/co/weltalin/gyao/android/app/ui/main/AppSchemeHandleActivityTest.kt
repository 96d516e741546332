package jp.co.weltalin.gyao.android.app.ui.main

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import jp.co.weltalin.approach.Approach
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.nextScreen
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An app-scheme link opened from outside (the handler is the task's root) lands in the main shell on the linked screen;
 * the deep-link id of a campaign link is recorded for the approach SDK.
 */
@RunWith(RobolectricTestRunner::class)
class AppSchemeHandleActivityTest {

    @Test
    fun rankingLinkOpensTheRankingInTheMainShell() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://ranking")).setPackage(app.packageName)
        val handler = app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name
        val activity = Robolectric.buildActivity(AppSchemeHandleActivity::class.java, link.setClassName(app, handler)).setup().get()
        MainScreens.settle()
        val main = activity.nextScreen() as MainActivity
        assertTrue("${main.activeFragment}", main.activeFragment is RankingFragment)
    }

    @Test
    fun aCampaignLinksDeepLinkIdIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://ranking?mdl=" + Uri.encode("{\"dlid\":\"dl-7\"}")))
        Robolectric.buildActivity(AppSchemeHandleActivity::class.java, link.setClass(app, AppSchemeHandleActivity::class.java)).setup()
        assertEquals("dl-7", Approach.getInstance(app).deeplinkIds["ap_dlid"])
    }

    @Test
    fun aWebLinkOpenedWhileTheAppRunsOpensTheInAppBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val page = "https://gyao.weltalin.co.jp/help/"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://web?url=" + Uri.encode(page)))
        val handler = Robolectric.buildActivity(AppSchemeHandleActivity::class.java, link.setClass(app, AppSchemeHandleActivity::class.java))
        // Opened over a running app, the handler is not its task's root: the router takes the link.
        shadowOf(handler.get()).setIsTaskRoot(false)
        handler.setup()
        MainScreens.settle()
        val web = handler.get().nextScreen().findViewById<WebView>(R.id.web)!!
        assertTrue(web.isShown)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
    }
}
