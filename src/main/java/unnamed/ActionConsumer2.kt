/*
 * Routes each value from an RxJava stream to one of eight reactions, chosen by the integer kind
 * given at construction, and applies it to target. One Consumer class thereby covers several
 * screens: history tab switching, calendar and rental error reporting, overlay ad and rental
 * status updates, player list animation, ranking analytics, and sub-genre favorite snackbars. Each
 * branch casts both target and the incoming value to the types it needs. Kinds without a branch
 * let the value pass with no effect.
 */
package unnamed

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoOverlayAdLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.player.view.PlayerViewFacade
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemViewModel
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import jp.co.weltalin.gyao.foundation.player.Player
import timber.log.Timber

/**
 * Consumer that hands each value to the handler selected by [kind], acting on [target].
 */
class ActionConsumer2(val target: Any, private val kind: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // The kind fixed at construction decides both the target type and the value type; a
        // mismatch fails with ClassCastException only when a value arrives. Kinds 8 and above are
        // FoundationActionConsumer2's.
        when (kind) {
            0 -> (target as HistoryFragment).run {
                // Nothing happens when the fragment is detached (activity is null) or when it is
                // hosted by any activity other than MainActivity.
                activity.let {
                    if (it is MainActivity) {
                        it.triggerBottomNavigation(value as Fragment)
                    }
                }
            }
            1 -> (target as CalendarViewModel).run {
                // The bare cast makes value a Throwable for the rest of this block; a
                // non-Throwable fails here, before anything is logged.
                value as Throwable
                Timber.e(value)
                // The error is assigned synchronously rather than posted, unlike the postValue
                // calls in kinds 2, 3 and 5.
                error.value = GyaoNetworkErrors.from(value)
            }
            2 -> (target as GyaoOverlayAdLoader).overlayAd.postValue(value as List<Nothing>)
            3 -> (target as RentalPlayerViewModel).status.postValue(value as Status)
            // Any status other than PLAYING, including pause and buffering, turns the animation
            // off.
            4 -> (target as PlayerViewFacade<*, *, *>).videoListAdapter.setAnimationStatus(value == Player.Status.PLAYING)
            5 -> (target as RentalItemViewModel).run {
                value as Throwable
                Timber.e(value)
                // This branch always builds a new Status from the current login state, the error
                // and an empty list, replacing whatever status was held before.
                mutableStatus.postValue(
                    RentalItemViewModel.Status(authManager.isLogin(), false, value, emptyList(), false)
                )
            }
            6 -> (target as RankingPageViewModel).run {
                logger.setPageParameter(value as PageParameter, AnalyticsScreenName.RANKING)
            }
            7 -> (target as SubGenreFragment).run {
                // All three actions first close a snackbar that is still open, so two favorite
                // snackbars never overlap.
                when (value as SubGenreViewModel.FavoriteAction) {
                    SubGenreViewModel.FavoriteAction.ADD -> {
                        if (!favoriteSnackbar.isFavoriteSnackbarClosed) {
                            favoriteSnackbar.favoriteSnackbarClosed()
                        }
                        // requireView throws once the fragment's view is gone, so this check lets
                        // the action arrive safely after onDestroyView.
                        if (view != null) {
                            favoriteSnackbar.makeIfNeeded(
                                FavoriteSnackbar.Kind.DONE,
                                requireView(),
                                { router.onNextFavorite(getString(R.string.favorite_title)) }
                            )?.let {
                                // When makeIfNeeded returns null, nothing is shown and the
                                // previously stored snackbar is kept.
                                it.show()
                                snackbar = it
                            }
                        }
                    }
                    SubGenreViewModel.FavoriteAction.DELETE -> {
                        if (!favoriteSnackbar.isFavoriteSnackbarClosed) {
                            favoriteSnackbar.favoriteSnackbarClosed()
                        }
                    }
                    SubGenreViewModel.FavoriteAction.LOGIN -> {
                        if (!favoriteSnackbar.isFavoriteSnackbarClosed) {
                            favoriteSnackbar.favoriteSnackbarClosed()
                        }
                    }
                }
            }
        }
    }

}
