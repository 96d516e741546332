/*
 * Backs one page of the coming-soon listing. It fetches the page's items and its page parameter
 * from the network repository on the io scheduler and handles the results on the main thread. It
 * exposes page state through a BehaviorSubject and favorite outcomes through a PublishSubject.
 * Construction gets dependencies from the application component, starts the page-parameter
 * request, subscribes to login status changes and loads the items. Each long-lived subscription
 * sits in its own Disposable field: refresh and loadPageParameter dispose the old one before
 * replacing it, and onCleared disposes all three.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonId
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem
import jp.co.weltalin.gyao.android.network.NetworkRepository

import unnamed.ComingSoonDeleteAction
import unnamed.ComingSoonPutAction
import unnamed.DeleteErrorLogger
import unnamed.ErrorLogConsumer
import unnamed.EventConsumer
import unnamed.EventConsumer2
import unnamed.EventConsumer3
import unnamed.ActionConsumer
import unnamed.FavoriteErrorLogger
import unnamed.SubjectForwarder

class ComingSoonPageViewModel(app: Application, private val comingSoonId: ComingSoonId) : ViewModel() {

    /**
     * Page state carried by statusSubject: a loading flag, an error or null, and the item list.
     */
    data class Status(
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<ComingSoonItem>
    )

    /**
     * Starting as Disposable.empty() gives the first dispose call in refresh, loadPageParameter or
     * onCleared a real object, so no null checks are needed.
     */
    private var comingSoonDisposable: Disposable = Disposable.empty()
    private var pageParameterDisposable: Disposable = Disposable.empty()
    private var loginStatusDisposable: Disposable = Disposable.empty()
    /**
     * A BehaviorSubject replays the latest Status to each new subscriber, so a view that
     * subscribes after loading finished still gets the current state.
     */
    internal val statusSubject = BehaviorSubject.create<Status>()
    /**
     * A PublishSubject delivers only events emitted after subscription; favorite outcomes raised
     * while nothing is subscribed are not replayed.
     */
    internal val favoriteSubject = PublishSubject.create<FavoriteAction>()
    private val networkRepository: NetworkRepository

    internal val eventTracker: EventTracker
    internal val logger: CommonLogger

    /**
     * networkRepository must be assigned before loadPageParameter and refresh run below, because
     * both read it.
     */
    init {
        val appComponent = GyaoApplication.appComponent(app)
        networkRepository = appComponent.networkRepository()
        eventTracker = appComponent.eventTracker()
        // The screen name passed to CommonLogger.Config matches the first argument of
        // getPageParameter.
        logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config("comingSoon"),
            appComponent.irPageView(),
            appComponent.yahooAnalyticsLogger()
        )
        loadPageParameter()
        // Login status changes are observed on the main thread, and the subscription stays open
        // until onCleared.
        loginStatusDisposable =
            appComponent.authManager()
                .loginStatusChangedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventConsumer(this, 0))

        // Loading starts as soon as the view model is constructed.
        refresh()
    }

    /**
     * Loads the page's items again. The request runs on the io scheduler and its results arrive
     * on the main thread.
     */
    fun refresh() {
        // Disposing the earlier request first means only the newest request's results reach the
        // handlers, even if refresh is called while a load is still running.
        comingSoonDisposable.dispose()
        comingSoonDisposable = networkRepository.getComingSoon(comingSoonId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ActionConsumer(this, 2))
            .subscribe(SubjectForwarder(this, 1), EventConsumer2(this, 5))
    }

    private fun loadPageParameter() {
        pageParameterDisposable.dispose()
        pageParameterDisposable = networkRepository.getPageParameter("comingSoon", comingSoonId.value, "free", null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EventConsumer3(this, 3), ErrorLogConsumer.ERROR_LOGGER)
    }

    /**
     * The request is keyed by programUniId. The returned Disposable is not stored, so neither
     * refresh nor onCleared cancels it.
     */
    fun putFavorite(item: ComingSoonItem) {
        networkRepository.putFavorite(item.programUniId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ComingSoonPutAction(item, this), FavoriteErrorLogger.INSTANCE)
    }

    /**
     * Mirrors putFavorite for removal, with its own success and error handlers; the subscription
     * is not stored either.
     */
    fun deleteFavorite(item: ComingSoonItem) {
        networkRepository.deleteFavorite(item.programUniId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ComingSoonDeleteAction(item, this), DeleteErrorLogger.INSTANCE)
    }

    fun sendClickLog(item: ComingSoonItem) {
        logger.sendClick(item.linkUlt)
    }

    /**
     * Exposes statusSubject only as an Observable, so callers can read state but cannot push into
     * it.
     */
    val status: Observable<Status>
        get() = statusSubject

    fun getFavoriteSubject(): Observable<FavoriteAction> {
        return favoriteSubject
    }

    override fun onCleared() {
        super.onCleared()
        comingSoonDisposable.dispose()
        pageParameterDisposable.dispose()
        loginStatusDisposable.dispose()
    }

    enum class FavoriteAction {
        PUT,
        DELETE
    }

    /**
     * Ignores modelClass and always builds a ComingSoonPageViewModel for the given id; the cast is
     * unchecked.
     */
    class Factory(private val app: Application, private val comingSoonId: ComingSoonId) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ComingSoonPageViewModel(app, comingSoonId) as T
        }
    }
}
