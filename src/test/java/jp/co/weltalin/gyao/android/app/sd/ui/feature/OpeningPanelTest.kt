package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.ad.InterstitialAdDialogFragment
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home's opening panel: from the app's second launch on, the premium ad that arrives over the
 * feature page is shown as the interstitial dialog; the feature page loads once it is closed.
 */
@RunWith(RobolectricTestRunner::class)
class OpeningPanelTest {

    private val MainActivity.feature get() = activeFragment as FeatureFragment
    private val MainActivity.openingPanel
        get() = feature.childFragmentManager.fragments.filterIsInstance<InterstitialAdDialogFragment>().singleOrNull()
    private val MainActivity.featurePage
        get() = feature.childFragmentManager.fragments.filterIsInstance<FeatureWebViewPageFragment>().first()
            .requireView().findViewById<WebView>(R.id.webView)

    @Test
    fun theSecondLaunchShowsTheOpeningAdThenTheFeaturePage() {
        val ads = AdGatewayStandIn.start()
        try {
            val app = RuntimeEnvironment.getApplication() as GyaoApplication
            // Android grants the manifest's INTERNET permission at install; Robolectric leaves that to the test.
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
            // The first launch shows no ad and marks itself done; the app's next start reads that mark.
            assertNull(MainScreens.launch().openingPanel)
            app.onCreate()

            var home = MainScreens.launch()
            var panel = home.openingPanel!!
            settle()
            assertNotNull((panel.requireView().findViewById<ImageView>(R.id.image)).drawable)
            assertNull(home.featurePage.url)
            panel.requireView().findViewById<View>(R.id.closeButton).performClick()
            settle()
            assertNull(home.openingPanel)
            assertEquals(false, home.feature.viewModel.isShowingOpeningPanel.value)
            assertNotNull(home.featurePage.url)

            // home opened again: the panel's more button opens the ad's landing page
            home = MainScreens.launch()
            panel = home.openingPanel!!
            val landingPage = panel.requireArguments().getString("lpUrl")!!
            assertTrue(landingPage, landingPage.endsWith("/lp/interstitial"))
            // a browser that opens it
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(landingPage)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "browser.example.Page" } })
            shadowOf(app).clearNextStartedActivities()
            panel.requireView().findViewById<View>(R.id.moreButton).performClick()
            settle()
            assertEquals(landingPage, shadowOf(app).nextStartedActivity.dataString)
            assertNull(home.openingPanel)
        } finally {
            ads.stop()
        }
    }
}
