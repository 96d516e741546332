/*
 * Backs the purchased-rentals screen by loading the user's rental history from the network
 * repository and exposing it as a LiveData of Status snapshots made of StoreRental rows. The init
 * block gets its dependencies from the application component, subscribes to login changes, sets
 * the page parameter and starts the first load. Each login change calls reload, which cancels any
 * running request, empties the stored items and loads again. Item taps and login requests are
 * handed to the Router, and onCleared disposes every subscription this class holds.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.network.NetworkRepository


class RentalItemViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * One screen snapshot: isLoading is true only in the empty snapshot posted when a request is
     * subscribed, error comes with an empty list, and hasNext copies hasNextPage from the last
     * successful response.
     */
    data class Status(
        val isLogin: Boolean,
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<Item>,
        val hasNext: Boolean
    )

    val app = app
    /**
     * Starts disposed, so the first dispose() before a request has nothing to cancel.
     */
    private var rentalHistoryDisposable: Disposable = Disposable.disposed()
    private var pendingDisposable: Disposable = Disposable.disposed()
    /**
     * Only reload clears this list, so each success maps the whole accumulated list into rows, not
     * just the latest response.
     */
    private val items = mutableListOf<RentalHistoryItem>()
    internal val mutableStatus = MutableLiveData<Status>()
    val status: LiveData<Status>
        get() = mutableStatus

    private val networkRepository: NetworkRepository
    private val router: Router
    internal val authManager: AuthManager
    internal val logger: CommonLogger
    private val loginStatusDisposable: Disposable

    init {
        val component = GyaoApplication.appComponent(app)
        networkRepository = component.networkRepository()
        router = component.router()
        authManager = component.authManager()
        logger = CommonLogger(
            component.pageTrackerFactory(),
            component.eventTracker(),
            CommonLogger.Config(),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )

        // Every login or logout, delivered on the main thread, rebuilds the list from scratch.
        loginStatusDisposable = authManager.loginStatusChangedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reload()
            }

        trackPage()

        loadRentalHistory()
    }

    private fun loadRentalHistory() {
        if (authManager.isLogin()) {
            // One request for up to 100 entries with a null second argument; no further page is
            // requested here, even when hasNextPage is true.
            val rentalContents: Single<RentalHistory> = networkRepository.getRentalContents(100, null)
            // Cancels an earlier request so its late response cannot append to items after this
            // one starts.
            rentalHistoryDisposable.dispose()
            rentalHistoryDisposable = rentalContents
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableStatus.postValue(Status(true, true, null, emptyList(), false)) }
                .subscribe(
                    { res ->
                        items.addAll(res.list)
                        // Example: a response of 3 entries after an empty reload posts 3
                        // StoreRental rows, with isLoading false.
                        mutableStatus.postValue(Status(true, false, null, items.map { StoreRental(it) }, res.hasNextPage))
                    },
                    { error ->
                        mutableStatus.postValue(Status(true, false, error, emptyList(), false))
                    }
                )
        } else {
            // When logged out, no request is made and the screen gets an empty, non-loading
            // snapshot.
            mutableStatus.postValue(Status(false, false, null, emptyList(), false))
        }
    }

    internal fun trackPage() {
        val ult = PageUlt(
            mapOf(
                "pagetype" to "my",
                "conttype" to "purchased_contents"
            )
        )
        val param = PageParameter(ult)
        // Registers the "my" / "purchased_contents" page values under the MY_RENTED screen name on
        // the shared logger.
        logger.setPageParameter(param, AnalyticsScreenName.MY_RENTED)
    }

    fun moveToRentalHistoryItem(rentalHistoryItem: RentalHistoryItem) {
        // Subtypes other than the two below match no branch and do nothing.
        when (rentalHistoryItem) {
            is RentalTransactionItem -> {
                val fullPackId = rentalHistoryItem.fullPackId
                router.onNextRentalPlayer(fullPackId)
            }
            is SubscriptionTransactionItem -> {
                val packId = rentalHistoryItem.subscriptionPackId
                val title = rentalHistoryItem.packName
                router.onNextRentalSubscriptionTitle(packId, title)
            }
        }
    }

    fun moveToStoreRentalHistory() {
        router.onNextStoreRentalHistory()
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes all three subscriptions, so no late result posts to mutableStatus after the
        // ViewModel is cleared.
        rentalHistoryDisposable.dispose()
        pendingDisposable.dispose()
        loginStatusDisposable.dispose()
    }

    fun reload() {
        // Disposes before clearing, so a request still in flight cannot refill items after the
        // clear.
        rentalHistoryDisposable.dispose()
        items.clear()
        loadRentalHistory()
    }

    fun tryLogin() {
        router.onNextMyList(LoginParams.Trigger.MY_LIST_PURCHASED, true)
    }
}
