/*
 * Loads one genre's feature page and publishes it through LiveData as a Status. fetch zips the
 * feature modules with the page parameter on the io scheduler and posts a loading Status on
 * subscribe. It then applies the MULTIPLE_HEROES_FRAME bucket: with "test_a" on the ALL genre the
 * modules pass unchanged and the bucket is written into the page ULT, and otherwise each jumbotron
 * is cut to one item. After sending impressions it loads native and banner ads before the final
 * Status, but only when the page ULT's "X500" entry is "test_a". A login change clears the logger
 * and fetches again, and onCleared disposes both subscriptions.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.android.ads.YJAdView
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository
import jp.co.weltalin.gyao.android.app.abtest.ExperimentId
import jp.co.weltalin.gyao.android.app.ad.YJBannerAdLoader
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.track.AppsFlyer
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureItem
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.network.NetworkRepository

import timber.log.Timber

class FeaturePageViewModel(private val genreId: GenreId,
                           private val app: Application,
                           private val isTablet: Boolean) : AndroidViewModel(app) {
    /**
     * One snapshot for the view: the loading flag, the error of a failed fetch, the modules to
     * show, whether the multiple-heroes layout is on, and the loaded native ads and banner view,
     * which stay empty and null unless the ad load succeeds.
     */
    data class Status(val isLoading: Boolean,
                      val error: Throwable?,
                      val list: List<FeatureModule>,
                      val isEnableJumbotronCarousel: Boolean = false,
                      val adList: List<YJNativeAdData>,
                      val adView: YJAdView?)

    /**
     * Holds whichever chain is current, either the data zip or the ad zip that replaces it; fetch
     * and onCleared dispose it.
     */
    private var fetchDisposable: Disposable = Disposable.empty()
    private var loginStatusDisposable: Disposable = Disposable.empty()
    private val mutableStatus = MutableLiveData<FeaturePageViewModel.Status>()
    private val networkRepository: NetworkRepository
    private val abTestRepository: AbTestRepository
    private val authManager: AuthManager
    private val appsFlyer: AppsFlyer
    internal val logger: CommonLogger

    val status: LiveData<Status>
        get() = mutableStatus

    init {
        val component = GyaoApplication.appComponent(app)
        networkRepository = component.networkRepository()
        abTestRepository = component.abTestRepository()
        authManager = component.authManager()
        appsFlyer = component.appsFlyer()
        // getEventName can be called inside init because genreId is a constructor property and is
        // set before init runs; an unknown genre gives a null event name.
        logger = CommonLogger(component.pageTrackerFactory(),
                component.eventTracker(),
                CommonLogger.Config(
                        clipName = "feature",
                        eventName = getEventName()
                )
        )

        // ログイン状態が変化した場合にはロガーをクリアする。
        loginStatusDisposable = authManager.loginStatusChangedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The refetch uses the constructor's genreId, not any id passed to fetchFirst;
                    // observeOn puts the logger and LiveData work on the main thread.
                    logger.clear()
                    fetch(genreId)
                }
    }

    fun fetchFirst(genreId: GenreId) {
        // The request is skipped only when a non-empty list is already shown; a null status, a
        // loading status or a failed load (which stores an empty list) all fetch again.
        if (status.value?.list?.isNotEmpty() == true) {
            return
        }
        fetch(genreId)
    }

    fun fetch(genreId: GenreId) {
        // This fixed pref map goes with the page parameter request; the page ULT that comes back
        // is checked for "X500" below to decide whether ads load.
        val pref = mapOf("abtest" to "mfn_500")
        val featuresSingle = networkRepository.getFeature(
                genreId = genreId,
                limit = null
        )

        val pageParameterSingle = networkRepository.getPageParameterV2(
                category = "features",
                slot = genreId.value,
                noAds = null,
                pref = pref
        )

        // Ad unit ids come from string resources, with a tablet or phone variant picked by
        // isTablet.
        val adUnitId = if (isTablet) {
            app.getString(R.string.feature_ad_unit_id_tablet)
        } else {
            app.getString(R.string.feature_ad_unit_id_phone)
        }

        val bannerAdUnitId = if (isTablet) {
            app.getString(R.string.feature_ad_unit_id_banner_tablet)
        } else {
            app.getString(R.string.feature_ad_unit_id_banner_phone)
        }

        val accessToken = authManager.accessToken ?: ""
        // Both ad Singles are built on every fetch, but they are subscribed only inside the
        // success branch below.
        val adListSingle =
                YJNativeAdLoader.load(app, adUnitId, accessToken)

        val accessToken2 = authManager.accessToken ?: ""
        val bannerAdSingle =
                RxJavaBridge.toV3Single(YJBannerAdLoader.load(app, bannerAdUnitId, accessToken2))

        // Disposing first stops an earlier request, or its ad load, from posting a Status after
        // this one starts.
        fetchDisposable.dispose()
        // zip emits only after both requests succeed; if either fails, the error handler at the
        // end gets that error.
        fetchDisposable = Single.zip(
                featuresSingle,
                pageParameterSingle,
                BiFunction { first: List<FeatureModule>, second: PageParameter -> Pair(first, second) }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The list is reset to empty while loading, so the view drops the previous
                    // modules until the new result arrives.
                    mutableStatus.value = Status(true, null,
                            listOf<FeatureModule>(), false, listOf(),null)

                }
                .subscribe({ pair ->
                    val list = pair.first
                    val pageParameter = pair.second

                    val abtest = abTestRepository.getBucketId(ExperimentId.MULTIPLE_HEROES_FRAME)
                    // This is true only for bucket "test_a" on GenreId.ALL, so it also implies
                    // that abtest is non-null.
                    val multipleHeroesTension = abtest == "test_a" && genreId == GenreId.ALL

                    val dataList: List<FeatureModule>
                    var pageParameterOverwritten: PageParameter = pageParameter
                    if (abtest != null && multipleHeroesTension) {
                        dataList = list
                        // A page parameter without a ULT gets an empty one, so the experiment id
                        // and bucket can still be added to the logged page parameter.
                        val pageUlt = pageParameter.pageUlt
                                ?: PageUlt(
                                        map = mapOf()
                                )
                        pageParameterOverwritten = pageParameter.copy(
                                pageUlt = pageUlt.putBucket(
                                        ExperimentId.MULTIPLE_HEROES_FRAME.id,
                                        abtest
                                )
                        )
                    } else {
                        // 対象外の場合はジャンボトロン枠を1記事にする
                        dataList = list.map {
                            // Outside the test, e.g. a JUMBOTRON module with 5 items keeps only
                            // its first, and other module types pass through as they are.
                            convertToControlModule(it)
                        }
                    }

                    // Impressions come from dataList, so trimmed jumbotron items are not logged.
                    logger.sendImpression(linkUltList(dataList))
                    logger.setPageParameter(pageParameterOverwritten)

                    // The check reads the ULT as returned by the server, not the copy that has the
                    // bucket added.
                    val pref = pageParameter.pageUlt?.map?.get("X500")
                    // Ads load only when modules came back and the flag matches; otherwise the
                    // final Status has no ads.
                    if (list.isNotEmpty() && pref == "test_a") {
                        // The ad chain replaces the finished data chain in fetchDisposable, so a
                        // new fetch or onCleared can cancel it. If either ad load fails, the
                        // modules are still shown with an empty ad list and a null banner.
                        fetchDisposable = Single.zip(
                                adListSingle,
                                bannerAdSingle,
                                BiFunction { first: List<YJNativeAdData>, second: YJAdView -> Pair(first, second) }
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ pair ->
                                    val adList = pair.first
                                    val adView = pair.second
                                    mutableStatus.value = Status(false, null, dataList,
                                            multipleHeroesTension, adList, adView)
                                }) {
                                    // error handling
                                    mutableStatus.value = Status(false, null, dataList,
                                            multipleHeroesTension, listOf(), null)
                                }
                    } else  {
                        mutableStatus.value = Status(false, null, dataList, multipleHeroesTension,
                                listOf(), null)
                    }
                }) {
                    // On failure the error is posted with an empty list, which also lets a later
                    // fetchFirst retry.
                    mutableStatus.value = Status(false, it, listOf(), false, listOf(),null)
                    Timber.e(it)
                }
    }

    @VisibleForTesting
    internal fun convertToControlModule(featureModule: FeatureModule): FeatureModule {
        return when {
            featureModule.type == FeatureModule.Type.JUMBOTRON -> {
                featureModule.copy(items = featureModule.items.take(1))
            }
            else -> {
                featureModule
            }
        }
    }

    @Suppress("unused")
    private fun dataForCarouselMapping(listFeatureModule: List<FeatureModule>): List<FeatureModule> {
        val moduleCarouselList = arrayListOf<FeatureModule>()
        listFeatureModule.forEach {
            var featureItem = it.more
            if (it.type == FeatureModule.Type.PICKUP) {
                featureItem = FeatureItem(
                        title = it.name,
                        contentTitle = "",
                        subText = "",
                        startDate = StartDate(null),
                        expirationDate = EndDate(null),
                        duration = "",
                        url = "yjgyao://pickups",
                        images = Images(listOf()),
                        linkUlt = LinkUlt(
                                sec = "lst",
                                slk = "pkup_mr",
                                pos = "1",
                                customParameter = hashMapOf()
                        ),
                        distributionLabel = null,
                        label = Label.NONE)
            }

            moduleCarouselList.add(it.copy(more = featureItem))
        }

        return moduleCarouselList
    }

    @VisibleForTesting
    internal fun linkUltList(list: List<FeatureModule>): List<LinkUlt> {
        return list.flatMap { featureModule ->
            val ultList = mutableListOf<LinkUlt>()

            featureModule.more?.also {
                ultList.add(it.linkUlt)
            }

            featureModule.items.forEach {
                ultList.add(it.linkUlt)
            }

            ultList
        }
    }

    fun sendItemClickLog(item: CatalogItem) {
        // The click is logged with the ULT of the tapped catalog item.
        logger.sendClick(item.linkUlt)
    }

    fun sendPageViewRepro() {
        logger.sendPageViewRepro()
    }

    fun sendPageViewLog() {
        // The event name is built from the genre, e.g. "movie" gives "showFeatureMovie".
        appsFlyer.trackEvent(genreId.appsFlyerLog(), null)
        logger.sendPageView()
    }

    /**
     * ViewModelProvider needs this factory to pass the genre, application and tablet flag into the
     * constructor.
     */
    class Factory(private val genreId: GenreId, private val app: Application, private val isTablet: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeaturePageViewModel(genreId, app, isTablet) as T
        }
    }

    override fun onCleared() {
        fetchDisposable.dispose()
        loginStatusDisposable.dispose()
        super.onCleared()
    }

    private fun getEventName(): String? {
        // Maps the genre value to the screen name used as the logger's event name; any other value
        // logs an error and returns null.
        return when (genreId.value) {
            "all" -> "【画面】トップ"
            "movie" -> "【画面】映画"
            "music" -> "【画面】音楽"
            "kids" -> "【画面】キッズ"
            "sports" -> "【画面】スポーツ"
            "tv" -> "【画面】テレビ見逃し"
            "anime" -> "【画面】アニメ"
            "korean" -> "【画面】韓流"
            "drama" -> "【画面】ドラマ"
            "variety" -> "【画面】バラエティ"
            "owarai" -> "【画面】ドキュメンタリー"
            "exclusive" -> "【画面】独占"
            else -> {
                Timber.e("repro data for position does not exist")
                null
            }
        }
    }
}

internal fun GenreId.appsFlyerLog(): String {
    // Prefixes the genre value, with its first letter capitalised, by "showFeature".
    return "showFeature".plus(value.beginWithUpperCase())
}

private fun String.beginWithUpperCase(): String {
    // Only the first character is changed, e.g. "tv" gives "Tv" and "" stays "". toUpperCase uses
    // the default locale.
    return when (length) {
        0 -> ""
        1 -> this.toUpperCase()
        else -> {
            this[0].toUpperCase() + this.substring(1)
        }
    }
}
