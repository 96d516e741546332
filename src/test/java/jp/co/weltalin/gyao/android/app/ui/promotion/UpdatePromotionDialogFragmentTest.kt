package jp.co.weltalin.gyao.android.app.ui.promotion

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The update prompt that the main screen shows (its trigger needs the one version that asked
 * for it, right after an update) sends the user to the store page and is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromotionDialogFragmentTest {

    @Test
    fun theUpdateButtonOpensTheStorePage() {
        val main = MainScreens.launch()
        shadowOf(main).clearNextStartedActivities()
        // a store app that shows the app's page
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.packageName))
        shadowOf(main.packageManager).addResolveInfoForIntent(storePage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.example"; name = "store.example.Details" }
        })
        main.viewModel.showReviewSuggest(main)
        MainScreens.settle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<UpdatePromotionDialogFragment>().single()
        val message = dialog.requireView().findViewById<TextView>(R.id.textView).text.toString()
        assertTrue(message, message.startsWith("新しいバージョンがあります。"))

        dialog.requireView().findViewById<TextView>(R.id.yesButton).performClick()
        MainScreens.settle()
        assertEquals("market://details?id=" + main.packageName, shadowOf(main.application).nextStartedActivity.dataString)
        assertTrue(GyaoApplication.appComponent(main).updatePromotion().isShowed())
    }
}
