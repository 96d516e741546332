/*
 * Loads the programs of one rental item page by page and exposes loading state, error, the list
 * loaded so far and whether more exists through LiveData. The init block takes the repository,
 * router and logger from the app component, requests the page parameter for the logger, then
 * starts the first program request by rental item id. fetchNext follows the next path returned
 * with the previous page, and every successful page is appended to one shared list. onCleared
 * disposes both subscriptions.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.program

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class PurchasedProgramViewModel(
    private val rentalItemId: RentalItemId,
    application: Application
) : ViewModel() {
    private val networkRepository: NetworkRepository
    private val router: Router
    internal val logger: CommonLogger

    /**
     * Next page path from the last response; it is null when there is no next page or while a
     * request is in flight.
     */
    private var nextPath: Path? = null
    private var fetchDisposable: Disposable = Disposable.empty()
    private var pageParameterDisposable: Disposable = Disposable.empty()

    /**
     * Collects programs from every page in arrival order; each Status receives this same mutable
     * list, not a copy.
     */
    private val data = mutableListOf<RentalProgram>()
    private val _status = MutableLiveData<Status>()
    val status: LiveData<Status> = _status

    init {
        val appComponent = GyaoApplication.appComponent(application)
        networkRepository = appComponent.networkRepository()
        router = appComponent.router()
        logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config()
        )

        pageParameterDisposable.dispose()
        pageParameterDisposable = networkRepository.getPageParameter("commodities", "subscription", null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pageParameter ->
                    logger.setPageParameter(pageParameter)
                },
                { Timber.e(it) }
            )

        fetch(networkRepository.getProgramListByRentalItemId(rentalItemId, 24, RentalProgram::class.java))
    }

    fun fetchNext() {
        nextPath?.let {
            // Clearing before fetching makes a second call ignored until a response arrives; only
            // a successful response sets the path again.
            nextPath = null
            fetch(networkRepository.getProgramList(it, RentalProgram::class.java))
        }
    }

    private fun fetch(source: Single<PagingList<RentalProgram>>) {
        // Cancels any earlier request so only one fetch can append to data at a time.
        fetchDisposable.dispose()
        // While a request is pending, the posted status carries an empty list, so observers see no
        // items until the page arrives.
        fetchDisposable = source
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _status.postValue(Status(isLoading = true, error = null, list = listOf(), hasNext = false)) }
            .subscribe(
                { pagingList ->
                    nextPath = pagingList.nextPath
                    // Appends rather than replaces, so pages of 3 and then 2 items give a list of
                    // 5.
                    data.addAll(pagingList.list)
                    // hasNext is true only when the response named a next path.
                    _status.postValue(Status(isLoading = false, error = null, list = data, hasNext = nextPath != null))
                },
                { exception ->
                    Timber.e(exception)
                    // On failure the loaded list is kept, but nextPath stays null, so fetchNext
                    // does nothing afterwards.
                    _status.postValue(Status(isLoading = false, error = exception, list = data, hasNext = false))
                }
            )
    }

    /**
     * Opens the player for the chosen program within this rental item.
     */
    fun selectItem(programUniId: ProgramUniId) {
        router.onNextPlayer(programUniId, rentalItemId)
    }

    data class Status(
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<RentalProgram>,
        val hasNext: Boolean
    )

    /**
     * Stops both requests so their callbacks no longer post after the ViewModel is gone.
     */
    override fun onCleared() {
        fetchDisposable.dispose()
        pageParameterDisposable.dispose()
        super.onCleared()
    }

    class Factory(
        private val rentalItemId: RentalItemId,
        private val app: Application
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a PurchasedProgramViewModel, so it must only be
         * asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PurchasedProgramViewModel(rentalItemId, app) as T
        }
    }
}
