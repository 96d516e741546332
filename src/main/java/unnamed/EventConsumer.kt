/*
 * Adapts RxJava emissions into one of ten side effects, picked by the integer type given at
 * construction, so one Consumer class can be subscribed in many places. Each branch casts the
 * stored target, and the emitted value where it uses it, to the types that branch expects; a
 * mismatched pairing throws ClassCastException. Most branches call postValue, which accepts values
 * from any thread and delivers them later on the main thread. Type 9 assigns value directly, so it
 * must run on the main thread. Types outside 0 to 9 do nothing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.message.AppMessageView
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.view.AdPlayerView
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTitleItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import timber.log.Timber

class EventConsumer(
    private val target: Any?,
    private val type: Int,
) : Consumer<Any> {

    // type selects which target handles the emitted value
    override fun accept(o: Any) {
        when (type) {
            // The emitted value is ignored here: the logger is cleared, then the page refreshes.
            0 -> (target as ComingSoonPageViewModel).run {
                logger.clear()
                refresh()
            }
            1 -> {
                val fragment = target as CalendarFragment
                val action = o as CalendarViewModel.FavoriteAction
                when(action) {
                    CalendarViewModel.FavoriteAction.ADD -> {
                        // Every favorite action first closes an open favorite snackbar; only ADD
                        // goes on to show a new one.
                        if (!fragment.favoriteSnackbar.isFavoriteSnackbarClosed) {
                            fragment.favoriteSnackbar.favoriteSnackbarClosed()
                        }
                        // requireView throws when the fragment has no view, so the view is checked
                        // first. makeIfNeeded may return null, and only a non-null snackbar is
                        // shown and kept in fragment.snackbar. Its callback calls
                        // router.onNextFavorite with the favorite_title string.
                        if (fragment.view != null) {
                            fragment.favoriteSnackbar.makeIfNeeded(FavoriteSnackbar.Kind.DONE, fragment.requireView(), { fragment.router.onNextFavorite(fragment.getString(R.string.favorite_title)) })
                                ?.let {
                                    it.show()
                                    fragment.snackbar = it
                                }
                        }
                    }
                    CalendarViewModel.FavoriteAction.DELETE -> {
                        if (!fragment.favoriteSnackbar.isFavoriteSnackbarClosed) {
                            fragment.favoriteSnackbar.favoriteSnackbarClosed()
                        }
                    }
                    CalendarViewModel.FavoriteAction.LOGIN -> {
                        if (!fragment.favoriteSnackbar.isFavoriteSnackbarClosed) {
                            fragment.favoriteSnackbar.favoriteSnackbarClosed()
                        }
                    }
                    else -> Unit
                }
            }
            // Null messages are posted too, so observers can receive a cleared value.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableLiveData<AppMessageView?>).postValue(o as AppMessageView?)
            }
            3 -> (target as GyaoPlayerViewModel).playerExternalAd.postValue(o as PlayerExternalAd?)
            // The emitted value must be a Throwable; it is wrapped in Status.Error rather than
            // posted as is.
            4 -> (target as GyaoPlayerControllerLoader).playerController.postValue(Status.Error(o as Throwable))
            5 -> (target as RentalPlayerViewModel).nextPlaybackPack.postValue(o as NextPlaybackPack?)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ((Boolean) -> Unit)).invoke(o as Boolean)
            }
            // Visibility flags go to the view's subject instead of to LiveData.
            7 -> (target as AdPlayerView).controlVisibilitySubject.onNext(o as Boolean)
            8 -> {
                val viewModel = target as RentalSubscriptionViewModel
                // Logs the throwable, then posts a status built from false, that throwable, an
                // empty title list and false.
                Timber.e(o as Throwable)
                viewModel.statusData.postValue(RentalSubscriptionViewModel.Status(false, o, emptyList<SubscriptionTitleItem>(), false))
            }
            // The emitted value is ignored. Assigning value needs the main thread, unlike the
            // postValue branches.
            9 -> (target as ProgramPageViewModel).rentalProgramStatus.value = Status.Loading
        }
    }
}
