package jp.co.weltalin.gyao.android.app.ui.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Opens the phone app as its launcher does (MainActivity, with the content stand-in serving) and
 * reads what its window shows.
 */
object MainScreens {

    fun launch(): MainActivity {
        return Robolectric
            .buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get().also { settle() }
    }

    /** Lets the stand-in's answers arrive and the main looper run what they post. */
    fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }

    /** Opens a link through the app's router, as a tap on it does. */
    fun MainActivity.open(url: String): MainActivity = apply {
        router.route(url)
        settle()
    }

    fun Activity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    /** Taps the shown view with this text, as a user does: the nearest view that listens for clicks gets it. */
    fun Activity.tap(text: String) {
        var view: View? = find(window.decorView, text) ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /** Starts the activity that the given one started last, as Android would. */
    fun Activity.nextScreen(): Activity {
        val intent = Shadows.shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing was started")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { settle() }
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
