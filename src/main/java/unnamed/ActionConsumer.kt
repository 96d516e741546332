/*
 * Routes one RxJava emission to a chosen object: the constructor fixes a target and an integer
 * action, and each accept call casts the target to the type that action expects and updates its
 * state. Some actions ignore the emitted item, and others cast it to a payload such as a Triple, a
 * program or page parameters. If the action and the target type do not match, the code fails with
 * a ClassCastException when accept runs, not at construction.
 */
package unnamed

import android.view.View
import com.brightcove.player.R
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerProgramLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndRelatedPacks
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.RentalProgramWithSupportFlag
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl
import timber.log.Timber

/**
 * Actions 0 to 9 each have their own case. Any other value falls through to the fade-out branch,
 * so an unknown action is not rejected.
 */
class ActionConsumer(private val target: Any, private val action: Int) : Consumer<Any> {
    override fun accept(any: Any) {
        when (action) {
            // Action 0 ignores the emitted item and only sends the receiver-connected event.
            0 -> (target as CastLogger).sendReceiverConnectedEvent()
            1 -> {
                val fragment = target as KeywordSearchFragment
                // binding is force-unwrapped below, so this action must only fire while the
                // fragment's view binding is set.
                fragment.historySubject.onNext(false)
                fragment.binding!!.suggestionRecyclerView.visibility = View.VISIBLE
                fragment.binding!!.suggestionRecyclerView.background =
                    fragment.resources.getDrawable(R.color.white, null)
                // bringToFront raises the suggestion list above its sibling views so it draws over
                // them.
                fragment.binding!!.suggestionRecyclerView.bringToFront()
            }
            // Builds a new status from true, no second value and an empty item list, regardless of
            // the emitted item.
            2 -> (target as ComingSoonPageViewModel).statusSubject.onNext(
                ComingSoonPageViewModel.Status(true, null, emptyList<ComingSoonItem>())
            )
            3 -> {
                val (state, type, externalAd) = any as Triple<*, *, *>
                // The ad is forwarded only when all three conditions hold. For example, (FULL, AD,
                // Ad) posts the ad, while (FULL, AD, Empty) or any non-FULL state posts Empty. The
                // nullable casts let null elements reach the else branch instead of throwing.
                if (state as State? === State.FULL && type as ContentType? === ContentType.AD && externalAd is PlayerExternalAd.Ad) {
                    (target as GyaoPlayerViewModel).playerFloatingExternalAdData.postValue(externalAd)
                } else {
                    (target as GyaoPlayerViewModel).playerFloatingExternalAdData.postValue(PlayerExternalAd.Empty)
                }
            }
            // postValue can be called from a background thread, and LiveData delivers the value on
            // the main thread later.
            4 -> (target as GyaoPlayerProgramLoader)._program.postValue(Status.Success<GyaoPlayerProgram>(any as GyaoPlayerProgram))
            5 -> (target as RentalPlayerViewModel)._titleAndRelatedContents.postValue(
                any as TitleAndRelatedPacks
            )
            6 -> (target as RentalPlayerDataLoader).statusSubject.onNext(
                jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status.Loading(LoadDataType.PACK)
            )
            7 -> (target as StoreRentalHistoryViewModel).mutableLogin.value = (any as Boolean)
            8 -> {
                val program = any as RentalProgram
                // Download quality counts as applicable only for smartphone delivery on a
                // non-Amazon build. For example, smartPhone true on an Amazon build gives false.
                val hasApplicableDownloadQuality =
                    program.delivery.smartPhone && !GyaoApplication.isAmazon
                val stat = RentalProgramWithSupportFlag(
                    hasApplicableDownloadQuality,
                    program
                )
                (target as ProgramPageViewModel).logger.setPageParameter(
                    PageParameter(program.pageUlt),
                    AnalyticsScreenName.ST_TITLE
                )
                // After the cast above, target is smart-cast, so the page parameter is already set
                // before this status is published.
                target.rentalProgramStatus.value =
                    Status.Success(stat)
            }
            9 -> {
                val ultParams: PageParameter = any as PageParameter
                val newUltParams: PageParameter
                val pageUlt = ultParams.pageUlt
                // A null pageUlt is logged as an error but is not fatal, and the unchanged
                // parameters are still passed to the logger.
                if (pageUlt == null) {
                    Timber.e(IllegalStateException("not expected that PageUlt is null"))
                    newUltParams = ultParams
                } else {
                    // Copies the parameters with the result of putting the sub-genre id under
                    // conttype.
                    newUltParams = ultParams.copy(
                        pageUlt.put(
                            "conttype", (target as SubGenreViewModel).subGenreId.value
                        )
                    )
                }
                (target as SubGenreViewModel).logger.setPageParameter(
                    newUltParams,
                    AnalyticsScreenName.TITLES
                )
            }
            else -> {
                (any as View).startAnimation((target as MobilePlaybackControl).fadeAnimation)
                // target is smart-cast by the cast above, and false is reported after the fade
                // animation starts.
                target.visibilitySubject.onNext(false)
            }
        }
    }

}
