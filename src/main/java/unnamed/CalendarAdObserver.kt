/*
 * Shows the calendar section for the fragment's weekday in the adapter, then re-subscribes the ad
 * observer to the page's ad list.
 */
package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarPageAdapter
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection

class CalendarAdObserver(
  private val fragment: CalendarPageFragment,
  private val adsObserver: Observer<Any>,
  private val adapter: CalendarPageAdapter
) : Observer<Map<*, *>?> {

  override fun onChanged(it: Map<*, *>?) {
    // The ad observer is reattached only after a section list is set, and a null map or missing
    // day leaves it detached.
    fragment.pageViewModel.adList.removeObserver(adsObserver)
    (it?.get(fragment.dayOfWeek) as CalendarSection?)?.itemList?.let {
      adapter.setList(it, true)
      fragment.pageViewModel.adList.observe(fragment.viewLifecycleOwner, adsObserver)
    }
  }
}
