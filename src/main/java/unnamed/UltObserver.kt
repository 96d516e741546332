package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * Case 1, the calendar page: when the calendar's page parameters arrive, the page logs its view
 * and the impressions of its own day's items.
 */
class UltObserver(private val target: Any, private val caseId: Int) :
    Observer<Pair<PageParameter, Map<DayOfWeek, List<LinkUlt>>>?> {

    override fun onChanged(ultData: Pair<PageParameter, Map<DayOfWeek, List<LinkUlt>>>?) {
        val fragment = target as CalendarPageFragment
        val (pageParameter, ults) = ultData ?: return
        fragment.pageViewModel.sendPageAndImpressionLog(
            fragment.dayOfWeek,
            pageParameter,
            ults[fragment.dayOfWeek].orEmpty()
        )
    }
}
