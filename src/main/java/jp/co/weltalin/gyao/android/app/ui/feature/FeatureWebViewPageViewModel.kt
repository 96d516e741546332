/*
 * Backs a genre's feature web page. It decides when the page may load, fetches an overlay native
 * ad, supplies an in-app message for the genre, sends genre-specific tracking events and, in debug
 * builds, rewrites the page's host. The parent screen drives it by calling
 * startObserveParentLifecycle, which feeds isForeground, and willLoadFeature, which feeds
 * shouldLoadFeature. getShouldLoadFeatureFlag merges these two with the caller's opening-panel
 * flag into one readiness signal. Rx subscriptions from the message and ad loads are collected in
 * disposables, and onCleared disposes them and detaches the lifecycle observer.
 */
package jp.co.weltalin.gyao.android.app.ui.feature

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URI

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.BuildConfig
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.message.AppMessageManager
import jp.co.weltalin.gyao.android.app.message.AppMessageView
import jp.co.weltalin.gyao.android.app.track.GyaoAdjustEventToken
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageEvent
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

class FeatureWebViewPageViewModel(
    private val genreId: GenreId,
    private val app: Application,
    private val appMessageManager: AppMessageManager,
    private val authManager: AuthManager
) : AndroidViewModel(app) {

    /**
     * Holds the latest loaded ad. loadAd sets it, clearAdData resets it to null, and the view
     * reads it through getOverlayAd.
     */
    private val overlayAd = MutableLiveData<YJNativeAdData>()
    /**
     * This flag and isForeground both start false, so the readiness signal stays false until the
     * parent has both allowed loading and resumed.
     */
    private val shouldLoadFeature = MutableLiveData<Boolean>().apply { value = false }
    private val isForeground = MutableLiveData<Boolean>().apply { value = false }

    private val disposables = CompositeDisposable()

    private val appComponent = GyaoApplication.appComponent(app)
    private val gyaoAdjust = appComponent.gyaoAdjust()
    private val router = appComponent.router()
    private val abTestRepository = appComponent.abTestRepository()
    private val appSettingsRepository = appComponent.appSettingsRepository()

    /**
     * Kept only so onCleared can detach the observer; a later startObserveParentLifecycle call
     * replaces the stored lifecycle.
     */
    private var observedLifecycle: Lifecycle? = null

    /**
     * Both handlers use postValue, so a foreground change reaches observers on a later main-thread
     * pass rather than immediately.
     */
    private val parentLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            isForeground.postValue(false)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            isForeground.postValue(true)
        }
    }

    private fun isFeatureReady(
        shouldLoadFeature: Boolean?,
        isShowingOpeningPanel: Boolean?,
        isForeground: Boolean?
    ): Boolean {
        // A null argument counts as not ready, and the opening panel must be explicitly false. For
        // example, true, false, true gives true, while true, null, true gives false.
        return shouldLoadFeature == true && isShowingOpeningPanel == false && isForeground == true
    }

    fun clearAdData() {
        // Posts null only when an ad is held, so observers are not notified when nothing would
        // change.
        if (overlayAd.value != null) {
            overlayAd.postValue(null)
        }
    }

    fun clickOverlayAd(url: String) {
        router.route(url)
    }

    fun clickOverlayAdImark(url: String) {
        router.route(url)
    }

    fun getApp(): Application {
        return app
    }

    fun getAppMessageView(): LiveData<AppMessageView> {
        val appMessageView = MutableLiveData<AppMessageView>()
        // Genres outside this list map to null, so no subscription is made and the returned
        // LiveData never gets a value.
        val event = when (genreId) {
            GenreId.ALL -> AppMessageEvent.EVENT_ALL
            GenreId.TV -> AppMessageEvent.EVENT_TV
            GenreId.MUSIC -> AppMessageEvent.EVENT_MUSIC
            GenreId.KOREAN -> AppMessageEvent.EVENT_KOREAN
            GenreId.MOVIE -> AppMessageEvent.EVENT_MOVIE
            GenreId.ANIME -> AppMessageEvent.EVENT_ANIME
            GenreId.VARIETY -> AppMessageEvent.EVENT_VARIETY
            GenreId.KIDS -> AppMessageEvent.EVENT_KIDS
            GenreId.DRAMA -> AppMessageEvent.EVENT_DRAMA
            GenreId.SPORTS -> AppMessageEvent.EVENT_SPORTS
            else -> null
        }
        // Each call makes a new LiveData and a new subscription that lives until onCleared. The
        // callback runs on an io thread, which is why postValue is used, and errors are ignored,
        // leaving the LiveData empty.
        event?.let {
            disposables.add(
                appMessageManager.provideAppMessageView(event)
                    .observeOn(Schedulers.io())
                    .subscribe({
                        appMessageView.postValue(it)
                    }, { })
            )
        }
        return appMessageView
    }

    fun getOverlayAd(): LiveData<YJNativeAdData> {
        return overlayAd
    }

    fun getShouldLoadFeatureFlag(isShowingOpeningPanel: LiveData<Boolean>): LiveData<Boolean> {
        // Each source callback recomputes readiness from its own new value plus the current values
        // of the other two, so a change in any one input re-emits the combined result.
        val mediatorLiveData = MediatorLiveData<Boolean>()
        mediatorLiveData.addSource(shouldLoadFeature) {
            mediatorLiveData.value = isFeatureReady(it, isShowingOpeningPanel.value, isForeground.value)
        }
        mediatorLiveData.addSource(isShowingOpeningPanel) {
            mediatorLiveData.value = isFeatureReady(shouldLoadFeature.value, it, isForeground.value)
        }
        mediatorLiveData.addSource(isForeground) {
            mediatorLiveData.value = isFeatureReady(shouldLoadFeature.value, isShowingOpeningPanel.value, it)
        }

        return mediatorLiveData
    }

    fun loadAd() {
        if (!shouldShowOverlayAd()) return

        // KIDS uses its own ad unit id; every other genre shares the default one.
        val resId = if (genreId == GenreId.KIDS) {
            R.string.feature_overlay_ad_unit_id_for_kids
        } else {
            R.string.feature_overlay_ad_unit_id
        }
        // Only the first item of the loaded result is kept. If the result is empty, first() throws
        // and the empty error handler drops it, leaving overlayAd unchanged.
        disposables.add(
            YJNativeAdLoader.load(
                app,
                app.getString(resId),
                authManager.accessToken.orEmpty(),
                mapOf("type" to "top")
            )
                .map { it.first() }
                .subscribe({ overlayAd.value = it }, { })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending message and ad callbacks from posting into this ViewModel's
        // LiveData. Removing the observer keeps the parent lifecycle from holding a reference to
        // this ViewModel.
        disposables.clear()
        observedLifecycle?.removeObserver(parentLifecycleObserver)
        observedLifecycle = null
    }

    /**
     * デバッグ時はprefTopUrlからホストを抜き出して、webUrlのパスと組み合わせて返す
     */
    fun replaceWebUrlIfDebug(webUrl: WebUrl): WebUrl {
        // Delegates to the companion version with the build flag and the stored top URL, so that
        // logic can be tested with any inputs.
        return replaceWebUrlIfDebug(
            BuildConfig.DEBUG,
            webUrl,
            appSettingsRepository.prefTopUrl.get()
        )
    }

    fun sendTrackEvent() {
        // Each listed genre sends its plain show event and then its unique variant; any other
        // genre sends nothing.
        if (genreId == GenreId.ALL) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_ALL)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_ALL_UNIQUE)
        } else if (genreId == GenreId.TV) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_TV)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_TV_UNIQUE)
        } else if (genreId == GenreId.ANIME) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_ANIME)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_ANIME_UNIQUE)
        } else if (genreId == GenreId.MOVIE) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_MOVIE)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_MOVIE_UNIQUE)
        } else if (genreId == GenreId.KOREAN) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_KOREAN)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_KOREAN_UNIQUE)
        } else if (genreId == GenreId.DRAMA) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_DRAMA)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_DRAMA_UNIQUE)
        } else if (genreId == GenreId.VARIETY) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_VARIETY)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_VARIETY_UNIQUE)
        } else if (genreId == GenreId.MUSIC) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_MUSIC)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_MUSIC_UNIQUE)
        } else if (genreId == GenreId.SPORTS) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_SPORTS)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_SPORTS_UNIQUE)
        } else if (genreId == GenreId.KIDS) {
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_KIDS)
            gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_FEATURE_KIDS_UNIQUE)
        }
    }

    /**
     * Must be called for isForeground to ever become true. If the owner is already resumed, the
     * observer receives ON_RESUME as soon as it is added.
     */
    fun startObserveParentLifecycle(owner: LifecycleOwner) {
        observedLifecycle = owner.lifecycle
        owner.lifecycle.addObserver(parentLifecycleObserver)
    }

    /**
     * 親FragmentからViewModelに、Featureをロードしてよいかのフラグを設定する。
     */
    fun willLoadFeature(willLoad: Boolean) {
        // postValue lets the parent call this from any thread; the value reaches the readiness
        // signal asynchronously.
        shouldLoadFeature.postValue(willLoad)
    }

    fun shouldShowOverlayAd(): Boolean = true

    class Factory(
        private val genreId: GenreId,
        private val app: Application,
        private val appMessageManager: AppMessageManager,
        private val authManager: AuthManager
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked: every request returns this ViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeatureWebViewPageViewModel(
                genreId,
                app,
                appMessageManager,
                authManager
            ) as T
        }
    }

    companion object {

        @VisibleForTesting
        fun replaceWebUrlIfDebug(isDebug: Boolean, webUrl: WebUrl, prefTopUrl: String?): WebUrl {
            // Returns webUrl untouched unless this is a debug build with a stored top URL. Only
            // webUrl's path is kept, so webUrl's query and the top URL's port are dropped. For
            // example, path /feature/x combined with a top URL of scheme http, host h and port
            // 8080 yields scheme http, host h and path /feature/x. A missing path, scheme or host,
            // or an unparsable string, throws and falls back to webUrl.
            return if (isDebug && prefTopUrl != null) {
                try {
                    val path = URI(webUrl.value).path ?: throw Exception()
                    val topUri = URI(prefTopUrl)
                    val scheme = topUri.scheme ?: throw Exception()
                    val host = topUri.host ?: throw Exception()
                    val ssp = "//$host$path"
                    // The multi-argument URI constructor quotes illegal characters, and
                    // toASCIIString escapes non-ASCII ones.
                    val newWebUrlString = URI(scheme, ssp, null).toASCIIString()
                    WebUrl(newWebUrlString)
                } catch (e: Exception) {
                    // 例外時は元のURLのままにする
                    webUrl
                }
            } else {
                webUrl
            }
        }
    }
}
