/*
 * Builds a fixed seven-page day model that starts at yesterday. It maps each page position to a
 * DayFormat label and to the weekday of that date, and maps a weekday back to its page position.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import java.util.Calendar

import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek

/**
 * The passed Calendar is changed in place. After init it sits six days past its starting date,
 * having gone back one day and then forward seven.
 */
class CalendarDates(c: Calendar) {

    val size = 7

    private val dayOfWeeks: List<DayOfWeek>

    init {
        val list = mutableListOf<DayOfWeek>()
        // Pages start at yesterday, so step back one day before collecting
        c.add(Calendar.DATE, -1)
        repeat(size) {
            // Example: if c starts on a Wednesday, position 0 holds Tuesday and position 6 holds
            // the following Monday.
            list.add(DayOfWeek.of(c.get(Calendar.DAY_OF_WEEK)))
            c.add(Calendar.DATE, 1)
        }
        dayOfWeeks = list
    }

    fun dayFormatAt(position: Int): DayFormat {
        return when (position) {
            0 -> DayFormat.YESTERDAY
            1 -> DayFormat.TODAY
            2 -> DayFormat.TOMORROW
            3 -> DayFormat.DAY3
            4 -> DayFormat.DAY4
            5 -> DayFormat.DAY5
            6 -> DayFormat.DAY6
            else -> throw IllegalArgumentException("position must be 0..6 : $position")
        }
    }

    fun dayOfWeekAt(position: Int): DayOfWeek {
        if (position !in 0..6) {
            throw IllegalArgumentException("position must be 0..6 : $position")
        }
        return dayOfWeeks[position]
    }

    /**
     * List.indexOf gives -1 when a non-null weekday is not among the seven collected, so callers
     * must handle -1.
     */
    fun indexOf(dayOfWeek: DayOfWeek?): Int {
        // Without a day of week, fall back to today's page
        return if (dayOfWeek != null) {
            dayOfWeeks.indexOf(dayOfWeek)
        } else {
            1
        }
    }
}
