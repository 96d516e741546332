/*
 * Loads the calendar genres when the view model is created, then fetches the weekly sections for
 * the chosen genre and exposes them to the screen through LiveData. Control runs from init to the
 * genre list callback, then updateGenreId, then fetch. setGenreId either switches genre at once
 * or, if genres have not arrived yet, stores the id in initialGenreId for the genre callback to
 * use. A login-status change refetches the current genre. Favorite add and delete update the
 * shared CalendarItem, patch the matching item in sectionMap and emit a FavoriteAction, and
 * onCleared releases every subscription.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.smrtbeat.SmartBeat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.track.AppsFlyer
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.ReproLogger
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarGenre
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.network.GyaoNetworkError
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class CalendarViewModel(
    private val app: Application
) : AndroidViewModel(app) {

    private val appComponent: AppComponent = GyaoApplication.appComponent(app)

    // XXX どこかから取れるようにしてもいい
    internal val logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config(breadcrumbsName = "【画面】更新カレンダー")
    )

    private val networkRepository: NetworkRepository
    private val authManager: AuthManager
    private val appsFlyer: AppsFlyer
    /**
     * Read only once, when the genre list arrives; setGenreId fills it only while genreList is
     * still empty.
     */
    private var initialGenreId: GenreId? = null
    private val genreList = MutableLiveData<List<CalendarGenre>>()
    private val currentGenreId = MutableLiveData<GenreId>()
    private val sectionMap = MutableLiveData<Map<DayOfWeek, CalendarSection>>()
    private val error = MutableLiveData<GyaoNetworkError>()
    private val changedCalendarItem = MutableLiveData<CalendarItem>()
    private val ult = MutableLiveData<Pair<PageParameter, Map<DayOfWeek, List<LinkUlt>>>>()
    /**
     * Each single-slot disposable holds one request at a time; fetch disposes the old section
     * request so a late response for a previous genre cannot overwrite the new one.
     */
    private var genreDisposable: Disposable = Disposable.empty()
    private var sectionDisposable: Disposable = Disposable.empty()
    private val favoriteDisposables = CompositeDisposable()
    private var loginStatusDisposable: Disposable = Disposable.empty()
    /**
     * A PublishSubject keeps no replay, so only subscribers present at emission time receive a
     * FavoriteAction.
     */
    private val favorite: PublishSubject<FavoriteAction>

    init {
        GyaoApplication.appComponent(app).let {
            networkRepository = it.networkRepository()
            authManager = it.authManager()
            appsFlyer = it.appsFlyer()
        }

        genreDisposable = networkRepository
            .getCalendarGenres()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Prefers the genre requested before the list loaded and otherwise falls back to
                // the first entry; for example, initialGenreId B with list [A, B] selects B, while
                // with list [A, C] it selects A.
                val genre = initialGenreId?.let { initialGenreId ->
                    it.find { genre ->
                        genre.id == initialGenreId
                    }
                } ?: it[0]
                genreList.value = it
                // A successful load clears any earlier error so the screen can leave its failure
                // state.
                error.value = null
                updateGenreId(genre.id)
            }, {
                Timber.e(it)
                error.value = GyaoNetworkErrors.from(it)
            })

        loginStatusDisposable = authManager.loginStatusChangedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Refetches only after a genre has been chosen; before that, the genre
                    // callback starts the first fetch itself.
                    currentGenreId.value?.let {
                        fetch(it)
                    }
                }

        favorite = PublishSubject.create<FavoriteAction>()
    }

    private fun fetch(genreId: GenreId) {
        // Emptying the map first removes the previous genre's sections while the request is
        // running, and it guarantees that sectionMap is non-null for updateCalendarItem.
        sectionMap.value = mapOf()
        sectionDisposable.dispose()
        sectionDisposable = networkRepository.getCalendar(genreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    Timber.e(it)
                    error.value = GyaoNetworkErrors.from(it)
                }
                .subscribe( { (items, pageUlt) ->
                    val map = mutableMapOf<DayOfWeek, CalendarSection>()
                    // Sections are keyed by dayOfWeek, so if two sections share a day, the later
                    // one wins.
                    items.forEach {
                        map[it.dayOfWeek] = it
                    }
                    sectionMap.value = map
                    error.value = null
                    val pageParameter = PageParameter(pageUlt)
                    // For each day, this collects the linkUlt of that day's items in list order
                    // and pairs the result with the page-level parameter.
                    val ultMap = mutableMapOf<DayOfWeek, MutableList<LinkUlt>>()
                    map.forEach { (dayOfWeek, section) ->
                        ultMap[dayOfWeek] = section.itemList.map { it.linkUlt }.toMutableList()
                    }
                    this.ult.value = Pair(pageParameter, ultMap)
                    // Reads currentGenreId, which updateGenreId has already set before calling
                    // fetch.
                    sendAppsFlyerEvent()
                }, {})
    }

    fun setGenreId(genreId: GenreId) {
        // Reselecting the current genre returns early, so no refetch happens.
        if (genreId == currentGenreId.value) {
            return
        }

        if (genreList.value != null) {
            // An id that is not in the loaded genre list is ignored silently.
            genreList.value!!.find { genreId == it.id }?.let {
                updateGenreId(it.id)
            }
        } else {
            // Store the genre id, then fetch with the genre when the genre list is available
            initialGenreId = genreId
        }
    }

    private fun updateGenreId(genreId: GenreId) {
        currentGenreId.value = genreId
        fetch(genreId)
    }

    fun sendViewLog() {
        SmartBeat.leaveBreadcrumbs("schedules")
    }

    private fun sendAppsFlyerEvent() {
        currentGenreId.value?.let {
            appsFlyer.trackEvent("showCalendar", mapOf("af_content_type" to it.value))
        }
    }

    val favoriteSubject: Observable<FavoriteAction> get() {
        return favorite
    }

    fun onClickLogin() {
        favorite.onNext(FavoriteAction.LOGIN)
    }

    /**
     * Copies the favorite flag onto every section item that has the same programUniId, then
     * publishes the item once through changedCalendarItem after all sections have been walked; it
     * requires sectionMap to hold a value.
     */
    private fun updateCalendarItem(item: CalendarItem) {
        Observable.fromIterable(sectionMap.value!!.values)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<Unit> {section ->
                section.itemList.find{calendarItem ->
                    calendarItem.programUniId == item.programUniId
                }?.let {
                    it.isFavorite = item.isFavorite
                }
            }.doOnComplete{
                changedCalendarItem.value = item
            }.subscribe()
    }

    fun addFavorite(item: CalendarItem) {
        networkRepository.putFavorite(item.programUniId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // The flag is set on the passed item before patching the sections, so
                    // updateCalendarItem copies true.
                    item.isFavorite = true
                    updateCalendarItem(item)
                    // Emitted only after the server call succeeds; a failure reaches only the
                    // handled-exception log.
                    favorite.onNext(FavoriteAction.ADD)
                    ReproLogger().addWatchListEventLog()
                },{
                    // The failure is logged as a handled exception that carries the user's guid
                    // and the error text.
                    SmartBeat.logHandledException(app, Exception("add Favorite failed in calendar. GUID: ${authManager.guid}, detail: $it"))
                }).addTo(favoriteDisposables)
    }

    fun deleteFavorite(item: CalendarItem) {
        networkRepository.deleteFavorite(item.programUniId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // Mirrors addFavorite: the flag is cleared first so that the section copies
                    // become false.
                    item.isFavorite = false
                    updateCalendarItem(item)
                    favorite.onNext(FavoriteAction.DELETE)
                }, {
                    SmartBeat.logHandledException(app, Exception("delete Favorite failed in calendar. GUID: ${authManager.guid}, detail: $it"))
                }).addTo(favoriteDisposables)
    }

    enum class FavoriteAction {
        ADD,
        DELETE,
        LOGIN
    }

    companion object {
        /**
         * Preference key shared by isBannerNeeded and updateBannerNeeded.
         */
        private const val BANNER_NEEDED = "banner_needed"
    }

    val genreListLiveData: LiveData<List<CalendarGenre>>
            get() = genreList

    val currentGenreIdLiveData: LiveData<GenreId>
            get() = currentGenreId

    val sectionMapLiveData: LiveData<Map<DayOfWeek, CalendarSection>>
            get() = sectionMap

    val errorLiveData: LiveData<GyaoNetworkError>
            get() = error

    val changedCalendarItemLivaData: LiveData<CalendarItem>
            get() = changedCalendarItem

    fun getUltData(): MutableLiveData<Pair<PageParameter, Map<DayOfWeek, List<LinkUlt>>>> {
        return ult
    }

    override fun onCleared() {
        genreDisposable.dispose()
        sectionDisposable.dispose()
        // clear disposes the favorite requests but leaves the composite usable, unlike dispose.
        favoriteDisposables.clear()
        loginStatusDisposable.dispose()
        super.onCleared()
    }

    /**
     * バナー広告表示が必要か
     */
    fun isBannerNeeded() =
        PreferenceManager.getDefaultSharedPreferences(app).getBoolean(BANNER_NEEDED, true)

    /**
     * バナー広告表示が必要がどうかを更新する。
     */
    fun updateBannerNeeded(needed: Boolean) {
        // apply writes in the background; isBannerNeeded returns true until a value has been
        // stored.
        PreferenceManager.getDefaultSharedPreferences(app)
                .edit()
                .putBoolean(BANNER_NEEDED, needed)
                .apply()
    }

}
