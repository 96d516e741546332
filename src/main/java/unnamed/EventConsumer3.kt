/*
 * Applies one Rx event to one screen object, with the pair of target and kind chosen when the
 * consumer is built. accept casts target to the view model, loader, facade or function that its
 * kind expects. It then updates that object's LiveData or subjects, or passes a page parameter to
 * its logger. Each instance does one fixed job, so one class can stand in for many small
 * callbacks.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.RentalPlayerViewFacade
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryPageViewModel
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchViewModel
import jp.co.weltalin.gyao.android.core.domain.model.feature.TabGenre
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import timber.log.Timber

// kind selects which of the consumers below this instance performs on target
public class EventConsumer3(val target: Any?, val kind: Int) : Consumer<Any> {
    /**
     * kind picks the branch, and value must have the type that branch casts to or a
     * ClassCastException is thrown. Kinds 11 and above are FoundationEventConsumer3's.
     */
    override fun accept(value: Any) {
        // A kind outside 0 to 10 matches no branch, and the event is dropped without effect.
        when (this.kind) {
            10 -> {
                val vm = this.target as GenreSearchViewModel
                val logger = vm.logger
                // Adds pagetype=list to the incoming PageUlt, wraps it as a PageParameter, and
                // logs it under the SUBCATEGORIES screen.
                val pa = PageParameter((value as PageUlt).put("pagetype", "list"))
                logger.setPageParameter(pa, AnalyticsScreenName.SUBCATEGORIES)
            }

            9 -> {
                val vm = this.target as StoreRentalHistoryPageViewModel
                val rh = value as RentalHistory
                vm.rentalHistoryPage = rh
                // A null endCursor leaves nextPath null, which marks the last page.
                vm.nextPath = rh.endCursor?.let(::Path)
                // Items build up across pages. A first page of 20 and a second of 15 post 35 items
                // in total.
                vm.rentalHistoryItems.addAll(rh.list)
                // toList posts a snapshot copy, so later addAll calls cannot change a list that
                // observers already hold.
                vm.rentalHistory.postValue(
                    jp.co.weltalin.gyao.android.core.domain.model.Status.Success(vm.rentalHistoryItems.toList())
                )
            }

            4 -> {
                val vm = this.target as ArrivalsPageViewModel
                // The event value is ignored. The same fixed Status (true, null, empty list,
                // false) is pushed on every call.
                vm.statusSubject.onNext(ArrivalsPageViewModel.Status(
                    true,
                    null,
                    emptyList(),
                    false,
                ),)
            }

            7 -> {
                (this.target as Function1<String, *>).invoke(value as String)
            }

            6 -> {
                // The Boolean event is passed on unchanged as the visibility of the controls.
                val vm = this.target as RentalPlayerViewFacade
                vm.controlVisible.onNext(value as Boolean)
            }

            5 -> {
                val vm = this.target as RentalPlayerDataLoader
                val packData = value as RelatedPackData
                // The Success status is emitted before the pack data, so subscribers see the
                // status change first.
                vm.statusSubject.onNext(Status.Success(LoadDataType.ADDITIONAL_RELATED_PACKS))
                vm.additionalRelatedPacksSubject.onNext(packData)
            }

            1 -> {
                val vm = this.target as HistoryViewModel
                val thr = value as Throwable
                // The error is logged, then stored in the new Status next to the current login
                // state and an empty list.
                Timber.e(thr)
                (vm.status as MutableLiveData).value = HistoryViewModel.Status(
                    vm.authManager.isLogin(),
                    false,
                    thr,
                    emptyList(),
                    false,
                )
            }

            2 -> {
                val vm = this.target as FavoriteViewModel
                // The value is only cast, so this branch runs on subscription and throws if given
                // anything other than a Disposable.
                value as Disposable
                (vm.status as MutableLiveData).value = FavoriteViewModel.Status(
                    vm.authManager.isLogin(),
                    true,
                    null,
                    emptyList(),
                    false,
                )
            }

            3 -> {
                val vm = this.target as ComingSoonPageViewModel
                val pa = value as PageParameter
                // Logs the received PageParameter as-is under the COMING_SOON screen.
                vm.logger.setPageParameter(pa, AnalyticsScreenName.COMING_SOON)
            }

            8 -> {
                val vm = this.target as RankingPageViewModel
                // Same fixed Status push as kind 4, but on the ranking subject.
                vm.statusSubject.onNext(RankingPageViewModel.Status(
                    true,
                    null,
                    emptyList(),
                    false,
                ),)
            }

            0 -> {
                val vm = this.target as FeatureViewModel
                // postValue lets this run off the main thread, while the direct value sets above
                // must run on it.
                vm.initialTabGenreLiveData.postValue(value as TabGenre)
            }
        }
    }
}
