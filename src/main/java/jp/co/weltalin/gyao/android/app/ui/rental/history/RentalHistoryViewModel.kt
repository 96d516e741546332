/*
 * Fetches two rental history lists from NetworkRepository as soon as the ViewModel is built: one
 * filtered to PurchaseType.RENTAL and one to PurchaseType.SUBSCRIPTION. Each list is exposed as
 * LiveData of Status that goes from Loading to either Success or Error. The two requests run
 * independently, so either may finish first. Each response page is turned by toItems into
 * RentalHistoryItem rows, with subscription entries forced into the same row shape. Both Rx
 * subscriptions are kept so onCleared can cancel any request still in flight.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalHistoryItem
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.CancelDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.OrderId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.UseStartDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.ViewExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.rental.PurchaseType
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem
import jp.co.weltalin.gyao.android.network.NetworkRepository

import org.threeten.bp.OffsetDateTime

/**
 * Built through injection, which is why the activity passes the application's factory to
 * ViewModelProviders instead of relying on the default no-argument factory.
 */
class RentalHistoryViewModel @Inject constructor(
        private val app: Application,
        private val networkRepository: NetworkRepository
) : ViewModel() {

    /**
     * Only this class writes the mutable backing field, and observers see it through the read-only
     * rentalList; it holds nothing until getHistory sets Loading.
     */
    private val _rentalList = MutableLiveData<Status<List<RentalHistoryItem>>>()
    val rentalList: LiveData<Status<List<RentalHistoryItem>>>
        get() = _rentalList

    /**
     * Same pattern as the rental list, but fed only by the SUBSCRIPTION request.
     */
    private val _subscriptionList = MutableLiveData<Status<List<RentalHistoryItem>>>()
    val subscriptionList: LiveData<Status<List<RentalHistoryItem>>>
        get() = _subscriptionList

    /**
     * Both fields start as empty disposables so they are non-null from construction, and onCleared
     * can dispose them unconditionally.
     */
    private var rentalDisposable: Disposable = Disposable.empty()
    private var subscriptionDisposable: Disposable = Disposable.empty()

    /**
     * Loading starts at construction rather than on request, so each ViewModel instance fetches
     * exactly once; a new fetch needs a new instance.
     */
    init {
        getHistory()
    }

    private fun createDummyRentalHistoryList(): List<RentalHistoryItem> = listOf(
            RentalHistoryItem(
                    id = "111",
                    title = VideoTitle("パシフィック・リム"),
                    viewDays = 1,
                    quality = ImageQuality.Q_SD,
                    viewExpirationDate = ViewExpirationDate(OffsetDateTime.now()),
                    orderId = OrderId("1111"),
                    transactionId = TransactionId("11111"),
                    useStartDate = UseStartDate(OffsetDateTime.now()),
                    cancelDate = CancelDate(OffsetDateTime.now()),
                    rentalExpirationDate = RentalExpirationDate(OffsetDateTime.now()),
                    status = "購入済み",
                    price = Price(100, 8)
            ),
            RentalHistoryItem(
                    id = "222",
                    title = VideoTitle("海へのオデッセイ"),
                    viewDays = 2,
                    quality = ImageQuality.Q_HD,
                    viewExpirationDate = ViewExpirationDate(OffsetDateTime.now()),
                    orderId = OrderId("2222"),
                    transactionId = TransactionId("22222"),
                    useStartDate = UseStartDate(OffsetDateTime.now()),
                    cancelDate = CancelDate(OffsetDateTime.now()),
                    rentalExpirationDate = RentalExpirationDate(OffsetDateTime.now()),
                    status = "購入済み",
                    price = Price(200, 16)
            ),
            RentalHistoryItem(
                    id = "333",
                    title = VideoTitle("未来のミライ"),
                    viewDays = 3,
                    quality = ImageQuality.Q_4K,
                    viewExpirationDate = ViewExpirationDate(OffsetDateTime.now()),
                    orderId = OrderId("3333"),
                    transactionId = TransactionId("33333"),
                    useStartDate = UseStartDate(OffsetDateTime.now()),
                    cancelDate = CancelDate(OffsetDateTime.now()),
                    rentalExpirationDate = RentalExpirationDate(OffsetDateTime.now()),
                    status = "購入済み",
                    price = Price(300, 24)
            )
            ,
            RentalHistoryItem(
                    id = "333",
                    title = VideoTitle("未来のミライ"),
                    viewDays = 3,
                    quality = ImageQuality.UNKNOWN,
                    viewExpirationDate = ViewExpirationDate(OffsetDateTime.now()),
                    orderId = OrderId("3333"),
                    transactionId = TransactionId("33333"),
                    useStartDate = UseStartDate(OffsetDateTime.now()),
                    cancelDate = CancelDate(OffsetDateTime.now()),
                    rentalExpirationDate = RentalExpirationDate(OffsetDateTime.now()),
                    status = "購入済み",
                    price = Price(300, 24)
            ),
            RentalHistoryItem(
                    id = "333",
                    title = VideoTitle("未来のミライ"),
                    viewDays = 3,
                    quality = ImageQuality.Q_SD,
                    viewExpirationDate = ViewExpirationDate(OffsetDateTime.now()),
                    orderId = OrderId("3333"),
                    transactionId = TransactionId("33333"),
                    useStartDate = UseStartDate(OffsetDateTime.now()),
                    cancelDate = CancelDate(OffsetDateTime.now()),
                    rentalExpirationDate = RentalExpirationDate(OffsetDateTime.now()),
                    status = "購入済み",
                    price = Price(300, 24)
            ),
            RentalHistoryItem(
                    id = "333",
                    title = VideoTitle("未来のミライ"),
                    viewDays = 3,
                    quality = ImageQuality.Q_SD,
                    viewExpirationDate = ViewExpirationDate(OffsetDateTime.now()),
                    orderId = OrderId("3333"),
                    transactionId = TransactionId("33333"),
                    useStartDate = UseStartDate(OffsetDateTime.now()),
                    cancelDate = CancelDate(OffsetDateTime.now()),
                    rentalExpirationDate = RentalExpirationDate(OffsetDateTime.now()),
                    status = "購入済み",
                    price = Price(300, 24)
            )
    )

    /**
     * Issues two requests that differ only in the purchase-type filter. For example, if the RENTAL
     * page has three entries and one rental lacks an expiration date, toItems drops it and
     * rentalList becomes Success with two rows. Any error reaches only the list whose request
     * failed.
     */
    private fun getHistory() {
        // The setter updates synchronously, and LiveData only allows that on the main thread,
        // which holds because init runs where the activity creates the ViewModel.
        _rentalList.value = Status.Loading
        // Network work runs on the io scheduler and results come back on the main thread. The
        // returned Disposable replaces the empty placeholder so the request can be cancelled.
        rentalDisposable = networkRepository.getRentalHistory(20, null, listOf(PurchaseType.RENTAL))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ historyItem ->
                    _rentalList.postValue(Status.Success(historyItem.toItems()))
                }, { error ->
                    _rentalList.postValue(Status.Error(error))
                })

        // Set before the second request starts, so observers see Loading even if the rental
        // request has already finished.
        _subscriptionList.value = Status.Loading
        // Same arguments as the rental request except PurchaseType.SUBSCRIPTION, so this list only
        // ever receives subscription entries.
        subscriptionDisposable = networkRepository.getRentalHistory(20, null, listOf(PurchaseType.SUBSCRIPTION))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ historyItem ->
                    _subscriptionList.postValue(Status.Success(historyItem.toItems()))
                }, { error ->
                    _subscriptionList.postValue(Status.Error(error))
                })
    }

    /**
     * Disposing cancels any request still pending, so no callback posts to LiveData after the
     * ViewModel is gone; disposing an already finished subscription does nothing.
     */
    override fun onCleared() {
        rentalDisposable.dispose()
        subscriptionDisposable.dispose()
        super.onCleared()
    }
    /**
     * The history page in the rows these lists show. A rental without a start deadline has nothing
     * to show and is left out.
     */
    private fun RentalHistory.toItems(): List<RentalHistoryItem> = list.mapNotNull { item ->
        when (item) {
            is RentalTransactionItem -> item.rentalExpirationDate.value?.let { deadline ->
                RentalHistoryItem(
                    id = item.transactionId.value,
                    title = VideoTitle(item.titleName),
                    viewDays = item.viewDays,
                    quality = item.quality,
                    viewExpirationDate = item.viewExpirationDate?.value?.let(::ViewExpirationDate),
                    orderId = item.orderId ?: OrderId(""),
                    transactionId = item.transactionId,
                    useStartDate = item.useStartDate,
                    cancelDate = item.cancelDate,
                    rentalExpirationDate = RentalExpirationDate(deadline),
                    status = item.status,
                    price = item.price
                )
            }
            is SubscriptionTransactionItem -> RentalHistoryItem(
                id = item.transactionId.value,
                title = VideoTitle(item.packName),
                viewDays = 0,
                quality = ImageQuality.UNKNOWN,
                viewExpirationDate = item.unsubscribeDate?.let(::ViewExpirationDate),
                orderId = item.orderId ?: OrderId(""),
                transactionId = item.transactionId,
                useStartDate = UseStartDate(item.subscribeDate),
                cancelDate = null,
                rentalExpirationDate = RentalExpirationDate(item.subscribeDate),
                status = item.status,
                price = item.price
            )
            else -> null
        }
    }
}
