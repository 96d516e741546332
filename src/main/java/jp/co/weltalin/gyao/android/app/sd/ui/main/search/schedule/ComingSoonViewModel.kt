/*
 * Loads the list of coming-soon types for the pager and publishes the outcome as a Response in a
 * MutableLiveData. A Response holds one of three states: data is set only for SUCCESS and error
 * only for ERROR, as the companion factories enforce. loadComingSoonIds runs the request on the io
 * scheduler and handles results on the main thread, and onCleared disposes the subscription.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonType

import unnamed.AdErrorHandler
import unnamed.AdLoadingStarter
import unnamed.ForwardSeekConsumer
import unnamed.MultiActionConsumer

class ComingSoonViewModel(app: Application) : AndroidViewModel(app) {

    enum class State {
        LOADING,
        SUCCESS,
        ERROR
    }

    data class Response(val state: State, val data: List<ComingSoonType>?, val error: Throwable?) {
        companion object {

            fun loading(): Response = Response(State.LOADING, null, null)

            fun success(data: List<ComingSoonType>): Response = Response(State.SUCCESS, data, null)

            fun error(error: Throwable): Response = Response(State.ERROR, null, error)
        }
    }

    private val networkRepository = GyaoApplication.appComponent(app).networkRepository()
    private var comingSoonTypeDisposable: Disposable = Disposable.empty()
    internal val responseLiveData = MutableLiveData<Response>()

    fun loadComingSoonIds() {
        // The field is reassigned without disposing its earlier value, so onCleared disposes only
        // the most recent subscription.
        comingSoonTypeDisposable = networkRepository.getComingSoonType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(AdLoadingStarter(this, 2))
            .doOnError(MultiActionConsumer(this, 3))
            .subscribe(AdErrorHandler(this, 2), ForwardSeekConsumer.INSTANCE)
    }

    /**
     * Returns the mutable LiveData itself, so callers can also set values on it.
     */
    fun response(): MutableLiveData<Response> = responseLiveData

    override fun onCleared() {
        super.onCleared()
        comingSoonTypeDisposable.dispose()
    }
}
