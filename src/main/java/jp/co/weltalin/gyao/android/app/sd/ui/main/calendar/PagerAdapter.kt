package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.Calendar
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek

/**
 * One calendar page a day, from yesterday to six days ahead; the tab titles name the day of week,
 * with yesterday, today and tomorrow spelled out.
 */
class PagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val dates = CalendarDates(Calendar.getInstance())
    private var currentPage: CalendarPageFragment? = null

    override fun getCount() = dates.size

    override fun getItem(position: Int): Fragment =
        CalendarPageFragment.newInstance(dates.dayOfWeekAt(position))

    override fun getPageTitle(position: Int): CharSequence {
        val dayOfWeek = when (dates.dayOfWeekAt(position)) {
            DayOfWeek.SUNDAY -> "日"
            DayOfWeek.MONDAY -> "月"
            DayOfWeek.TUESDAY -> "火"
            DayOfWeek.WEDNESDAY -> "水"
            DayOfWeek.THURSDAY -> "木"
            DayOfWeek.FRIDAY -> "金"
            DayOfWeek.SATURDAY -> "土"
        }
        return dates.dayFormatAt(position).format.format(dayOfWeek)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        currentPage = item as? CalendarPageFragment
    }

    fun indexOf(dayOfWeek: DayOfWeek?) = dates.indexOf(dayOfWeek)

    /**
     * Scrolls the page on screen back to its first item.
     */
    fun scrollToTop() {
        currentPage?.scrollToTop()
    }
}
