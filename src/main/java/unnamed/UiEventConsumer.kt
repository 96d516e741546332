/*
 * An RxJava Consumer that hands each emission to one of six handlers, chosen by a case index,
 * casting the stored target and the value for that case. Cases 0 to 4 are explicit, and any other
 * index falls through to the rental item reload, so every index runs some handler. A wrong target
 * or value type throws ClassCastException.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.track.GyaoAdjustEventToken
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoOverlayAdLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.Initialized
import jp.co.weltalin.gyao.android.app.ui.player.view.AdPlayerView
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemViewModel
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import timber.log.Timber

class UiEventConsumer(
    private val target: Any,
    private val caseIndex: Int,
) : Consumer<Any> {
    override fun accept(it: Any) {
        @Suppress("UNCHECKED_CAST")
        when (caseIndex) {
            0 -> {
                target as CalendarViewModel
                (it as Pair<List<CalendarSection>, PageUlt>).let { (sections, ult) ->
                    val sectionMap = sections.associateBy { it.dayOfWeek }
                    target.sectionMap.value = sectionMap
                    // The error is cleared in the same step, so a fresh result replaces any
                    // earlier failure state.
                    target.error.value = null
                    // Pairs the page tracking parameter with, for each day, the link tracking
                    // values of that day's items, in order.
                    target.ultData.value =
                        PageParameter(ult) to
                            sectionMap.mapValues { it.value.itemList.map { it.linkUlt } }
                    // Both calendar events are tracked on every emission.
                    target.gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_CALENDAR)
                    target.gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_CALENDAR_UNIQUE)
                }
            }
            1 -> {
                target as GyaoOverlayAdLoader
                it as Throwable
                Timber.e(it)
                target.clearAdData()
            }
            2 -> {
                target as RentalPlayerFragment
                // Only false suspends the controller; true does nothing.
                if (!(it as Boolean)) target.controllerAdapter.suspend()
            }
            3 -> {
                target as RentalPlayerViewModel
                it as Initialized
                // The flag can only go from true to false. Once an unsupported initialization is
                // seen, later ones never restore it.
                target.isNotAmazon = target.isNotAmazon && !it.unsupported
                target._initialized.postValue(it)
            }
            4 -> {
                // Here the target is a plain function, and it receives the VAST ad's ad object.
                target as Function1<Any?, Unit>
                target.invoke((it as AdPlayerView.VastAd).ad)
            }
            else -> {
                // The boolean's value is ignored. Every emission clears the logger, tracks the
                // page and then reloads, in that order.
                target as RentalItemViewModel
                it as Boolean
                target.logger.clear()
                target.trackPage()
                target.reload()
            }
        }
    }
}
