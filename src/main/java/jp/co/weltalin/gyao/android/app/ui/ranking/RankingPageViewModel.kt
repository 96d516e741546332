/*
 * Loads a paged ranking list for one genre and period and publishes it as Status snapshots. The
 * constructor starts the page-parameter load, the first page and a login listener. fetchNext
 * appends the next page by using the path from the previous response. Every Status holds the same
 * mutable program list, which grows across pages. Favorite changes go to the network and report
 * their results through watchSubject.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch
import jp.co.weltalin.gyao.android.network.NetworkRepository
import unnamed.FavoriteUpdateAction

class RankingPageViewModel(
    app: Application,
    private val genreId: GenreId,
    private val period: Period
) : AndroidViewModel(app) {

    /**
     * create ignores modelClass and always returns a RankingPageViewModel through an unchecked
     * cast.
     */
    class Factory(
        private val app: Application,
        private val genreId: GenreId,
        private val period: Period
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RankingPageViewModel(app, genreId, period) as T
        }
    }

    private val networkRepository: NetworkRepository
    private val authManager: AuthManager
    internal val logger: CommonLogger

    /**
     * These start out already disposed, so the first dispose() call before a subscription does
     * nothing.
     */
    private var rankingDisposable: Disposable = Disposable.disposed()
    private var pageParameterDisposable: Disposable = Disposable.disposed()
    private var loginDisposable: Disposable = Disposable.disposed()

    /**
     * Every Status refers to this same list, so a subscriber holding an older snapshot also sees
     * later appends.
     */
    private val programs = mutableListOf<Program>()

    /**
     * Null when there are no more pages, while a request is running, and after an error; in each
     * of these cases fetchNext does nothing.
     */
    private var nextPath: Path? = null

    /**
     * Replays the last status to each new subscriber.
     */
    internal val statusSubject = BehaviorSubject.create<Status>()
    val status: Observable<Status> get() = statusSubject

    /**
     * Actions emitted while nothing is subscribed are lost.
     */
    internal val watchActions = PublishSubject.create<WatchAction>()
    val watchSubject: Observable<WatchAction> get() = watchActions

    data class Status(
            val isLoading: Boolean,
            val error: Throwable?,
            val list: List<Program>,
            val hasNext: Boolean
    )

    enum class WatchAction {
        PUT, DELETE, LOGIN
    }

    init {
        val appComponent = GyaoApplication.appComponent(app)

        networkRepository = appComponent.networkRepository()
        authManager = appComponent.authManager()

        logger = CommonLogger(
                appComponent.pageTrackerFactory(),
                appComponent.eventTracker(),
                CommonLogger.Config("ranking"),
                appComponent.irPageView(),
                appComponent.yahooAnalyticsLogger()
        )

        loadPageParameter()
        loadFirstPage()
        // On a login change a mark stays true only if the user is still logged in: logging out
        // turns every true mark to false, and logging in sets none to true. The status is sent
        // again only if one has already been emitted.
        loginDisposable = authManager.loginStatusChangedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    programs.forEach { program ->
                        program.isWatch = Watch(program.isWatch.value && authManager.isLogin())
                    }
                    statusSubject.value?.let {
                        statusSubject.onNext(it.copy(list = programs))
                    }
                }
    }

    fun sendClickLog(program: Program) {
        logger.sendClick(program.ult)
    }

    fun watchLogin() {
        watchActions.onNext(
            WatchAction.LOGIN
        )
    }

    private fun loadFirstPage() {
        subscribeProgramList(networkRepository.getRankingProgramList(genreId, FilterId.FREE, period, RankingProgram::class.java))
    }

    fun fetchNext() {
        // nextPath is cleared before the request, so a second call made while the first is running
        // does nothing.
        nextPath?.also {
            nextPath = null
            subscribeProgramList(networkRepository.getRankingProgramList(it, RankingProgram::class.java))
        }
    }

    /**
     * Disposes any running request, then sends a loading status with hasNext false, and then
     * either an error status or the grown list. For example, a first page of 20 items with a next
     * path gives 20 items with hasNext true. fetchNext then gives a loading status, and a second
     * page of 20 items without a path gives 40 items with hasNext false.
     */
    private fun subscribeProgramList(single: Single<PagingList<Pair<RankingProgram, Boolean>>>) {
        rankingDisposable.dispose()
        rankingDisposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    statusSubject.onNext(
                        Status(
                                isLoading = true,
                                error = null,
                                list = programs,
                                hasNext = false
                        )
                    )
                }
                .doOnError {
                    statusSubject.onNext(
                            Status(
                                    isLoading = false,
                                    error = it,
                                    list = programs,
                                    hasNext = false
                            )
                    )
                }
                .map {
                    // Set here, before the subscriber works out hasNext from it.
                    nextPath = it.nextPath
                    it.list
                }
                .subscribe({
                    programs += it.map {
                        // The second value of each pair is the program's starting watch mark.
                        Program(it.first, period, Watch(it.second))
                    }
                    statusSubject.onNext(
                            Status(
                                    isLoading = false,
                                    error = null,
                                    list = programs,
                                    hasNext = nextPath !== null
                            )
                    )
                }, { /* NO-OP */ })
    }

    /**
     * On success the mark is set and PUT is emitted; on failure the mark is left unchanged and
     * nothing is emitted.
     */
    fun putWatch(program: Program) {
        networkRepository
            .putFavorite(program.programUniId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                program.isWatch = Watch(true)
                watchActions.onNext(WatchAction.PUT)
            }, {})
    }

    /**
     * Success is handled by FavoriteUpdateAction, which gets the program and this model; on
     * failure nothing changes.
     */
    fun deleteWatch(program: Program) {
        networkRepository
            .deleteFavorite(program.programUniId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FavoriteUpdateAction(program, this, 1), {})
    }

    /**
     * On failure the logger keeps whatever page parameter it already had.
     */
    private fun loadPageParameter() {
        pageParameterDisposable.dispose()
        pageParameterDisposable = networkRepository
                .getPageParameter("ranking", genreId.value, FilterId.FREE.value, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logger.setPageParameter(it)
                }, {})
    }

    /**
     * Disposes the list, page-parameter and login subscriptions when the owning scope is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        rankingDisposable.dispose()
        pageParameterDisposable.dispose()
        loginDisposable.dispose()
    }

}
