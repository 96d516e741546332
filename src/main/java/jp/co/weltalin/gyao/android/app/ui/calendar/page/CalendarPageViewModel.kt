/*
 * Supplies the calendar page with native ads and forwards its tracking calls to one CommonLogger
 * built from the app component. loadAdOnce fetches the ad list only while adList has no value, but
 * it fetches the overlay ad on every call. Both fetches are held in one CompositeDisposable that
 * onCleared clears. resetAd empties the list so that the next loadAdOnce fetches it again.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.page

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class CalendarPageViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {
    private val app: Application = app
    /**
     * The app component is looked up once at construction, and authManager and logger are both
     * taken from it.
     */
    private val appComponent = GyaoApplication.appComponent(app)
    private val authManager = appComponent.authManager()
    internal val logger: CommonLogger = CommonLogger(
        appComponent.pageTrackerFactory(),
        appComponent.eventTracker(),
        CommonLogger.Config("scdl"),
        appComponent.irPageView(),
        appComponent.yahooAnalyticsLogger()
    )
    /**
     * This is null until a list load succeeds, and null again after resetAd; loadAdOnce uses that
     * null to decide whether to fetch.
     */
    private val adListData = MutableLiveData<List<YJNativeAdData>>()
    internal val overlayAdData = MutableLiveData<YJNativeAdData?>()
    private var disposables = CompositeDisposable()

    val adList: LiveData<List<YJNativeAdData>>
        get() = adListData

    val overlayAd: LiveData<YJNativeAdData?>
        get() = overlayAdData

    fun sendPageAndImpressionLog(
        dayOfWeek: DayOfWeek,
        pageParameter: PageParameter,
        linkUlt: List<LinkUlt>
    ) {
        // uiidのみパラメータに色付け
        val contentParameter = pageParameter.copy(
            pageUlt = pageParameter.pageUlt!!.put("uiid", dayOfWeek.value)
        )
        // Clear, set the page parameters, then send impressions, so the impressions go out after
        // this page's parameters are set.
        logger.clear()
        logger.setPageParameter(contentParameter, AnalyticsScreenName.CALENDER)
        logger.sendImpression(linkUlt)
    }

    fun sendClickEvent(linkUlt: LinkUlt) {
        logger.sendClick(linkUlt)
    }

    fun sendAddWatchEvent(item: CalendarItem) {
        logger.sendAddFavorite(item.programUniId)
    }

    fun sendRemoveWatchEvent(item: CalendarItem) {
        logger.sendRemoveFavorite(item.programUniId)
    }

    fun loadAdOnce() {
        // Example: the first call loads the list, a second call skips it, and after resetAd the
        // next call loads it again.
        if (adList.value == null) {
            // Tablets and phones use separate ad unit ids from resources.
            val adUnitId = if (GyaoApplication.get(app).isTablet) {
                app.getString(R.string.calendar_ad_unit_id_tablet)
            } else {
                app.getString(R.string.calendar_ad_unit_id_phone)
            }
            disposables.add(
                YJNativeAdLoader.load(app, adUnitId, authManager.accessToken ?: "")
                    .subscribe(adListData::setValue) {}
            )
        }
        // オーバーレイ広告読み込み
        disposables.add(
            YJNativeAdLoader.load(
                app,
                app.getString(R.string.calendar_overlay_ad_unit_id),
                authManager.accessToken ?: "",
                mapOf("type" to "calender")
            )
                .map { it.first() }
                .subscribe(overlayAdData::setValue) {}
        )
    }

    override fun onCleared() {
        // Disposing pending loads keeps their callbacks from setting values after the ViewModel is
        // gone.
        disposables.clear()
        if (overlayAdData.value != null) {
            // The overlay is reset only when it holds an ad.
            overlayAdData.postValue(null)
        }
        super.onCleared()
    }

    /**
     * 広告の情報をリセットする。次に読み込み処理が実行されるときにあらためて読み込むように。
     */
    fun resetAd() {
        // overlayAd is not touched here.
        adListData.value = null
    }
}
