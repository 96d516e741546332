/*
 * One RxJava consumer class serves four call sites, and kind picks the target type and the item
 * type. Kinds 0 and 2 turn an error into an error status on the target's subject, kind 1 posts a
 * ready player controller, and kind 3 posts a loading status. A kind outside 0–3 does nothing.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerController
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemViewModel
import timber.log.Timber

class SwitchConsumer(
    private val target: Any,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val viewModel = target as ArrivalsViewModel
                // The target and the item are cast for this kind, so a mismatched pair throws
                // ClassCastException.
                val throwable = value as Throwable
                Timber.e(throwable)
                // Loading stops and the genres are cleared along with the error, so the screen is
                // left showing only the error state.
                viewModel.statusSubject.onNext(ArrivalsViewModel.Status(isLoading = false, error = throwable, genres = emptyList()))
            }
            1 -> {
                val viewModel = target as RentalPlayerViewModel
                val controller = value as RentalPlayerController
                // postValue lets this run off the main thread, and LiveData then delivers the
                // controller on the main thread.
                viewModel.playerController.postValue(controller)
            }
            2 -> {
                val loader = target as RentalPlayerDataLoader
                val throwable = value as Throwable
                loader.statusSubject.onNext(Status.Error(loadedDataType = LoadDataType.ALL, error = throwable))
            }
            3 -> {
                val viewModel = target as RentalItemViewModel
                val disposable = value as Disposable
                // Item and images are reset while the item loads, and the login flag is read again
                // from the auth manager on each call.
                viewModel.mutableStatus.postValue(
                    RentalItemViewModel.Status(
                        isLoggedIn = viewModel.authManager.isLogin(),
                        isItemLoading = true,
                        item = null,
                        images = emptyList(),
                        lastErrorWasOutOfScreens = false
                    )
                )
            }
        }
    }
}
