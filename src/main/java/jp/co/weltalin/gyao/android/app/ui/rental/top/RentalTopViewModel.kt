/*
 * Loads the feature modules for all genres from the network repository and exposes contents,
 * loading, refreshing and error state as LiveData. A fetch starts in init and again on each
 * refresh, and any request still running is disposed first. Every state change goes through
 * updateStatus, which routes the busy flag to the refreshing or the loading stream and then sets
 * the error and contents together.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class RentalTopViewModel(app: Application) : AndroidViewModel(app) {
    private val contentsData = MutableLiveData<List<FeatureModule>>()
    private val loadingStatus = MutableLiveData<Boolean>()
    private val refreshStatus = MutableLiveData<Boolean>()
    private val errorStatus = MutableLiveData<Throwable>()

    /**
     * The field starts as an empty disposable so that fetch can dispose it unconditionally on the
     * first call.
     */
    private var fetchDisposable: Disposable = Disposable.empty()

    private val networkRepository: NetworkRepository = GyaoApplication.appComponent(app).networkRepository()

    init {
        fetch()
    }

    val onUpdateContents: LiveData<List<FeatureModule>>
        get() = contentsData

    val onLoading: LiveData<Boolean>
        get() = loadingStatus

    val onRefreshing: LiveData<Boolean>
        get() = refreshStatus

    val onError: LiveData<Throwable>
        get() = errorStatus

    private fun fetch() {
        val feature = networkRepository.getFeature(GenreId.ALL, null)
        // Cancelling the earlier request keeps a slower, older response from overwriting newer
        // state.
        fetchDisposable.dispose()
        // Callbacks are observed on the main thread, which allows setValue. The doOnSubscribe call
        // clears the error and contents before the request runs.
        fetchDisposable = feature
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateStatus(true, null, emptyList()) }
            .subscribe({ module ->
                updateStatus(false, null, module)
            }, { error ->
                updateStatus(false, error, emptyList())
                Timber.e(error)
            })
    }

    fun refresh() {
        refreshStatus.value = true
        fetch()
    }

    private fun updateStatus(isLoading: Boolean, error: Throwable?, module: List<FeatureModule>) {
        // The busy flag goes to the refreshing stream while a refresh is active. For example,
        // refresh sets it to true, the subscribe writes true and the result writes false, so later
        // updates go to the loading stream again.
        if (refreshStatus.value == true) {
            refreshStatus.value = isLoading
        } else {
            loadingStatus.value = isLoading
        }

        errorStatus.value = error

        contentsData.value = module
    }

    /**
     * Disposing here stops a pending request from writing to LiveData after the scope ends.
     */
    override fun onCleared() {
        fetchDisposable.dispose()

        super.onCleared()
    }

    class Factory(private val app: Application) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so this always builds a RentalTopViewModel whatever modelClass is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RentalTopViewModel(app) as T
        }
    }
}
