/*
 * Pages through the titles of one subscription pack from the network and publishes each loading
 * step as LiveData. fetchFirst starts with no cursor and clears the titles gathered so far, while
 * fetchNext continues from the stored nextToken. Both go through fetch, which runs the request on
 * the IO scheduler, delivers the result on the main thread and cancels any earlier request. Each
 * result is appended to titleItems and sent out as a Status holding a copy of the list. Selecting
 * a title logs the click and then routes to that title.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTitleItem
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId
import jp.co.weltalin.gyao.android.network.NetworkRepository


class RentalSubscriptionViewModel @Inject constructor(
        app: Application,
        private val networkRepository: NetworkRepository,
        private val router: Router
) : ViewModel() {

    /**
     * State sent to the view at each step; hasNext tells whether fetchNext can still load another
     * page.
     */
    data class Status(
            val isLoading: Boolean,
            val error: Throwable?,
            val list: List<SubscriptionTitleItem>,
            val hasNext: Boolean
    )

    internal val statusData = MutableLiveData<Status>()
    /**
     * Holds every page loaded since the last first fetch, in arrival order.
     */
    internal val titleItems = mutableListOf<SubscriptionTitleItem>()
    private var disposable: Disposable = Disposable.empty()

    internal val logger: CommonLogger

    /**
     * Cursor for the next page; null means there is no further page or a next-page request is
     * under way.
     */
    internal var nextToken: String? = null

    init {
        val component = GyaoApplication.appComponent(app)
        logger = CommonLogger(
                component.pageTrackerFactory(),
                component.eventTracker(),
                CommonLogger.Config(),
                component.irPageView(),
                component.yahooAnalyticsLogger()
        )
    }

    fun fetch(subscriptionPackId: SubscriptionPackId, next: String?) {
        // Disposing first means a newer call drops the result of a request still in flight, so an
        // older page cannot land after a newer one.
        disposable.dispose()
        disposable = networkRepository.getRentalSubscriptionTitleContents(subscriptionPackId, 20, next)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { statusData.value = Status(true, null, titleItems, true) }
                .subscribe({ response ->
                    if (next == null) titleItems.clear()
                    titleItems.addAll(response.list)
                    // The cursor is kept only when the server reports another page; with
                    // hasNextPage false, nextToken becomes null and fetchNext does nothing.
                    nextToken = response.endCursor.takeIf { response.hasNextPage }
                    statusData.value = Status(false, null, titleItems.toList(), nextToken != null)
                }, { error ->
                    statusData.value = Status(false, error, titleItems.toList(), nextToken != null)
                })
    }

    fun fetchFirst(subscriptionPackId: SubscriptionPackId) {
        fetch(subscriptionPackId, null)
    }

    fun fetchNext(subscriptionPackId: SubscriptionPackId) {
        // nextToken is cleared before the request, so repeated calls during loading send no
        // duplicates; if that request fails it stays null, and the error Status reports hasNext
        // false.
        nextToken?.run {
            nextToken = null
            fetch(subscriptionPackId, this)
        }
    }

    fun getStatus() = statusData as LiveData<Status>

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    /**
     * The click is logged with the item's linkUlt before navigating by its fullTitleId.
     */
    fun selectSubscriptionTitle(subscriptionTitleItem: SubscriptionTitleItem) {
        logger.sendClick(subscriptionTitleItem.linkUlt)
        router.onNextRentalProgramWithTitleId(subscriptionTitleItem.fullTitleId)
    }
}
