/*
 * Loads the arrivals genres once, when the view model is built, and publishes the loading, success
 * and failure states through one status stream. The request runs on the io scheduler and its
 * results come back on the main thread. The load subscription is held until onCleared disposes it.
 * sendLog works apart from the load and only reports the screen view.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.GyaoAdjustEventToken
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsGenre
import jp.co.weltalin.gyao.android.network.NetworkRepository

class ArrivalsViewModel(app: Application) : AndroidViewModel(app) {

    private val appComponent: AppComponent = GyaoApplication.appComponent(app)

    data class Status(val isLoading: Boolean, val error: Throwable?, val list: List<ArrivalsGenre>)

    private var loadDisposable = Disposable.empty()
    /**
     * A BehaviorSubject keeps the latest Status, so a view that subscribes after loading has
     * finished still gets the result at once.
     */
    internal val statusSubject = BehaviorSubject.create<Status>()
    val status: Observable<Status>
        get() = statusSubject

    internal val logger = CommonLogger(appComponent.pageTrackerFactory(), appComponent.eventTracker())

    private val networkRepository: NetworkRepository = GyaoApplication.appComponent(app).networkRepository()

    private val gyaoAdjust: GyaoAdjust = GyaoApplication.appComponent(app).gyaoAdjust()

    init {
        loadDisposable.dispose()
        loadDisposable = networkRepository
            .getArrivalsGenresAndFilters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { statusSubject.onNext(Status(true, null, emptyList())) }
            .subscribe({ statusSubject.onNext(Status(false, null, it.first)) }, {
                statusSubject.onNext(Status(false, it, emptyList()))
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops an unfinished request, so no status is emitted after the view model is
        // gone.
        loadDisposable.dispose()
    }

    fun sendLog() {
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_ARRIVALS)
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_ARRIVALS_UNIQUE)
    }
}
