package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem

/**
 * [Action] that removes the favorite flag from a [CalendarItem] and notifies the [CalendarViewModel].
 */
class CalendarFavoriteRemover(
    private val item: CalendarItem,
    private val viewModel: CalendarViewModel
) : Action {
    
    /**
     * The flag is cleared before DELETE is emitted, so subscribers reading the item see it
     * unfavorited.
     */
    override fun run() {
        item.isFavorite = false
        viewModel.favorite.onNext(CalendarViewModel.FavoriteAction.DELETE)
    }
}
