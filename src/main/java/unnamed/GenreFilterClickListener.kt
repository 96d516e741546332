/*
 * Click handler for a calendar genre chip. A click on the already selected button does nothing.
 * Otherwise it selects the genre in the fragment and view model, detaches the ad-list observer,
 * resets the ads and then asks for one fresh ad load.
 */
package unnamed

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

class GenreFilterClickListener(
    private val button: Button,
    private val fragment: CalendarPageFragment,
    private val genreId: GenreId,
    private val observer: Observer<in List<YJNativeAdData>>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (button.isSelected) {
            return
        }

        fragment.selectChip(genreId)
        fragment.viewModel.setGenreId(genreId)
        // Detaching comes before the reset and reload, so this observer is not told about the ad
        // list those steps produce.
        fragment.pageViewModel.adList.removeObserver(observer)

        for (week in DayOfWeek.values()) {
            fragment.pageViewModel.resetAd()
        }

        fragment.pageViewModel.loadAdOnce()
    }
}
