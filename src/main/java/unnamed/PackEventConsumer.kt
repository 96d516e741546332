/*
 * Hands one RxJava value to a screen model chosen by the numeric type, casting both the target and
 * the value to what that branch expects. The branches set or post LiveData values, push statuses
 * or visibility flags into subjects, or send a pack impression. A target or value of the wrong
 * type fails with ClassCastException.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteViewModel
import jp.co.weltalin.gyao.android.app.ui.calendar.page.CalendarPageViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.PurchasablePackItems
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.player.view.PlayerViewFacade
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePackAll
import timber.log.Timber

class PackEventConsumer(
    private val target: Any,
    private val type: Int
) : Consumer<Any> { @Suppress("UNCHECKED_CAST") override fun accept(it: Any) { when(type) {
    // Type 0 ignores the value and sets a status carrying the current login state. This setValue
    // call needs the main thread, unlike the postValue calls in the other branches.
    0 -> with(target as HistoryViewModel) {
        (status as MutableLiveData<HistoryViewModel.Status>).value =
            HistoryViewModel.Status(authManager.isLogin(), true, null, listOf(), false)
    }
    1 -> with(target as FavoriteViewModel) {
        (adList as MutableLiveData<List<YJNativeAdData>>).postValue(it as List<YJNativeAdData>)
    }
    // Type 2 treats the value as an error: it clears the overlay ad and logs the throwable.
    2 -> with(target as CalendarPageViewModel) {
        (overlayAd as MutableLiveData<YJNativeAdData?>).postValue(null)
        Timber.e(it as Throwable)
    }
    3 -> with(target as RentalPlayerViewModel) {
        it as RepresentedSinglePackAll
        // A missing ftid entry gives null, while a value that is not a String makes this cast
        // throw.
        ftid = it.pageUlt.map["ftid"] as String?
        sendPackImpression(
            it.nextPlaybackPack as? NextPlaybackPack.SinglePack,
            it.titleRelatedPacks.trailerPacks.packList,
            it.titleRelatedPacks.singlePacks.packList,
            it.titleInfo.linkUlt,
            PurchasablePackItems(it.purchasablePacks)
        )
    }
    // Type 4 reports the throwable as an error status for the pack load.
    4 -> with(target as RentalPlayerDataLoader) {
        statusSubject.onNext(Status.Error(LoadDataType.PACK, it as Throwable))
    }
    else -> with(target as PlayerViewFacade<*, *, *>) {
        controlVisibleSubject.onNext(it as Boolean)
    }
}}}
