/*
 * Sends each item an Rx stream emits to one of several view models, loaders or a subject. The kind
 * fixed at construction picks both the target and the action. Most branches publish into LiveData
 * or a subject. Branches 0, 4 and 5 treat the item as an error and log it through Timber. Branches
 * 3 and 6 ignore the item and emit a fixed status.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.sd.common.Uri
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchViewModel
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsViewModel
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Result
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsGenre
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import timber.log.Timber

/**
 * One consumer serves several targets. kind picks the branch, and target and item must have that
 * branch's types or the casts throw ClassCastException. Kind 8 is FoundationMultiCaseConsumer3's;
 * any kind outside 0 to 8 reaches the BehaviorSubject branch.
 */
class MultiCaseConsumer3(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        when (kind) {
            // postValue hands the null overlay ad to observers on the main thread later rather
            // than at once, and the throwable is logged afterwards.
            0 -> with(target as HistoryViewModel) {
                (overlayAd as MutableLiveData).postValue(null)
                Timber.e(item as Throwable)
            }

            1 -> with(target as FavoriteViewModel) {
                logger.setPageParameter(item as PageParameter, AnalyticsScreenName.MY_LIST)
            }

            // Setting value directly means this branch must run on the main thread. The item is
            // the keyword used to build the search-result URL.
            2 -> with(target as KeywordSearchViewModel) {
                searchResultLiveData.value = Url(Uri.Http.searchResult(item as String))
            }

            3 -> with(target as ArrivalsViewModel) {
                // Emits a status built from true, null and an empty genre list, whatever the item
                // is.
                statusSubject.onNext(ArrivalsViewModel.Status(true, null, emptyList<ArrivalsGenre>()))
            }

            4 -> with(target as CalendarViewModel) {
                Timber.e(item as Throwable)
                // The same throwable is also mapped to a network error for observers. The cast is
                // repeated because item is typed Any.
                error.value = GyaoNetworkErrors.from(item as Throwable)
            }

            5 -> with(target as GyaoWatchLoader) {
                Timber.d(item as Throwable)
                // The error is logged only at debug level, and the watch flag is posted as false.
                watch.postValue(false)
            }

            6 -> with(target as RentalPlayerDataLoader) {
                // Restarts loading of every data type, whatever the item was.
                statusSubject.onNext(Status.Loading(LoadDataType.ALL))
            }

            7 -> with(target as RootSearchViewModel) {
                // Only the List type is checked at run time. The element type is not, so wrong
                // elements fail later when they are read.
                mutableGenres.postValue(Result.Success(item as List<Nothing>))
            }

            else -> with(target as BehaviorSubject<AdvertisingId.Info>) {
                // The BehaviorSubject keeps this advertising ID info as its latest value, so
                // current subscribers and later ones both receive it.
                onNext(item as AdvertisingId.Info)
            }
        }
    }
}
