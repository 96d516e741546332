package jp.co.weltalin.gyao.android.app.ui.promotion

import android.widget.TextView
import java.time.ZoneOffset
import java.util.TimeZone
import androidx.preference.PreferenceManager
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On the fifth day of use, after a quarter of an hour, the home asks once for a review (the manifest's version is past the one that last asked). */
@RunWith(RobolectricTestRunner::class)
class ReviewPromotionDialogFragmentTest {

    private val zone = TimeZone.getDefault()

    /** Days of use count by the local date: a zone where it is noon keeps the quarter hour within today. */
    @Before
    fun noon() = TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((12 * 3600 - (System.currentTimeMillis() / 1000 % 86400).toInt()) / 60 * 60)))

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    @Test
    fun aLongUseOfTheAppAsksOnceForAReview() {
        val app = RuntimeEnvironment.getApplication()
        MainScreens.launch().finish()
        val pref = PreferenceManager.getDefaultSharedPreferences(app)
        val firstLaunch = pref.getLong("app_launch_time", 0)
        pref.edit().putInt("continuous_using_day", 5).putLong("app_launch_time", firstLaunch - 20 * 60 * 1000L).commit()

        val dialog = MainScreens.launch().supportFragmentManager.fragments.filterIsInstance<ReviewPromotionDialogFragment>().single()
        assertEquals(app.getString(R.string.review_promotion_yes), dialog.requireView().findViewById<TextView>(R.id.yesButton).text.toString())
        dialog.requireView().findViewById<TextView>(R.id.skipButton).performClick()
        MainScreens.settle()
        assertNull(MainScreens.launch().supportFragmentManager.fragments.firstOrNull { it is ReviewPromotionDialogFragment })
    }
}
