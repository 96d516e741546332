/*
 * Builds a seven-day strip that starts yesterday, maps each pager position to a DayFormat label
 * and a DayOfWeek, and maps a day back to its position.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import java.util.Calendar

import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek

class CalendarDates(calendar: Calendar) {
    val size = 7
    val dayOfWeeks: List<DayOfWeek> = mutableListOf<DayOfWeek>().also {
        // The Calendar passed in is stepped back one day and then forward once per entry, so it
        // ends six days after its original date. For example, a Wednesday start yields Tue through
        // Mon.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        repeat(7) { _ ->
            it.add(DayOfWeek.of(calendar.get(Calendar.DAY_OF_WEEK)))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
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
        if (position !in 0..6) throw IllegalArgumentException("position must be 0..6 : $position")
        return dayOfWeeks[position]
    }

    fun indexOf(dayOfWeek: DayOfWeek?): Int {
        // A null day selects position 1, which is today. A day not in the list gives -1.
        if (dayOfWeek == null) return 1
        return dayOfWeeks.indexOf(dayOfWeek)
    }
}
