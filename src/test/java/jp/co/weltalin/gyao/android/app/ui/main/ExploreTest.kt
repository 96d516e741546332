package jp.co.weltalin.gyao.android.app.ui.main

import android.app.Activity
import android.content.Intent
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.open
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.settle
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens.texts
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesActivity
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityActivity
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.info.InfoActivity
import jp.co.weltalin.gyao.android.app.ui.info.copyrights.CopyrightsActivity
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private fun texts(a: Activity): List<String> {
        val out = mutableListOf<String>()
        fun c(v: android.view.View) { if (v.visibility != 0) return; if (v is android.widget.TextView && !v.text.isNullOrEmpty()) out += v.text.toString(); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) c(v.getChildAt(i)) }
        c(a.window.decorView); return out
    }

    @Test
    fun explore() {
        val app = RuntimeEnvironment.getApplication()
        for (i in listOf(DevicesActivity.createIntent(app), VideoQualityActivity.createIntent(app), NotificationSettingActivity.createIntent(app), InfoActivity.createIntent(app), CopyrightsActivity.createIntent(app), DebugMenuActivity.createIntent(app),
                Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yjgyao://ranking")).setClassName(app, "jp.co.weltalin.gyao.android.app.ui.main.AppSchemeHandleActivity"))) {
            try {
                val a = Robolectric.buildActivity(Class.forName(i.component!!.className).asSubclass(Activity::class.java), i).setup().get()
                settle()
                println("ACT ${a.javaClass.simpleName} TEXTS ${texts(a)} NEXT ${shadowOf(a).nextStartedActivity}")
            } catch (e: Throwable) { println("ACT FAIL $i"); e.printStackTrace(System.out) }
        }
        val main = MainScreens.launch()
        for (url in listOf("https://gyao.weltalin.co.jp/store/title/t0001/", "yjgyao://search/genre?genre_id=anime", "yjgyao://search")) {
            try { main.open(url); println("URL $url -> ${main.activeFragment} TEXTS ${main.texts()} NEXT ${shadowOf(main).nextStartedActivity}") } catch (e: Throwable) { println("URL FAIL $url"); e.printStackTrace(System.out) }
        }
    }
}
