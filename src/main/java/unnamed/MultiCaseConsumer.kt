/*
 * Passes each Rx value to one of eight handlers picked by caseIndex. Cases 0 to 6 handle login
 * user info, keyword search history, arrivals results, a calendar reload, toolbar scroll setup,
 * episode paging and rental pack data. Any other index treats the value as an error for root
 * search genres. Each branch casts both target and value, so a wrong pairing throws
 * ClassCastException when a value arrives. Results go to the target's Rx subjects or to LiveData
 * through postValue, which can be called from any thread.
 */
package unnamed

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AppLoginExplicitAuthManager
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchViewModel
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsViewModel
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoEpisodesLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.Initialized
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Result
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePackAll
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject

/**
 * Consumer whose behaviour is chosen by [caseIndex].
 */
class MultiCaseConsumer<A: Any, T: Any>(
    private val target: A,
    private val caseIndex: Int
): Consumer<T> {
    override fun accept(t: T) {
        when(caseIndex) {
            0 -> {
                target as AppLoginExplicitAuthManager
                t as UserInfoObject

                // A null or empty subject counts as logged out: guid is cleared, the nickname is
                // blanked, and "" and false are emitted. The return keeps the logged-in path from
                // running.
                if (TextUtils.isEmpty(t.sub)) {
                    target.guid = null
                    target.nickName = ""
                    target.guidSubject.onNext("")
                    target.loginStatusSubject.onNext(false)
                    return
                }

                // guid is set before the emits, so subscribers that read target.guid see the new
                // value. A missing nickname is stored as "".
                target.guid = t.sub
                target.nickName = t.nickname ?: ""
                target.guidSubject.onNext(target.guid)
                target.loginStatusSubject.onNext(true)
            }
            1 -> {
                target as KeywordSearchViewModel
                // The cast does not check element types; a list of another type fails only where
                // its items are read.
                t as List<String>
                target.searchHistoryListLiveData.postValue(t)
            }
            2 -> {
                target as ArrivalsViewModel
                t as Pair<*, *>
                // Only the pair's first element is used, as the status list; the second element is
                // ignored.
                target.statusSubject.onNext(ArrivalsViewModel.Status(
                    false,
                    null,
                    t.first as List<Nothing>
                        ))
            }
            3 -> {
                target as CalendarViewModel
                t as Boolean
                // The Boolean value is ignored. The reload uses the current genre id, and when
                // that is null the return skips the reload.
                target.loadCalendar(target.currentGenreId.value ?: return)
            }
            4 -> {
                target as MainActivity
                t as Fragment
                target.showToolbar()

                val params = target.binding.toolbar.layoutParams
                        as AppBarLayout.LayoutParams

                // SCROLL with ENTER_ALWAYS lets the toolbar scroll away and come back on any
                // downward scroll. The Fragment value itself is not used.
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
            5 -> {
                target as GyaoEpisodesLoader
                t as GyaoEpisodes

                target._pagingEpisodes.postValue(t)
            }
            6 -> {
                target as RentalPlayerDataLoader
                t as RepresentedSinglePackAll

                // The success status is emitted before any data subject.
                target.statusSubject.onNext(Status.Success(
                    LoadDataType.ALL
                ))

                // The flag is true when the title is not delivered to smartphones or the app is
                // the Amazon build. For example, smartPhone=true on a non-Amazon build gives
                // false.
                target.initializedSubject.onNext(Initialized(
                    !t.titleInfo.delivery.smartPhone || GyaoApplication.isAmazon
                        ))

                // Each part of the pack goes to its own subject, and the whole object is emitted
                // last.
                target.titleInfoSubject.onNext(t.titleInfo)
                target.packInfoSubject.onNext(t.packInfo)
                target.playableContentsSubject.onNext(t.playableContents)
                target.purchasablePacksSubject.onNext(t.purchasablePacks)
                target.titleRelatedPacksSubject.onNext(t.titleRelatedPacks)
                target.nextPlaybackPackSubject.onNext(t.nextPlaybackPack)
                target.pageUltSubject.onNext(t.pageUlt)
                target.representedSinglePackAllSubject.onNext(t)
            }
            else -> {
                target as RootSearchViewModel
                t as Throwable
                // The throwable is wrapped as Result.Error, so observers get the failure as a
                // value instead of an Rx error.
                target.mutableGenres.postValue(Result.Error(t))
            }
        }
    }
}
