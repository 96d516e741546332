/*
 * Fetches all player commerce banners and publishes the one for a given program as a Status.
 * load() sets Loading at once. Then, from the io thread, it posts Success with the matching banner
 * or an Error. onCleared() disposes the request that may still be running.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

import org.threeten.bp.OffsetDateTime

class GyaoPlayerCommerceLoader(
    private val networkRepository: NetworkRepository
) {

    val playerCommerce: LiveData<Status<PlayerBannerItem.PlayerCommerce>>
        get() = _playerCommerce

    private val _playerCommerce: MutableLiveData<Status<PlayerBannerItem.PlayerCommerce>> = MutableLiveData()

    private var disposable: Disposable = Disposable.empty()

    /**
     * Status.Loading is set with value, so this must run on the main thread. now is fixed at call
     * time, and the program's banner is used only when it is active at that time.
     */
    fun load(programUniId: ProgramUniId, now: OffsetDateTime) {
        _playerCommerce.value = Status.Loading
        // Disposing the previous request drops a result that has not arrived yet, so it is not
        // posted over this call's Loading.
        disposable.dispose()
        disposable = networkRepository.getPlayerCommerce()
            .subscribeOn(Schedulers.io())
            .subscribe({ commerces ->
                val item = commerces.findEnableCommerce(programUniId, now)

                // No active banner for the program is reported as an Error with
                // NoSuchElementException, so observers handle it the same way as a failed request.
                if (item != null) {
                    _playerCommerce.postValue(Status.Success(item))
                } else {
                    _playerCommerce.postValue(Status.Error(NoSuchElementException()))
                }
            }, { _playerCommerce.postValue(Status.Error(it)) })
    }

    fun onCleared() {
        disposable.dispose()
    }
}
