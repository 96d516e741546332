/*
 * Backs the root search screen. Creating it fetches the genre list into a LiveData as Success or
 * Error, and reload fetches again. moveTo logs a tapped entry and then navigates through the
 * router by entry type, while the other methods send view, impression and voice search logs.
 * Dependencies come from the application component in init, and the logger gets the search page
 * parameter before any log can be sent.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.GyaoAdjustEventToken
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.ui.search.root.BaseItemId.*
import jp.co.weltalin.gyao.android.core.domain.model.Result
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.network.NetworkRepository

internal class RootSearchViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * Starts as an empty disposable so the first loadGenres can dispose it without a null check.
     */
    private var genresDisposable: Disposable = Disposable.empty()
    /**
     * Written only here; views observe the read-only genres below.
     */
    internal val mutableGenres = MutableLiveData<Result<List<Genre>>>()
    val genres: LiveData<Result<List<Genre>>> = mutableGenres

    private val networkRepository: NetworkRepository
    private val router: Router
    private val gyaoAdjust: GyaoAdjust
    internal val logger: CommonLogger

    /**
     * Genres load at once, so the first result may arrive before any view observes.
     */
    init {
        val component: AppComponent = GyaoApplication.appComponent(app)
        networkRepository = component.networkRepository()
        val pageTrackerFactory: PageTrackerFactory = component.pageTrackerFactory()
        val eventTracker: EventTracker = component.eventTracker()
        router = component.router()
        gyaoAdjust = component.gyaoAdjust()
        logger = CommonLogger(
            pageTrackerFactory,
            eventTracker,
            CommonLogger.Config(),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )
        logger.setPageParameter(
            PageParameter(PageUlt(mapOf("pagetype" to "search"))),
            AnalyticsScreenName.SEARCH
        )

        loadGenres()
    }

    private fun loadGenres() {
        // Cancels a fetch still running, so a reload cannot let an older response overwrite a
        // newer one.
        genresDisposable.dispose()
        // The fetch runs on the io scheduler, but setValue must run on the main thread; errors
        // become Result.Error so observers get both outcomes from one LiveData.
        genresDisposable = networkRepository.getGenres()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableGenres.value = Result.Success(it) }, { mutableGenres.value = Result.Error(it) })
    }

    fun moveTo(item: RootSearchItem) {
        // Base items take their title from a string resource and genre items from the genre name;
        // the title is used only by the ranking and arrivals routes.
        val title = when (item) {
            is RootSearchBaseItem -> app.getString(item.titleRes)
            is RootSearchGenreItem -> item.genre.name
        }
        val id = when (item) {
            is RootSearchBaseItem -> item.id.value
            is RootSearchGenreItem -> item.genre.id
        }

        // Both events and the click log are sent on every tap, even for a base id that has no
        // route below.
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SELECT_SEARCH_GENRE)
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SELECT_SEARCH_GENRE_UNIQUE)
        logger.sendClick(item.linkUlt)

        // Base item ids pick the destination: ranking for one day, arrivals, coming soon or a
        // fixed web page. Any id not listed only logs.
        when(item) {
            is RootSearchBaseItem -> when (item.id) {
                RANKING -> router.onNextRanking(null, null, Period.FOR_1_DAY, title)
                ARRIVAL -> router.onNextArrivals(null, null, title)
                SPECIAL -> router.onNextWeb("https://video.example/specials/list")
                ALL -> router.onNextWeb("https://video.example/specials/ikkimi")
                SCHEDULE -> router.onNextComingSoon(null)
                TV_PROGRAM -> router.onNextWeb("https://tvguide.example/listings/")
                STORE_RANKING -> router.onNextWeb("https://video.example/store/ranking/")
                STORE_NEW_MOVIE -> router.onNextWeb("https://video.example/feature/store/sp/newmovie399/")
                STORE_110 -> router.onNextWeb("https://video.example/feature/store/sp/rental110/")
                STORE_SPECIAL -> router.onNextWeb("https://video.example/feature/store/sp/st-splist/")
                else -> { /* do nothing */ }
            }
            is RootSearchGenreItem -> router.onNextSearchGenre(item.genre)
        }
    }

    /**
     * Hands the recognized text, or null by default, straight to the router's keyword search.
     */
    fun moveToKeywordSearch(voiceRecognitionText: String? = null) {
        router.onNextSearchKeyword(voiceRecognitionText)
    }

    override fun onCleared() {
        // Stops a fetch still in flight, so its callback cannot set the LiveData after the model
        // is cleared.
        genresDisposable.dispose()
        super.onCleared()
    }

    fun reload() {
        // Goes through loadGenres, so it also cancels any earlier fetch first.
        loadGenres()
    }

    fun sendImpression(searchItemList: List<RootSearchListItem>) {
        // Sends the links of all given rows, section headers included, in one impression call.
        val ults = searchItemList.map { it.linkUlt }
        logger.sendImpression(ults)
    }
    fun sendViewLog() {
        // Each view sends both the plain and the unique event token.
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_SEARCH)
        gyaoAdjust.trackEvent(GyaoAdjustEventToken.SHOW_SEARCH_UNIQUE)
    }
    fun sendVoiceSearchStartLog() {
        // Shares the "vsearch" event with sendQuerySearchLog; act_id "start" tells this one apart
        // from "exec".
        logger.sendEvent(
            "vsearch",
            mapOf(
                "act_id" to "start",
            )
        )
    }
    fun sendQuerySearchLog(query: String, isHint: Boolean) {
        // act_type is "hint" when isHint is true and "voice" otherwise, so the query is logged
        // with where it came from.
        logger.sendEvent(
            "vsearch",
            mapOf(
                "act_id" to "exec",
                "act_type" to if(isHint) "hint" else "voice",
                "query" to query
            )
        )
    }
}
