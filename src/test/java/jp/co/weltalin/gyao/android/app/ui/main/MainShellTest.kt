package jp.co.weltalin.gyao.android.app.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.weltalin.gyao.android.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && !view.text.isNullOrEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun explore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        settle()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        for (item in listOf(R.id.bottom_nav_item_calendar, R.id.bottom_nav_item_search, R.id.bottom_nav_item_my_list, R.id.bottom_nav_item_other)) {
            try {
                nav.selectedItemId = item
                settle()
                println("TAB ${activity.resources.getResourceEntryName(item)} -> ${activity.activeFragment}")
                println("TEXTS " + texts(activity.window.decorView))
            } catch (e: Throwable) {
                println("TAB FAIL ${activity.resources.getResourceEntryName(item)}")
                e.printStackTrace(System.out)
            }
        }
        for (url in listOf("yjgyao://ranking", "yjgyao://arrivals", "yjgyao://search/genre", "yjgyao://programs/anime/anime-tv", "yjgyao://schedules/anime/monday", "yjgyao://other", "yjgyao://favorite")) {
            try {
                activity.router.route(url)
                settle()
                println("URL $url -> ${activity.activeFragment}")
                println("TEXTS " + texts(activity.window.decorView))
            } catch (e: Throwable) {
                println("URL FAIL $url")
                e.printStackTrace(System.out)
            }
        }
    }
}
