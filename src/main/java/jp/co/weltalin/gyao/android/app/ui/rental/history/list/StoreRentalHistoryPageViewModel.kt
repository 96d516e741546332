/*
 * Loads rental history from the network repository in pages of LIMIT items and publishes the
 * growing list as a LiveData status. fetchFirst and fetchNext both call loadPage. loadPage maps
 * the page type to purchase types, sets Loading, and requests the page after the last received
 * cursor. Each result is appended to rentalHistoryItems and published as a copy. The Loading state
 * also blocks overlapping requests, and rentalHistoryPage holds the cursor and next-page flag that
 * decide whether more can be fetched.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.ui.rental.history.HistoryPageType
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.rental.PurchaseType
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem
import jp.co.weltalin.gyao.android.network.NetworkRepository

class StoreRentalHistoryPageViewModel @Inject constructor(
    app: Application,
    private val networkRepository: NetworkRepository
) :
    ViewModel() {

    /**
     * Last page received. Its endCursor starts the next request and its hasNextPage gates
     * fetchNext. It stays null until the first success, so the first request sends a null cursor.
     */
    internal var rentalHistoryPage: RentalHistory? = null
    internal var nextPath: Path? = null
    /**
     * Grows with every successful page and is never cleared here, so pages pile up in arrival
     * order.
     */
    internal val rentalHistoryItems = mutableListOf<RentalHistoryItem>()
    private val rentalHistoryStatus: MutableLiveData<Status<List<RentalHistoryItem>>> =
        MutableLiveData()

    private var requestDisposable: Disposable = Disposable.disposed()
    private var historyDisposable: Disposable = Disposable.disposed()

    private fun loadPage(pageType: HistoryPageType) {
        // This when is exhaustive over HistoryPageType, so a new page type needs a branch here.
        val purchaseTypes = when (pageType) {
            HistoryPageType.HISTORY_SINGLE_PACK -> listOf(PurchaseType.RENTAL)
            HistoryPageType.EPISODE_MONTHLY -> listOf(PurchaseType.SUBSCRIPTION)
        }

        // Set before subscribing so fetchFirst and fetchNext see Loading and do not start a second
        // request.
        rentalHistoryStatus.value = Status.Loading
        requestDisposable = networkRepository.getRentalHistory(
            LIMIT,
            rentalHistoryPage?.endCursor,
            purchaseTypes
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { history ->
                    rentalHistoryPage = history
                    rentalHistoryItems.addAll(history.list)
                    // toList publishes a copy, so later addAll calls leave lists that observers
                    // already hold unchanged; after two full pages observers get 40 items.
                    rentalHistoryStatus.value = Status.Success(rentalHistoryItems.toList())
                },
                {
                    // Items and cursor are kept on error, so a later fetch starts again from the
                    // same cursor.
                    rentalHistoryStatus.value = Status.Error(it)
                }
            )
    }

    fun fetchFirst(pageType: HistoryPageType) {
        // Once items are loaded or a request is in flight, the first page is not requested again.
        if (rentalHistoryItems.isNotEmpty() || rentalHistory.value is Status.Loading) {
            return
        }

        loadPage(pageType)
    }

    fun fetchNext(pageType: HistoryPageType) {
        // hasNextPage is null until a page arrives, so comparing it with true blocks fetchNext
        // before the first success.
        if (rentalHistory.value !is Status.Loading && hasNextPage == true) {
            loadPage(pageType)
        }
    }

    val hasNextPage: Boolean?
        get() = rentalHistoryPage?.hasNextPage

    val rentalHistory: MutableLiveData<Status<List<RentalHistoryItem>>>
        get() = rentalHistoryStatus

    public override fun onCleared() {
        // Disposing stops a late response from updating state after the view model is cleared.
        requestDisposable.dispose()
        historyDisposable.dispose()
        super.onCleared()
    }

    fun selectRentalHistory(rentalHistoryItem: RentalHistoryItem) {
    }

    companion object {
        private const val LIMIT = 20
    }
}
