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

import unnamed.Disposables

class GyaoPlayerCommerceLoader(
    private val networkRepository: NetworkRepository
) {

    val playerCommerce: LiveData<Status<PlayerBannerItem.PlayerCommerce>>
        get() = _playerCommerce

    private val _playerCommerce: MutableLiveData<Status<PlayerBannerItem.PlayerCommerce>> = MutableLiveData()

    private var disposable: Disposable = Disposables.create()

    /**
     * Status.Loading is set with value, so this must run on the main thread. now is fixed at call
     * time, and the first banner whose time range matches it is used.
     */
    fun load(programUniId: ProgramUniId, now: OffsetDateTime) {
        _playerCommerce.value = Status.Loading
        disposable.dispose()
        disposable = networkRepository.playerCommerce
            .subscribeOn(Schedulers.io())
            .subscribe({ (pcId, bannerItems) ->
                val item = bannerItems.find { it.matchesTimeRange(now) }

                if (item != null) {
                    _playerCommerce.postValue(Status.Loaded(PlayerBannerItem.PlayerCommerce(programUniId, pcId, item)))
                } else {
                    // Having no banner for the current time is reported as an error, not as an
                    // empty success.
                    _playerCommerce.postValue(Status.Error(NoSuchElementException()))
                }
            }, { _playerCommerce.postValue(Status.Error(it)) })
    }

    fun onCleared() {
        disposable.dispose()
    }
}
