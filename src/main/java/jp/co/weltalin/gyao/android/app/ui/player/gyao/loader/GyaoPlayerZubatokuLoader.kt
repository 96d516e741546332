/*
 * Fetches the player zubatoku banner item from NetworkRepository and exposes it as Status
 * LiveData. load(now) posts Loading, replaces any request still running and subscribes on the io
 * scheduler, handing the given time to the result consumer. onCleared disposes the request.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.network.NetworkRepository

import org.threeten.bp.OffsetDateTime

import unnamed.PageStatusConsumer
import unnamed.SwitchConsumer3

class GyaoPlayerZubatokuLoader(
    private val networkRepository: NetworkRepository
) {
    private var loadDisposable: Disposable = Disposable.empty()

    internal val playerZubatoku = MutableLiveData<Status<PlayerBannerItem.PlayerZubatoku?>>()

    fun getPlayerZubatoku(): LiveData<Status<PlayerBannerItem.PlayerZubatoku?>> = playerZubatoku

    fun load(now: OffsetDateTime) {
        // Uses LiveData.setValue, so load() must be called on the main thread; Loading is visible
        // before the request starts.
        playerZubatoku.value = Status.Loading
        // Cancels a request still in flight, so an older result can't arrive after a newer load.
        loadDisposable.dispose()
        loadDisposable = networkRepository.getPlayerZubatoku()
            .subscribeOn(Schedulers.io())
            .subscribe(
                PageStatusConsumer(this, now, 1),
                SwitchConsumer3(this, 3)
            )
    }

    fun onCleared() {
        loadDisposable.dispose()
    }
}
