/*
 * Gives the calendar ViewPager2 one CalendarPageFragment per day and a tab title for each
 * position. The day order and the count come from a CalendarDates built once from the time when
 * the adapter is created. getTitle and createFragment look up the same position in it, so a tab's
 * title and its page refer to the same day.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.Calendar
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek

class PagerAdapter(
    val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val dates = CalendarDates(Calendar.getInstance())

    override fun getItemCount() = dates.size

    override fun createFragment(position: Int): Fragment {
        return CalendarPageFragment.newInstance(dates.dayOfWeekAt(position))
    }

    fun getTitle(position: Int): String {
        val dayOfWeek = when (dates.dayOfWeekAt(position)) {
            DayOfWeek.SUNDAY -> "日"
            DayOfWeek.MONDAY -> "月"
            DayOfWeek.TUESDAY -> "火"
            DayOfWeek.WEDNESDAY -> "水"
            DayOfWeek.THURSDAY -> "木"
            DayOfWeek.FRIDAY -> "金"
            DayOfWeek.SATURDAY -> "土"
        }
        // Example: a TODAY position on Monday gives "今日(月)", while a DAY3 position on Wednesday
        // gives just "水".
        return dates.dayFormatAt(position).format.format(dayOfWeek)
    }

    fun indexOf(dayOfWeek: DayOfWeek?) = dates.indexOf(dayOfWeek)

    /**
     * Returns the first child fragment that has reached RESUMED. It is null when none is resumed
     * or when that first fragment is not a CalendarPageFragment.
     */
    fun currentFragment() = fragment.childFragmentManager.fragments.firstOrNull {
        it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    } as? CalendarPageFragment
}
