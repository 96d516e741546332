/*
 * Keeps the main screen's bottom navigation bar in step with each fragment passed to accept, used
 * as an RxJava consumer. It marks the item derived from the fragment as selected, then lets the
 * helper decide whether the bar shows for that fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationHelper
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationItem

class BottomNavConsumer(val activity: MainActivity, val helper: BottomNavigationHelper) : Consumer<Fragment> {
    override fun accept(fragment: Fragment) {
        val fragmentTag = BottomNavigationItem.from(fragment)
        val bottomNavigationView = activity.binding.bottomNav
        fragmentTag.setSelected(bottomNavigationView)
        val bottomNavigationView2 = activity.binding.bottomNav
        helper.handleBottomNavigationVisibility(bottomNavigationView2, fragment)
    }
}
