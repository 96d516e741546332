/*
 * Backs the feature screen. On creation it subscribes to a FeatureTabList for the initial tab and
 * the picked-collection tabs, starts the tab fetch, and relays the results into LiveData. It uses
 * postValue because results can arrive off the main thread. Separately, it loads an interstitial
 * ad for the opening panel and reports whether that panel is showing. The subscriptions and the ad
 * request are disposed in onCleared.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ad.YJAdException
import jp.co.weltalin.gyao.android.app.ad.YJPremiumAdLoader
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.feature.TabGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

internal class FeatureViewModel(
    private val app: Application,
    genreId: GenreId,
) : AndroidViewModel(app) {

    private val appComponent = GyaoApplication.appComponent(app)

    private val tabList = FeatureTabList(
        initialGenreId = genreId,
        networkRepository = appComponent.networkRepository(),
    )
    private val authManager = appComponent.authManager()
    private val launchStatusChecker = appComponent.launchStatusChecker()
    internal val logger = CommonLogger(appComponent.pageTrackerFactory(), appComponent.eventTracker())
    private val eventTracker = appComponent.eventTracker()

    private val interstitialAdUnitId = app.getString(R.string.interstitial_ad_unit_id)
    private var genreDisposable: Disposable = Disposable.disposed()
    private var adDisposable: Disposable = Disposable.disposed()

    /**
     * What the feature screen shows: the tab list from the server.
     */
    sealed class Result {
        data class View(val tabList: List<PickedCollection>) : Result()
    }

    /**
     * The interstitial ad, or the server's answer that no ad is available.
     */
    sealed class AdData {
        object NoAdExists : AdData()
        data class Success(val adData: YJNativeAdData) : AdData()
    }

    private val featureGenreListLiveData = MutableLiveData<Result>()
    val featureGenreList: LiveData<Result>
        get() = featureGenreListLiveData

    val defaultTab: TabGenre
        get() = FeatureTabList.TAB_DEFAULT

    val fixTabList: List<TabGenre>
        get() = FeatureTabList.FIX_TAB_LIST

    internal val initialTabGenreLiveData = MutableLiveData<TabGenre>()
    val initialTabGenre: LiveData<TabGenre>
        get() = initialTabGenreLiveData

    internal val adLiveData = MutableLiveData<YJNativeAdData>()
    /**
     * Each ad posted to adLiveData is wrapped as Success; NoAdExists is posted to this mediator
     * directly from the ad error path.
     */
    val adData: MediatorLiveData<AdData> = MediatorLiveData<AdData>().apply {
        addSource(adLiveData) { postValue(AdData.Success(it)) }
    }

    /**
     * Remembers the genre whose tab showed the opening panel until leaveOpeningPanelShownTab
     * clears it.
     */
    private var openingPanelGenre: GenreId? = null
    fun openingPanelShown(genreId: GenreId) {
        openingPanelGenre = genreId
    }

    val openingPanelShownGenre: GenreId?
        get() = openingPanelGenre

    private val openingPanelShownLiveData = MutableLiveData<Boolean>()
    val isShowingOpeningPanel: LiveData<Boolean>
        get() = openingPanelShownLiveData

    /**
     * Logs a tap on a tab under the event name "tb_ca", with the target genre's id value.
     */
    fun sendTabSelectedLog(genre: TabGenre) {
        eventTracker.event(
            event = "tb_ca",
            parameter = hashMapOf(
                "kind" to "tap",
                "to" to genre.id.value
            )
        )
    }

    val disposables = CompositeDisposable()

    init {
        // Both sources are BehaviorSubjects, so subscribing here still receives a value emitted
        // earlier, such as the initial tab set in FeatureTabList's constructor.
        disposables += tabList.initialTab().subscribe(initialTabGenreLiveData::postValue)
        disposables += tabList.genreTopTabList().subscribe { featureGenreListLiveData.postValue(Result.View(it)) }
        tabList.fetchGenreTopTabList()
    }

    override fun onCleared() {
        genreDisposable.dispose()
        adDisposable.dispose()
        // clear disposes the tab subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    fun fetchInterstitialAd() {
        // Tablets and the initial launch skip the ad and report the panel as hidden.
        if (GyaoApplication.get(app).isTablet || launchStatusChecker.isInitialLaunch) {
            openingPanelShownLiveData.postValue(false)
            return
        }
        // Cancels any pending ad load so only one request is active.
        adDisposable.dispose()
        val accessToken = authManager.accessToken ?: ""
        adDisposable = YJPremiumAdLoader.load(
            app,
            interstitialAdUnitId,
            accessToken
        )
            .doOnSubscribe {
                // The panel is marked as showing as soon as the load is subscribed, before any ad
                // arrives.
                openingPanelShownLiveData.postValue(true)
            }
            .subscribe(
                { ad ->
                    adLiveData.postValue(ad)
                },
                {
                    // Only the no-ad-available error type reaches adData; every error hides the
                    // panel.
                    if ((it as? YJAdException)?.type == YJAdException.Type.AVAILABLE_AD_NOT_EXIST) {
                        adData.postValue(AdData.NoAdExists)
                    }
                    openingPanelShownLiveData.postValue(false)
                }
            )
    }

    fun leaveOpeningPanelShownTab() {
        openingPanelGenre = null
    }

    fun notifyOpeningPanelClosed() {
        // Hides the panel, just as the ad error path and the tablet or initial-launch path do.
        openingPanelShownLiveData.postValue(false)
    }

    class Factory(
        private val app: Application,
        private val genreId: GenreId
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a FeatureViewModel for the given app and genre.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FeatureViewModel(app, genreId) as T
        }
    }

    companion object {
        /**
         * 60 * 5 * 1000 evaluates to 300,000.
         */
        const val RELOAD_TIME_THRESHOLD = 60 * 5 * 1000
    }
}
