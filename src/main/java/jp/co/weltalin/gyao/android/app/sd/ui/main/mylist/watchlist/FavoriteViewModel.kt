/*
 * Backs the favorites list screen by loading the signed-in user's favorite programs page by page
 * and adding each page to one list. It publishes login, loading, error and has-next state through
 * a Status LiveData. Sorting, deleting and login-state changes all go through reload, which
 * cancels the pending list request and cached ads, clears the list and fetches the first page
 * again. Native ads load once per reload and page-tracking parameters once at creation. Every
 * subscription is disposed in onCleared.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.watchlist.SortOrder
import jp.co.weltalin.gyao.android.network.NetworkRepository

import org.threeten.bp.OffsetDateTime

import timber.log.Timber


class FavoriteViewModel(private val app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    /**
     * Replaced before each reuse: subscribeList and loadPageParameter dispose the previous
     * request, so at most one list request and one page-parameter request are in flight.
     */
    private var listDisposable = Disposable.disposed()
    private var pageParamDisposable = Disposable.disposed()
    /**
     * Holds every page loaded since the last reload, and Status.list receives this same mutable
     * list, so an already published Status also shows items appended later.
     */
    private val programs = mutableListOf<FavoriteProgram>()
    /**
     * Path of the next page; null means there are no more pages or a page request is in flight,
     * because fetchNext clears it before requesting.
     */
    private var nextPath: Path? = null
    private var adUnitId: Int = if (GyaoApplication.get(app).isTablet) {
        R.string.watchlist_ad_unit_id_tablet
    } else {
        R.string.watchlist_ad_unit_id_phone
    }

    val sortOrder: SortOrder
        get() = appComponent.watchSortOrderRepository().load()

    private val _status = MutableLiveData<Status>()
    val status: LiveData<Status>
        get() = _status
    private val _adList = MutableLiveData<List<YJNativeAdData>>()
    val adList: LiveData<List<YJNativeAdData>>
        get() = _adList
    private var adDisposable = Disposable.disposed()

    val appComponent: AppComponent = GyaoApplication.appComponent(app)
    private val networkRepository: NetworkRepository = appComponent.networkRepository()
    private val router: Router = appComponent.router()
    internal val authManager: AuthManager = appComponent.authManager()
    internal val logger: CommonLogger = CommonLogger(
        appComponent.pageTrackerFactory(),
        appComponent.eventTracker(),
        CommonLogger.Config("favorite"),
        appComponent.irPageView(),
        appComponent.yahooAnalyticsLogger()
    )
    /**
     * Any login status change restarts the list from the first page using the stored sort order.
     */
    private val loginDisposable: Disposable = authManager.loginStatusChangedEvent()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            reload(sortOrder)
        }

    /**
     * Tracking parameters are requested before the first page; the two requests run independently.
     */
    init {
        loadPageParameter()
        fetchPrograms(sortOrder)
    }

    private fun subscribeList(single: Single<PagingList<FavoriteProgram>>) {
        listDisposable.dispose()
        listDisposable = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This copies an existing status only, so before the first result the value stays
                // null and no loading state is shown.
                _status.value = _status.value?.copy(isLoading = true)
            }
            .subscribe({
                programs.addAll(it.list)
                nextPath = it.nextPath
                _status.postValue(Status(isLogin = true, isLoading = false, error = null, list = programs, hasNext = nextPath != null))
            }, {
                // On failure the items already loaded stay in the list, and the error travels
                // inside Status.
                _status.postValue(Status(isLogin = true, isLoading = false, error = it, list = programs, hasNext = nextPath != null))
            })
    }

    fun fetchPrograms(sortOrder: SortOrder) {
        if (authManager.isLogin()) {
            subscribeList(networkRepository.getFavorite(sortOrder, FavoriteProgram::class.java))
        } else {
            // When signed out, no request is made; right after a reload the reported list is
            // empty.
            _status.postValue(Status(isLogin = false, isLoading = false, error = null, list = programs, hasNext = nextPath != null))
        }
    }

    fun deleteItems(list: List<FavoriteProgram>) {
        if (list.isNotEmpty()) {
            // Deletes all selected ids in one request and then reloads the whole list rather than
            // removing items locally; an empty selection sends nothing.
            networkRepository.deleteFavorites(list.map { it.programUniId.value() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reload(sortOrder)
                }, {
                    Timber.e(it)
                })
                .addTo(disposables)
        }
    }

    internal fun loadPageParameter() {
        pageParamDisposable.dispose()
        pageParamDisposable = networkRepository.getPageParameter("favorites", null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logger.setPageParameter(it)
            }, {
                Timber.e(it)
            })
    }

    fun fetchNext() {
        // Clearing nextPath first makes repeated calls no-ops while a page loads, and doOnError
        // restores it so the same page can be retried.
        nextPath?.let { path ->
            nextPath = null
            subscribeList(
                networkRepository.getProgramList(path, FavoriteProgram::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { nextPath = path }
            )
        }
    }

    fun loadAds() {
        // Ads load only once, until reload resets _adList to null.
        if (_adList.value != null) {
            return
        }
        // A signed-out user passes an empty token.
        adDisposable = YJNativeAdLoader.load(app, app.getString(adUnitId), authManager.accessToken ?: "")
            .subscribe({
                _adList.postValue(it)
            }, {
                Timber.e(it)
            })
    }

    override fun onCleared() {
        // Ad measurement is finished on the current ads before the subscriptions are torn down.
        YJOmsdk.finishMeasurement(adList.value)
        listDisposable.dispose()
        adDisposable.dispose()
        pageParamDisposable.dispose()
        loginDisposable.dispose()
        disposables.clear()
        super.onCleared()
    }

    fun reload(order: SortOrder) {
        // Disposing first keeps a late response from appending to the cleared list, and resetting
        // nextPath stops fetchNext from requesting a page of the old order.
        listDisposable.dispose()
        adDisposable.dispose()
        nextPath = null
        programs.clear()
        _adList.value = null
        fetchPrograms(order)
    }

    fun selectItem(program: FavoriteProgram) {
        val programUniId = program.programUniId
        val startDate = program.startDate.value
        // "com" while the program has not started yet
        val programStatus = if (startDate != null && OffsetDateTime.now().isBefore(startDate)) "com" else "ready"
        // A program with no start date counts as "ready".
        logger.sendClick(
            "favsts",
            mapOf(
                "id" to programUniId.value(),
                "act" to "open",
                "sts" to programStatus
            )
        )
        router.onNextPlayer(programUniId, null)
    }

    fun sort(order: SortOrder) {
        // Reload receives the order directly, so it does not wait for the stored value; FAVORITED
        // logs add_order and any other order logs update_order.
        reload(order)
        appComponent.watchSortOrderRepository().update(order)
        logger.sendEvent(
            "fvsort",
            mapOf("act" to if (order == SortOrder.FAVORITED) "add_order" else "update_order")
        )
    }

    fun tryLogin() {
        router.onNextMyList(
            LoginParams.Trigger.MY_LIST_FAVORITE,
            true
        )
    }

    data class Status(
        val isLogin: Boolean,
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<FavoriteProgram>,
        val hasNext: Boolean
    )
}
