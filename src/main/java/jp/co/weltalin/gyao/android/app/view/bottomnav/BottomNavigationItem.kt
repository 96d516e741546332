/*
 * Links each bottom navigation menu item to what happens when it is tapped. Each entry holds its
 * menu item resource id. On a tap, it asks the Router to navigate and logs a "bo_nav" tap event to
 * the EventTracker. The companion lookups go the other way: they resolve a shown fragment or a
 * menu id to an entry, so setSelected can check the matching item. NONE stands for screens or ids
 * outside the bar, and it neither navigates nor logs.
 */
package jp.co.weltalin.gyao.android.app.view.bottomnav

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.SearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

enum class BottomNavigationItem(
        @IdRes
        val id: Int) {

    /**
     * -1 matches no menu item, so NONE must never reach findItem; setSelected guards this. Its tap
     * action is empty on purpose.
     */
    NONE(-1) {
        override fun performClickedAction(router: Router, context: Context, tracker: EventTracker) {
        }
    },

    TOP(R.id.bottom_nav_item_top) {
        override fun performClickedAction(router: Router, context: Context, tracker: EventTracker) {
            router.onNextFeature(GenreId.ALL)
            tracker.event("bo_nav", ultEventParams("top"))
        }
    },

    CALENDAR(R.id.bottom_nav_item_calendar) {
        override fun performClickedAction(router: Router, context: Context, tracker: EventTracker) {
            router.onNextCalendar(null, null)
            tracker.event("bo_nav", ultEventParams("scdl"))
        }
    },

    SEARCH(R.id.bottom_nav_item_search) {
        override fun performClickedAction(router: Router, context: Context, tracker: EventTracker) {
            router.onNextRootSearch()
            tracker.event("bo_nav", ultEventParams("srch"))
        }
    },

    MY_LIST(R.id.bottom_nav_item_my_list) {
        override fun performClickedAction(router: Router, context: Context, tracker: EventTracker) {
            router.onNextMyList()
            tracker.event("bo_nav", ultEventParams("mylist"))
        }
    },

    OTHER(R.id.bottom_nav_item_other) {
        override fun performClickedAction(router: Router, context: Context, tracker: EventTracker) {
            router.onNextOther()
            tracker.event("bo_nav", ultEventParams("other"))
        }
    };

    abstract fun performClickedAction(router: Router, context: Context, tracker: EventTracker)
    /**
     * Menu.findItem returns null when the menu lacks the id, so every entry other than NONE must
     * use an id present in the given view's menu, or this dereference fails.
     */
    fun setSelected(view: BottomNavigationView) {
        if (this != NONE) {
            view.menu.findItem(id).isChecked = true
        }
    }
    /**
     * Builds the tracking payload; for example, ultEventParams("scdl") gives {kind=tap, to=scdl}.
     */
    internal fun ultEventParams(value: String): Map<String, String> =
            mapOf("kind" to "tap", "to" to value)

    companion object {
        @JvmStatic
        fun from(fragment: Fragment): BottomNavigationItem = when {
            fragment is FeatureFragment -> TOP
            fragment is CalendarFragment -> CALENDAR
            fragment is SearchFragment -> SEARCH
            fragment is GenreSearchFragment -> SEARCH
            fragment is ComingSoonFragment -> SEARCH
            fragment is RankingFragment -> SEARCH
            fragment is ArrivalsFragment -> SEARCH
            fragment is SubGenreFragment -> SEARCH
            fragment is OtherFragment -> OTHER
            fragment is FavoriteFragment -> MY_LIST
            fragment is HistoryFragment -> MY_LIST
            fragment is RentalItemFragment -> MY_LIST
            fragment is MyListFragment -> MY_LIST
            else -> NONE
        }

        @JvmStatic
        fun of(@IdRes id: Int): BottomNavigationItem = BottomNavigationItem.values().find {
            it.id == id
        } ?: NONE
    }
}
