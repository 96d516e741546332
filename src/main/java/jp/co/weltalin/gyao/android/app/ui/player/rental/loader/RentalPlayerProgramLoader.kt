/*
 * Fetches the rental program and exposes it as LiveData wrapped in Status. load() first publishes
 * Loading and then runs the request on the io scheduler. Success or Error is posted back from that
 * thread, and onCleared cancels any request still in flight.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class RentalPlayerProgramLoader(
    private val playerParams: PlayerParams,
    private val networkRepository: NetworkRepository
) {
    /**
     * Starts as an empty Disposable so load() can dispose it unconditionally on the first call.
     */
    private var disposable: Disposable = Disposable.empty()

    private val _program = MutableLiveData<Status<RentalPlayerProgram>>()
    val program: LiveData<Status<RentalPlayerProgram>>
        get() = _program

    fun load() {
        // setValue is synchronous and must run on the main thread, so load() must be called there.
        _program.value = Status.Loading
        // Cancels any earlier request so its late result cannot overwrite the newer one.
        disposable.dispose()
        disposable = networkRepository.getRentalProgram("", RentalPlayDevice.SMP)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // postValue is used because this callback runs on an io thread.
                _program.postValue(Status.Success(RentalPlayerProgram(it)))
            }, {
                Timber.e(it)
                _program.postValue(Status.Error(it))
            })
    }

    fun onCleared() {
        disposable.dispose()
    }
}
