/*
 * Loads ranking genres as soon as the view model is built and publishes each loading, success or
 * error state through status. The request runs on an IO thread and delivers on the main thread.
 * onCleared disposes the stored subscription, which cancels the request if it is still running.
 * sendLog is separate and must be called by the screen.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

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
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingGenre
import jp.co.weltalin.gyao.android.network.NetworkRepository

class RankingViewModel(app: Application) : AndroidViewModel(app) {
    private val appComponent: AppComponent = GyaoApplication.appComponent(app)

    private var subscription: Disposable = Disposable.empty()

    /**
     * A BehaviorSubject replays the latest Status to each new subscriber, so a view that
     * subscribes after loading finishes still gets the current state.
     */
    internal val statusSubject = BehaviorSubject.create<Status>()

    internal val logger: CommonLogger = CommonLogger(appComponent.pageTrackerFactory(), appComponent.eventTracker())

    private val networkRepository: NetworkRepository

    private val gyaoAdjust: GyaoAdjust

    val status: Observable<Status>
        get() = statusSubject

    data class Status(
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<RankingGenre>
    )

    init {
        val component = GyaoApplication.appComponent(app)
        networkRepository = component.networkRepository()
        gyaoAdjust = component.gyaoAdjust()

        /**
         * Disposing the initial empty Disposable has no effect. The field then holds the real
         * request so that onCleared can cancel it.
         */
        subscription.dispose()
        subscription = networkRepository.getRankingGenresAndFilters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { statusSubject.onNext(Status(true, null, emptyList())) }
            .subscribe(
                {
                    // Only the first element of the result is kept as the genre list. The rest of
                    // the response is dropped.
                    statusSubject.onNext(Status(false, null, it.first))
                },
                { error ->
                    statusSubject.onNext(Status(false, error, emptyList()))
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    fun sendLog() {
        // Both events are tracked on every call.
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_RANKING)
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_RANKING_UNIQUE)
    }
}
