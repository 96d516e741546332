/*
 * Runs one of two favorite updates, picked by the variant.
 */
package unnamed

import androidx.lifecycle.AndroidViewModel

import io.reactivex.rxjava3.functions.Action

import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.app.ui.ranking.Program
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

class FavoriteUpdateAction(
  val target_: Any,
  val viewModel_: AndroidViewModel,
  val variant: Int
) : Action {
  /**
   * Variant 0 treats the objects as a calendar item and its view model. Any other value treats
   * them as a ranking program and its view model. Wrong types throw ClassCastException.
   */
  override fun run() = when (variant) {
      0 -> {
          val target = target_ as CalendarItem
          val viewModel = viewModel_ as CalendarViewModel
          // The flag is set before the ADD event is emitted, so subscribers see an item already
          // marked as a favorite.
          target.isFavorite = true
          viewModel.favorite.onNext(CalendarViewModel.FavoriteAction.ADD)
      }
      else -> {
          val target = target_ as Program
          val viewModel = viewModel_ as RankingPageViewModel
          // The program is marked as not watched before DELETE is emitted and before the removal
          // is logged with the program's id.
          target.isWatch = Watch(false)
          viewModel.watchActions
              .onNext(RankingPageViewModel.WatchAction.DELETE)
          viewModel.logger.sendRemoveFavorite(target.programUniId)
      }
  }
}
