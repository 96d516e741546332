/*
 * Routes one RxJava value to one of eleven handlers chosen by kind. Each handler casts target to
 * the screen, view model or subject it updates and casts obj to the value it expects. The kinds
 * drive UI changes (search history list, favorite snackbar, logout failure, ad skip controls) or
 * feed LiveData and Rx subjects. Kind 8 also pages in subscription history and logs impressions.
 * Nothing is kept between calls, and each branch returns after acting.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import jp.co.weltalin.android.ads.data.YJNativeAdData

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.ArrayList

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.functionality.UnavailableException
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.RentalMainPlayerView
import jp.co.weltalin.gyao.android.app.ui.player.view.AdPlayerView
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionViewModel
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalSubscriptionHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.model.Content

import timber.log.Timber

/**
 * Consumer whose behaviour is selected by [kind]; [target] is the object the selected branch acts on.
 */
class TaggedConsumer(
    val target: Any?,
    val kind: Int
) : Consumer<Any> {
    /**
     * Each branch casts target and obj to the types its kind expects, so a mismatched pair throws
     * ClassCastException; kinds 10 and 11 are FoundationTaggedConsumer's, and any kind above 11 or
     * below 0 takes the last branch.
     */
    override fun accept(obj: Any) {
        when (kind) {
            // obj is ignored; the only effect is the cast logger's event.
            0 -> { (target as CastLogger).sendDeviceDetectedEvent(); return }
            1 -> {
                val keywordSearchFragment = target as KeywordSearchFragment
                // Throws NullPointerException if the fragment's binding is null.
                val binding = keywordSearchFragment.binding!!
                // The list gets an opaque background and is raised so it draws over sibling views.
                binding.historySearchRecyclerView.visibility = View.VISIBLE
                binding.historySearchRecyclerView.background =
                    keywordSearchFragment.resources.getDrawable(R.color.grey200, null)
                binding.historySearchRecyclerView.bringToFront()
                return
            }
            2 -> {
                val comingSoonPageFragment = target as ComingSoonPageFragment
                val action = obj as ComingSoonPageViewModel.FavoriteAction?
                val branch = if (action == null) -1 else action.ordinal + 1
                // branch is the enum ordinal plus one. The first FavoriteAction constant gives 1,
                // which closes any open snackbar and shows a DONE one. The second gives 2, which
                // only closes it. Null gives -1 and later constants give 3 or more, and all of
                // these do nothing.
                if (branch != 1) {
                    if (branch == 2 && !comingSoonPageFragment.watchFeedback.isFavoriteSnackbarClosed) {
                        comingSoonPageFragment.watchFeedback.favoriteSnackbarClosed()
                    }
                } else {
                    if (!comingSoonPageFragment.watchFeedback.isFavoriteSnackbarClosed) {
                        comingSoonPageFragment.watchFeedback.favoriteSnackbarClosed()
                    }
                    // makeIfNeeded may return null; then nothing is shown and the fragment's
                    // snackbar field keeps its old value.
                    comingSoonPageFragment.watchFeedback.makeIfNeeded(
                        FavoriteSnackbar.Kind.DONE,
                        comingSoonPageFragment.binding!!.recyclerView,
                        ComingSoonFavoriteAction(comingSoonPageFragment)
                    )?.let { snackbar ->
                        snackbar.show()
                        comingSoonPageFragment.snackbar = snackbar
                    }
                }
                return
            }
            3 -> {
                val authActivity = target as AuthActivity
                val th = obj as Throwable
                // Any other error shows a short toast, logs the error and closes the activity; an
                // UnavailableException instead logs the user out through authManager.
                if (th !is UnavailableException) {
                    Toast.makeText(authActivity, "ログアウトに失敗しました", Toast.LENGTH_SHORT).show()
                    Timber.e(th)
                    authActivity.finish()
                } else {
                    authActivity.authManager.logout(authActivity, 6)
                }
                return
            }
            // postValue lets this run off the main thread; observers receive the packs later on
            // the main thread.
            4 -> {
                (target as RentalPlayerViewModel).purchasablePacks.postValue(obj as PurchasablePacks)
                return
            }
            // The error is sent as an item, so subscribers see it through onNext rather than
            // onError, and the subject stays open.
            5 -> {
                (target as RentalPlayerControllerLoader).errorSubject.onNext(obj as Throwable)
                return
            }
            6 -> {
                (target as RentalMainPlayerView).controlVisibility.onNext(obj as Boolean)
                return
            }
            // IN_PROGRESS shows only the skip offset and COMPLETED shows only the skip button;
            // null or any other status hides both.
            7 -> {
                (target as AdPlayerView).let { adPlayerView ->
                    val skippingStatus = obj as AdPlayerView.SkippingStatus?
                    adPlayerView.binding.skipOffset.visibility =
                        if (skippingStatus == AdPlayerView.SkippingStatus.IN_PROGRESS) View.VISIBLE else View.GONE
                    adPlayerView.binding.skipButton.visibility =
                        if (skippingStatus == AdPlayerView.SkippingStatus.COMPLETED) View.VISIBLE else View.GONE
                }
                return
            }
            8 -> {
                (target as RentalSubscriptionViewModel).let { rentalSubscriptionViewModel ->
                    val rentalSubscriptionHistory = obj as RentalSubscriptionHistory
                    // The end cursor becomes the token for the next page; a null cursor marks the
                    // last page, and the status then reports false in its last field.
                    rentalSubscriptionViewModel.nextToken = rentalSubscriptionHistory.endCursor
                    // Items build up across pages, so titleItems holds every page loaded so far.
                    rentalSubscriptionViewModel.titleItems.addAll(rentalSubscriptionHistory.list)
                    rentalSubscriptionViewModel.statusData.postValue(
                        RentalSubscriptionViewModel.Status(
                            false,
                            null,
                            rentalSubscriptionViewModel.titleItems,
                            rentalSubscriptionViewModel.nextToken != null
                        )
                    )
                    val pageUlt = rentalSubscriptionHistory.pageUlt
                    // The page's ULT is set as the subscription screen's page parameter before
                    // impressions are sent.
                    val pageParameter = PageParameter(pageUlt)
                    val logger = rentalSubscriptionViewModel.logger
                    logger.setPageParameter(pageParameter, AnalyticsScreenName.ST_SUBSCRIPTION)
                    // Impressions cover all loaded items, not only this page: after pages of 20
                    // and 10 items, the second call sends 30 link ULTs.
                    val items = rentalSubscriptionViewModel.titleItems
                    val linkUlts = ArrayList<LinkUlt>(
                        items.size
                    )
                    for (next in items) {
                        linkUlts.add(next.linkUlt)
                    }
                    logger.sendImpression(linkUlts)
                }
                return
            }
            // adList is cast to MutableLiveData so a value can be posted to it; any other LiveData
            // type throws ClassCastException.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                ((target as SubGenreViewModel).adList as MutableLiveData<List<YJNativeAdData>>).postValue(obj as List<YJNativeAdData>)
                return
            }
            else -> {
                val content = obj as Content
                @Suppress("UNCHECKED_CAST")
                val subject = target as BehaviorSubject<Content>
                // A BehaviorSubject keeps this content as its latest value and replays it to later
                // subscribers.
                subject.onNext(content)
                return
            }
        }
    }
}
