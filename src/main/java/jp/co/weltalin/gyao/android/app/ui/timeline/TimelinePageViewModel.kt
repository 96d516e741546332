/*
 * Backs a genre-scoped timeline page. It loads a first page of items together with a space id,
 * appends later pages by following the server's next path, and publishes the growing list through
 * LiveData as loading, loaded or failed snapshots. Each item fetched gets a zero-based position
 * written into its link tracking data before it is stored and logged as an impression. Logger page
 * parameters load at construction and reload on each login status change, and zoom, auto-play and
 * click events become tracking calls. Each kind of request keeps its subscription in a field, so a
 * newer request can dispose the older one, and onCleared disposes them.
 */
package jp.co.weltalin.gyao.android.app.ui.timeline

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.AppsFlyer
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineContentId
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineItem
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class TimelinePageViewModel(
    private val genreId: GenreId,
    app: Application
) :
    AndroidViewModel(app) {
    /**
     * This class only ever pairs stored items with OTHER.
     */
    enum class TimelineItemStatus {
        COMPLETED, ERROR, OTHER,
    }

    /**
     * Loading snapshots carry an empty list, and successes carry the full list. Failures carry an
     * empty list plus the throwable. fetch() reads isLoading to refuse paging while a first load
     * or reload is pending.
     */
    data class TimelineStatus(
        val isLoading: Boolean,
        val list: List<Pair<TimelineItem, TimelineItemStatus>>,
        val error: Throwable? = null
    )

    /**
     * Stays null until setState or the first sendZoomEventLog call. In the second case the stored
     * value is the event's own state, so that first zoom event is not logged.
     */
    private var state: State? = null
    internal var isPlaying: Boolean = false

    /**
     * Stays null before any load and after the last page; in both cases fetch() does nothing.
     */
    private var nextPath: Path? = null

    private var pageViewDisposable: Disposable = Disposables.empty()
    private var loginStatusDisposables: Disposable = Disposables.empty()
    private var timelineListDisposable: Disposable = Disposables.empty()
    private var timelinePlayDisposable: Disposable = Disposables.empty()

    private val mutableSpaceId: MutableLiveData<SpaceId> = MutableLiveData()
    val spaceId: LiveData<SpaceId>
        get() {
            return mutableSpaceId
        }

    /**
     * The same list instance goes into every successful TimelineStatus, so later addList or
     * replaceList calls also change lists that observers already received.
     */
    private val data: MutableList<Pair<TimelineItem, TimelineItemStatus>> = mutableListOf()

    private val mutableTimeline: MutableLiveData<TimelineStatus> = MutableLiveData()
    val timeline: LiveData<TimelineStatus>
        get() {
            return mutableTimeline
        }

    private var autoPlayContentId: TimelineContentId? = null

    // Returns the pending auto-play id once, then clears it
    fun getAutoPlayContentId(): TimelineContentId? {
        // `also` returns the old value after the field is nulled. A second call gets null until a
        // later fetchFirst with a non-EMPTY id succeeds.
        return autoPlayContentId.also { autoPlayContentId = null }
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from writing to LiveData or the logger after the
        // ViewModel is gone.
        timelineListDisposable.dispose()
        timelinePlayDisposable.dispose()
        loginStatusDisposables.dispose()
        pageViewDisposable.dispose()
        super.onCleared()
    }

    private val networkRepository: NetworkRepository
    private val pageTrackerFactory: PageTrackerFactory
    private val appsFlyer: AppsFlyer
    internal val logger: CommonLogger

    /**
     * The fields are assigned here, before updatePageParameter runs, because that method uses
     * networkRepository and logger.
     */
    init {
        val appComponent = GyaoApplication.appComponent(app)
        networkRepository = appComponent.networkRepository()
        pageTrackerFactory = appComponent.pageTrackerFactory()
        appsFlyer = appComponent.appsFlyer()
        logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config(firstSlk = "【画面】シ" + "ョート映像")
        )
        updatePageParameter()

        // No scheduler is set, so this callback runs on whichever thread emits the event. Each
        // change clears the logger and reloads page parameters.
        loginStatusDisposables =
            appComponent.authManager().loginStatusChangedEvent()
                .subscribe {
                    logger.clear()
                    updatePageParameter()
                }
    }

    private fun updatePageParameter() {
        // The previous request is disposed first, so an older response can't overwrite parameters
        // that a newer login state produced.
        pageViewDisposable.dispose()
        pageViewDisposable = networkRepository.getPageParameter(
            pageName = "timeline",
            genreId = genreId.value,
            areaCode = null,
            extraParam = null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pageParameter ->
                         logger.setPageParameter(pageParameter)
                     }, { e ->
                         Timber.e(e)
                     })
    }

    fun fetchFirst(contentId: TimelineContentId = TimelineContentId.EMPTY) {
        // If items are already loaded and no target id is given, the current list is kept. A
        // non-EMPTY id always forces a fresh load.
        if (data.isNotEmpty() && contentId == TimelineContentId.EMPTY) {
            return
        }
        logger.clearUltList()
        timelineListDisposable.dispose()
        // zip waits for both requests. If either fails, only the error branch runs, and the space
        // id, list and nextPath keep their old values.
        timelineListDisposable = Single.zip(
            networkRepository.getSpaceId("timeline"),
            networkRepository.getTimelineList(genreId, contentId.id),
            BiFunction<SpaceId, PagingList<TimelineItem>, Pair<SpaceId, PagingList<TimelineItem>>> { s, p ->
                s to p
            }
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe runs on the thread that calls fetchFirst, because subscribing
                // happens there. Setting value therefore needs that caller to be the main thread.
                mutableTimeline.value = TimelineStatus(true, listOf())
            }
            .subscribe({ (spaceId, pagingList) ->
                mutableSpaceId.value = spaceId
                // A first page numbers positions from zero.
                appliedPosItemList(pagingList.list).let {
                    replaceList(it)
                    sendImpressionLog(it)
                }
                // The id is stored only after a successful load; an EMPTY request resets it to
                // null.
                autoPlayContentId = if (contentId != TimelineContentId.EMPTY) contentId else null
                mutableTimeline.value = TimelineStatus(false, data)
                nextPath = pagingList.nextPath
            }, { e ->
                mutableTimeline.value = TimelineStatus(false, listOf(), e)

            })
    }

    fun fetch() {
        // While a first page is loading, nothing is fetched. An in-flight next-page request is
        // dropped first, so a stale page can't be appended. When nextPath is null, the last page
        // was reached and nothing is fetched.
        if (mutableTimeline.value?.isLoading == true) {
            return
        }
        timelineListDisposable.dispose()
        // Positions continue from the stored count. With 20 items held, the new page's first item
        // gets pos "20".
        nextPath?.let { path ->
            timelineListDisposable = networkRepository.getTimelineList(path).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pagingList ->
                    appliedPosItemList(pagingList.list, data.size).let {
                        addList(it)
                        sendImpressionLog(it)
                    }
                    mutableTimeline.value = TimelineStatus(false, data)
                    nextPath = pagingList.nextPath
                }, { e ->
                    mutableTimeline.value = TimelineStatus(false, listOf(), e)
                })
        }
    }

    fun reload() {
        timelineListDisposable.dispose()
        // Unlike fetchFirst, reload skips the already-loaded guard, fetches no space id and
        // doesn't clear the logger's ult list. It always starts from the genre's first page.
        timelineListDisposable = networkRepository.getTimelineList(genreId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mutableTimeline.value = TimelineStatus(true, listOf())
            }
            .subscribe({ pagingList ->
                appliedPosItemList(pagingList.list).let {
                    replaceList(it)
                    sendImpressionLog(it)
                }
                mutableTimeline.value = TimelineStatus(false, data)
                nextPath = pagingList.nextPath
            }, { e ->
                mutableTimeline.value = TimelineStatus(false, listOf(), e)

            })
    }

    private fun addList(itemList: List<TimelineItem>) {
        // New items start with OTHER status.
        data.addAll(itemList.map { it to TimelineItemStatus.OTHER })
    }

    private fun replaceList(itemList: List<TimelineItem>) {
        data.clear()
        data.addAll(itemList.map { it to TimelineItemStatus.OTHER })
    }

    /**
     * Items are copied rather than changed in place. For example, three items with offset 20 get
     * pos "20", "21" and "22".
     */
    private fun appliedPosItemList(itemList: List<TimelineItem>, offset: Int = 0): List<TimelineItem> {
        return itemList.mapIndexed { index, item ->
            item.copy(
                linkUlt = item.linkUlt.copy(pos = (index + offset).toString())
            )
        }
    }


    /**
     * The click is logged at once. A page parameter request then carries the item id as players,
     * and its page view adds pagetype tl_play. There is no observeOn, so pageView runs on an io
     * thread. If pageUlt is null, the page view gets a null pageUlt.
     */
    fun sendClickLog(timelineItem: TimelineItem) {
        logger.sendClick(timelineItem.linkUlt)
        timelinePlayDisposable = networkRepository
            .getPageParameter(
                pageName = "timeline",
                genreId = genreId.value,
                areaCode = null,
                extraParam = mapOf(
                    "players" to timelineItem.id.value(),
                    "content_type" to "video"

                )
            )
            .subscribeOn(Schedulers.io())
            .subscribe({ pageParameter ->
                pageTrackerFactory.pageView(
                    spaceId = pageParameter.spaceId,
                    pageUlt = pageParameter.pageUlt?.put("pagetype", "tl_play")
                        ?.put("prmnd_vd", timelineItem.id.value())
                )
                       }, { e ->
                           Timber.e(e)
                       })
    }

    /**
     * This method never updates a state that is already stored. Events are sent whenever
     * fullscreen differs from the last state given to setState. For example, a stored
     * non-fullscreen state and a new fullscreen one send act "in".
     */
    fun sendZoomEventLog(state: State, isRotation: Boolean) {
        if (this.state == null) {
            this.state = state
        }

        if (isEqualBeforeStateFullscreen(state)) {
            return
        }
        logger.sendEvent(
            "plyr_zom",
            mapOf(
                "act" to if (state.isFullscreen) "in" else "out",
                "frm" to if (isRotation) "rotation" else "button",
                "plyr" to "timeline"
            )
        )
    }

    /**
     * Continuous playback sends "next" and anything else sends "start"; list carries the genre id.
     */
    fun sendAutoPlayEventLog(isContinuousPlayback: Boolean) {
        logger.sendEvent(
            "tl_ap",
            mapOf("auto" to if (isContinuousPlayback) "next" else "start", "list" to genreId.value)
        )
    }

    /**
     * The order is the logger page view, then the AppsFlyer event, then the Repro page view.
     */
    fun sendPageView() {
        logger.sendPageView()
        appsFlyer.trackEvent("showTimeline", null)
        logger.sendPageViewRepro()
    }

    private fun sendImpressionLog(timelineList: List<TimelineItem>) {
        // An empty page sends no impression.
        if (timelineList.isNotEmpty()) {
            logger.sendImpression(timelineList.map { it.linkUlt })
        }
    }

    fun setState(state: State) {
        this.state = state
    }

    private fun isEqualBeforeStateFullscreen(state: State): Boolean {
        // Returns false when nothing is stored, so a caller that hasn't stored a state yet won't
        // skip.
        return this.state != null && this.state?.isFullscreen == state.isFullscreen
    }

    fun isEqualBeforeState(state: State): Boolean {
        // Uses State's equals and returns false while nothing is stored.
        return this.state == state
    }

    fun isFullscreen(): Boolean {
        // Returns false until some state is stored.
        return state?.isFullscreen ?: false
    }

    class Factory(private val genreId: GenreId, private val app: Application) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a TimelinePageViewModel for the given genre and
            // application.
            return TimelinePageViewModel(genreId, app) as T
        }
    }
}
