/*
 * Keeps a viewing-history list that grows page by page from the network repository and republishes
 * it as immutable Status snapshots through LiveData, alongside a list of native ads and one
 * overlay ad. Construction starts the page-parameter request and the first history fetch, and
 * subscribes to login changes. Any login change, or a finished delete, calls reload, which drops
 * all loaded pages and starts again from the first page. Later pages are requested with nextPath.
 * Every Rx subscription is held in a field or a composite so that onCleared can dispose it.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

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
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class HistoryViewModel(private val app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    /**
     * Holds only the history request in flight; subscribeHistory disposes it before replacing it,
     * so a stale response never appends to videos.
     */
    private var fetchDisposable: Disposable = Disposable.empty()
    private var pageParameterDisposable: Disposable = Disposable.empty()
    /**
     * Null both when no more pages exist and while fetchNext's request is running.
     */
    internal var nextPath: Path? = null
    /**
     * Pages accumulate here in arrival order; each Status gets a toList copy, so later appends do
     * not change a list already published.
     */
    internal val videos: MutableList<HistoryVideo> = mutableListOf()
    /**
     * Chosen once at construction from the tablet flag; it holds a resource id, which loadAds
     * resolves to a string.
     */
    private val adUnitId =
        if (GyaoApplication.get(app).isTablet) R.string.history_ad_unit_id_tablet else R.string.history_ad_unit_id_phone

    private val _status = MutableLiveData<Status>()
    val status: LiveData<Status>
        get() = _status
    private val _adList = MutableLiveData<List<YJNativeAdData>>()
    val adList: LiveData<List<YJNativeAdData>>
        get() = _adList
    /**
     * Cleared by reload, which also resets _adList to null, so a later loadAds call loads ads
     * again.
     */
    private var adDisposables = CompositeDisposable()

    private val _overlayAd = MutableLiveData<YJNativeAdData>()
    val overlayAd: LiveData<YJNativeAdData>
        get() = _overlayAd

    private val networkRepository: NetworkRepository
    private val router: Router
    internal val authManager: AuthManager
    internal val logger: CommonLogger
    private val loginDisposable: Disposable

    init {
        val component = GyaoApplication.appComponent(app)
        networkRepository = component.networkRepository()
        router = component.router()
        authManager = component.authManager()
        logger = CommonLogger(
            component.pageTrackerFactory(),
            component.eventTracker(),
            CommonLogger.Config("history"),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )
        // Any login status change discards the loaded history and refetches on the main thread;
        // disposed in onCleared.
        loginDisposable = authManager
            .loginStatusChangedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reload()
            }
        fetchPageParameter()
        subscribeHistory(networkRepository.getHistory(HistoryVideo::class.java))
    }

    /**
     * All three Status values are built from the shared fields at the moment they are emitted. For
     * example, after a 20-item first page with a next path, the success status has 20 items,
     * hasNext true and isLoading false.
     */
    private fun subscribeHistory(single: Single<PagingList<HistoryVideo>>) {
        fetchDisposable.dispose()
        fetchDisposable = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _status.value = Status(
                    isLogin = authManager.isLogin(),
                    hasNext = nextPath != null,
                    isLoading = true,
                    error = null,
                    list = videos.toList()
                )
            }
            .subscribe({
                // Appending before nextPath is updated lets hasNext reflect the page just
                // received; a last page with a null nextPath gives hasNext false.
                videos.addAll(it.list)
                nextPath = it.nextPath
                _status.value = Status(
                    isLogin = authManager.isLogin(),
                    hasNext = nextPath != null,
                    isLoading = false,
                    error = null,
                    list = videos.toList()
                )
            }, {
                // The items already loaded stay in the error status, so the rows shown so far
                // remain visible next to the error.
                _status.value = Status(
                    isLogin = authManager.isLogin(),
                    hasNext = nextPath != null,
                    isLoading = false,
                    error = it,
                    list = videos.toList()
                )
            })
    }

    fun clearOverlayAdData() {
        if (_overlayAd.value != null) {
            // The null is only posted when an ad is present, which avoids a repeated null
            // emission; postValue applies it asynchronously.
            _overlayAd.postValue(null)
        }
    }

    fun fetchPageParameter() {
        // Replaces any pending request; a failure is only logged and leaves the logger's page
        // parameter unchanged.
        pageParameterDisposable.dispose()
        pageParameterDisposable = networkRepository.getPageParameter("history", null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logger.setPageParameter(it)
            }, {
                Timber.e(it)
            })
    }

    fun deleteAllItems() {
        networkRepository.deleteAllHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reload()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    fun deleteItems(list: List<HistoryVideo>) {
        // An empty selection sends no request.
        if (list.isNotEmpty()) {
            val deleteUniIds = list.map { it.videoUniId }
            networkRepository.deleteHistory(deleteUniIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reload()
                }, {
                    Timber.e(it)
                })
                .addTo(disposables)
        }
    }

    fun fetchNext() {
        val path = nextPath
        if (path != null) {
            // Clearing nextPath before the request makes repeated calls during loading no-ops. If
            // the request fails, nextPath is restored, so paging can be retried.
            nextPath = null
            // The loading status emitted here shows hasNext false because nextPath is already
            // cleared. doOnError runs before the error callback in subscribeHistory, so the error
            // status shows hasNext true again.
            subscribeHistory(
                networkRepository.getVideoList(path, HistoryVideo::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { nextPath = path }
            )
        }
    }

    fun loadAds() {
        // A loaded ad list blocks repeat loads until reload sets it back to null; the overlay ad
        // is loaded in the same pass.
        if (_adList.value != null) {
            return
        }
        adDisposables.add(
            YJNativeAdLoader.load(
                app,
                app.getString(adUnitId),
                authManager.accessToken ?: ""
            ).subscribe({ adData ->
                _adList.value = adData
            }, {
                Timber.e(it)
            })
        )
        adDisposables.add(
            YJNativeAdLoader.load(
                app,
                app.getString(R.string.history_overlay_ad_unit_id),
                authManager.accessToken ?: "",
                mapOf("type" to "history")
            )
                .map {
                    // Only the first ad is used; an empty result makes first() throw, and the
                    // error callback below logs it.
                    it.first()
                }
                .subscribe({ adData ->
                    _overlayAd.value = adData
                }, {
                    Timber.e(it)
                })
        )
    }

    override fun onCleared() {
        // Ad measurement is finished for the current ad list before the subscriptions are torn
        // down.
        YJOmsdk.finishMeasurement(adList.value)
        fetchDisposable.dispose()
        adDisposables.clear()
        pageParameterDisposable.dispose()
        loginDisposable.dispose()
        disposables.clear()
        clearOverlayAdData()
        super.onCleared()
    }

    fun reload() {
        // Disposing first keeps the in-flight response from appending to the list that is cleared
        // below; loadAds is not called here.
        fetchDisposable.dispose()
        adDisposables.clear()
        nextPath = null
        videos.clear()
        _adList.value = null
        subscribeHistory(networkRepository.getHistory(HistoryVideo::class.java))
    }

    fun route(url: String) {
        router.route(url)
    }

    fun selectItem(video: HistoryVideo) {
        val videoUniId = video.videoUniId
        // The click is logged before navigation, for both kinds of id.
        logger.sendClick(
            "hissts",
            mapOf(
                "id" to videoUniId.value(),
                "act" to "open",
                "sts" to "ready"
            )
        )
        // Episode ids open the regular player, and full-pack ids open the rental player with their
        // raw value.
        when (videoUniId) {
            is VideoUniId.VideoNileId -> router.onNextPlayer(videoUniId)
            is VideoUniId.RepresentativeFullPackId -> router.onNextRentalPlayer(videoUniId.value)
        }
    }

    fun tryLogin() {
        router.onNextMyList(LoginParams.Trigger.MY_LIST_HISTORY, true)
    }

    /**
     * An immutable snapshot of the screen state; list is a copy of videos taken when the snapshot
     * was built.
     */
    data class Status(
        val isLogin: Boolean,
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<HistoryVideo>,
        val hasNext: Boolean
    )
}
