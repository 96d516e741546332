/*
 * Loads the free arrivals videos of one genre page by page and publishes each state as a Status
 * through a BehaviorSubject. The constructor requests both the page parameters and the first page.
 * When parameters arrive, and again on every login status change, the list is cleared and reloaded
 * from the first page. fetchNext appends the page at the stored nextPath. Every load goes through
 * loadVideos, which cancels the request before it, so only the newest request changes videos.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.NetworkRepository

class ArrivalsPageViewModel(app: Application, private val genreId: GenreId) : AndroidViewModel(app) {
    /**
     * list is always the view model's own mutable videos list, not a copy, so an emitted Status
     * sees later appends and clears.
     */
    data class Status(
        val isLoading: Boolean,
        val error: Throwable?,
        val list: List<ArrivalsVideo>,
        val hasNext: Boolean
    )

    /**
     * Null means either that the last page is loaded or that a next-page request is in flight,
     * since fetchNext clears it before loading.
     */
    private var nextPath: Path? = null

    private val repository: NetworkRepository
    internal val logger: CommonLogger

    private var parameterSubscription: Disposable = Disposable.disposed()
    private var videoSubscription: Disposable = Disposable.disposed()
    private var loginSubscription: Disposable = Disposable.disposed()

    /**
     * Keeps the latest Status so each new subscriber gets the current state at once.
     */
    internal val statusSubject = BehaviorSubject.create<Status>()
    private val videos = mutableListOf<ArrivalsVideo>()

    init {
        val appComponent = GyaoApplication.appComponent(app)
        repository = appComponent.networkRepository()
        logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config(),
            appComponent.irPageView(),
            appComponent.yahooAnalyticsLogger()
        )
        fetchPageParameters()

        loginSubscription = appComponent.authManager().loginStatusChangedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                fetchPageParameters()
            }

        loadVideos(
            repository.getArrivalsVideoList(genreId, FilterId.FREE, ArrivalsVideo::class.java)
        )
    }

    private fun loadVideos(videoSingle: Single<PagingList<ArrivalsVideo>>) {
        // Cancelling the previous request drops its result. For example, if page 2 is loading when
        // parameters reload the list, page 2 is never appended to the cleared list.
        videoSubscription.dispose()
        videoSubscription = videoSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // hasNext is false while loading; the videos already held are still sent.
                statusSubject.onNext(
                    Status(isLoading = true, error = null, list = videos, hasNext = false)
                )
            }
            .subscribe(
                {
                    // Example: a first page of 20 videos with a next path gives 20 videos and
                    // hasNext true; a following page of 15 with no next path gives 35 and hasNext
                    // false.
                    nextPath = it.nextPath
                    videos.addAll(it.list)
                    statusSubject.onNext(
                        Status(
                            isLoading = false,
                            error = null,
                            list = videos,
                            hasNext = nextPath != null
                        )
                    )
                },
                {
                    // Loaded videos are kept on error. After a failed next page, nextPath is still
                    // null because fetchNext cleared it, so hasNext is false and fetchNext stays
                    // idle until a reload.
                    statusSubject.onNext(
                        Status(
                            isLoading = false,
                            error = it,
                            list = videos,
                            hasNext = nextPath != null
                        )
                    )
                }
            )
    }

    internal fun fetchPageParameters() {
        parameterSubscription.dispose()
        // Failures go to the global RxJavaPlugins error handler, and no Status is emitted for
        // them.
        parameterSubscription = repository.getPageParameter(
            "arrivals",
            genreId.value,
            FilterId.FREE.value,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The page views are logged with these parameters. The list is cleared so the
                    // reload starts from the first page instead of appending to the old pages.
                    logger.setPageParameter(it)
                    videos.clear()
                    nextPath = null
                    loadVideos(repository.getArrivalsVideoList(genreId, FilterId.FREE, ArrivalsVideo::class.java))
                },
                RxJavaPlugins::onError
            )
    }

    fun fetchNext() {
        nextPath?.let { path ->
            nextPath = null
            loadVideos(
                repository.getVideoList(path, ArrivalsVideo::class.java)
            )
        }
    }

    fun getStatus(): Observable<Status> {
        return statusSubject
    }

    /**
     * Cancels all three requests, including the login listener held since construction.
     */
    override fun onCleared() {
        super.onCleared()
        videoSubscription.dispose()
        parameterSubscription.dispose()
        loginSubscription.dispose()
    }

    class Factory(private val app: Application, private val genreId: GenreId)
        : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; the factory always builds an ArrivalsPageViewModel for its own
         * genreId.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ArrivalsPageViewModel(app, genreId) as T
        }
    }

    fun sendClickLog(video: ArrivalsVideo) {
        logger.sendClick(video.ult)
    }
}
