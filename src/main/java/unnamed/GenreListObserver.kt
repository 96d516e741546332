package unnamed

import android.view.LayoutInflater
import android.widget.Button
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarGenre

/**
 * Builds one chip per calendar genre on the page. A chip carries its genre id as its tag, so
 * selectChip finds it; tapping an unselected chip switches the calendar to that genre and loads
 * the page's ads again (GenreFilterClickListener).
 */
class GenreListObserver(
    private val fragment: CalendarPageFragment,
    private val adsObserver: Observer<Any>
) : Observer<List<CalendarGenre>?> {

    override fun onChanged(genreList: List<CalendarGenre>?) {
        val chipsContainer = fragment.binding?.chipsContainer ?: return
        chipsContainer.removeAllViews()
        val selectedGenreId = fragment.viewModel.currentGenreIdLiveData.value
        val inflater = LayoutInflater.from(chipsContainer.context)
        genreList?.forEach { genre ->
            val chip = inflater.inflate(R.layout.chips, chipsContainer, false) as Button
            chip.tag = genre.id
            chip.text = genre.name
            chip.isSelected = genre.id == selectedGenreId
            chip.setOnClickListener(GenreFilterClickListener(chip, fragment, genre.id, adsObserver))
            chipsContainer.addView(chip)
        }
    }
}
