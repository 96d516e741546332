/*
 * Holds the state of the calendar screen: the genre list, the selected genre, the sections for
 * each day and the last network error, each exposed as LiveData. On creation it fetches the genres
 * and then picks one through setGenreId, which loads that genre's calendar into sectionMap. A
 * genre chosen before the list arrives is kept in pendingGenreId and applied once the list is
 * there. Adding or deleting a favourite goes to the network and re-publishes sectionMap on
 * success, and login prompts go out on favoriteSubject. A flag in the default shared preferences
 * decides whether the banner is offered and is cleared on login, and each Rx subscription is
 * disposed in onCleared.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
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
import unnamed.UiEventConsumer
import jp.co.weltalin.gyao.android.app.shortcut.Shortcut
import unnamed.CalendarFavoriteRemover
import unnamed.FavoriteUpdateAction

class CalendarViewModel constructor(
    private val application: Application
) : AndroidViewModel(application) {

    companion object {
        /**
         * Key of the banner flag in the default shared preferences. A missing entry reads as true,
         * so the banner is offered until updateBannerNeeded(false) is called.
         */
        private const val BANNER_NEEDED_KEY = "banner_needed"

    }

    private val appComponent: AppComponent = GyaoApplication.appComponent(application)
    private val networkRepository: NetworkRepository = appComponent.networkRepository()
    internal val gyaoAdjust: GyaoAdjust = appComponent.gyaoAdjust()
    private val authManager: AuthManager = appComponent.authManager()
    private val router: Router = appComponent.router()

    private val genreList = MutableLiveData<List<CalendarGenre>>()
    internal val currentGenreId = MutableLiveData<GenreId>()
    internal val sectionMap = MutableLiveData<Map<DayOfWeek, CalendarSection>>()
    internal val error = MutableLiveData<GyaoNetworkError?>()
    val ultData = MutableLiveData<Pair<PageParameter, Map<DayOfWeek, List<LinkUlt>>>>()
    private val overlayAdData = MutableLiveData<YJNativeAdData>()

    private var genreDisposable: Disposable = Disposable.empty()
    /**
     * Kept as its own field so loadCalendar can dispose it before assigning a new request, which
     * means only the latest genre's response can reach sectionMap.
     */
    private var calendarDisposable: Disposable = Disposable.empty()
    /**
     * Collects the favourite requests. Several can run at once, and all of them are cancelled
     * together in onCleared.
     */
    private val disposables = CompositeDisposable()
    private var loginDisposable: Disposable = Disposable.empty()

    enum class FavoriteAction {
        ADD, DELETE, LOGIN
    }
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of onNext, so an action
     * sent while nobody is subscribed is lost.
     */
    internal val favorite: PublishSubject<FavoriteAction> = PublishSubject.create()
    val favoriteSubject: Observable<FavoriteAction>
        get() = favorite

    internal val logger = CommonLogger(
        appComponent.pageTrackerFactory(),
        appComponent.eventTracker()
    )

    // ジャンル一覧の取得前に指定されたジャンル
    private var pendingGenreId: GenreId? = null

    init {
        genreDisposable = networkRepository.getCalendarGenres()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    genreList.value = it
                    // The list is stored before the genre is applied, otherwise setGenreId
                    // would still see no list and queue the id again. Without a pending genre
                    // (or one not in the list) the first genre, すべて, is shown.
                    setGenreId((it.find { genre -> genre.id == pendingGenreId } ?: it[0]).id)
                    pendingGenreId = null
                },
                {
                    // On failure genreList stays null, so any later setGenreId only records
                    // pendingGenreId and no calendar is loaded.
                    error.value = GyaoNetworkErrors.from(it)
                }
            )

        // ログインステータスが外部によって変わった場合
        loginDisposable = authManager.loginStatusChangedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Logging in hides the banner, while logging out leaves the stored flag unchanged.
                if (it) {
                    updateBannerNeeded(false)
                }
            }
    }

    override fun onCleared() {
        genreDisposable.dispose()
        calendarDisposable.dispose()
        // clear() disposes the favourite requests but leaves the container usable, unlike
        // dispose().
        disposables.clear()
        loginDisposable.dispose()
        super.onCleared()
    }

    fun addFavorite(item: CalendarItem) {
        val disposable = networkRepository.putFavorite(item.programUniId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    FavoriteUpdateAction(item, this, 0).run()
                    // Assigning the same map again makes observers receive it a second time, so
                    // the day lists are drawn again after the favourite change.
                    sectionMap.value = sectionMap.value
                },
                {
                    // A failure is only logged, and sectionMap is not re-published.
                    Timber.e(it)
                }
            )
        disposable.addTo(disposables)
    }

    fun deleteFavorite(item: CalendarItem) {
        val disposable = networkRepository.deleteFavorite(item.programUniId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    CalendarFavoriteRemover(item, this).run()
                    // Same re-publish as in addFavorite, done after the removal.
                    sectionMap.value = sectionMap.value
                },
                {
                    Timber.e(it)
                }
            )
        disposable.addTo(disposables)
    }


    internal fun loadCalendar(id: GenreId) {
        // UIをリセット
        sectionMap.value = emptyMap()

        // 前回分をキャンセルして新しくsubscribeし直す
        calendarDisposable.dispose()
        calendarDisposable = networkRepository.getCalendar(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // doOnError writes the error before the empty onError handler below runs, so the
                // failure still reaches errorLiveData while the subscriber ignores it.
                error.value = GyaoNetworkErrors.from(it)
            }
            .subscribe(
                UiEventConsumer(this, 0),
                {
                    // エラーが起きても何もしない
                }
            )
    }


    val genreListLiveData: LiveData<List<CalendarGenre>>
        get() = genreList

    val currentGenreIdLiveData: LiveData<GenreId>
        get() = currentGenreId

    val sectionMapLiveData: LiveData<Map<DayOfWeek, CalendarSection>>
        get() = sectionMap

    val errorLiveData: LiveData<GyaoNetworkError?>
        get() = error

    val overlayAdDataLiveData: MutableLiveData<YJNativeAdData>
        get() = overlayAdData

    fun setGenreId(genreId: GenreId) {
        // Choosing the genre already shown does nothing, so it causes no reload. Example: G is
        // queued before the genres arrive; when they do, currentGenreId is still null, so G passes
        // here and loads.
        if (genreId == currentGenreId.value) {
            return
        }
        val genres = genreList.value
        if (genres == null) {
            // ジャンル一覧の取得後に反映する
            pendingGenreId = genreId
            return
        }
        // An id that is not in the list leaves the current genre and the sections unchanged.
        val genre = genres.find { it.id == genreId }
            ?: return // TODO "all"を探す？

        // The genre is set before loading, so observers see the new genre while loadCalendar
        // empties sectionMap.
        currentGenreId.value = genre.id

        loadCalendar(genre.id)
    }

    fun onClickLogin() {
        favorite.onNext(FavoriteAction.LOGIN)
    }

    fun route(url: String) {
        router.route(url)
    }

    /**
     * Reads the flag on each call and returns true when it has never been written.
     */
    fun isBannerNeeded() = PreferenceManager.getDefaultSharedPreferences(application)
        .getBoolean(BANNER_NEEDED_KEY, true)

    /**
     * apply() writes to disk in the background, but isBannerNeeded sees the new value at once
     * because the preferences hold it in memory.
     */
    fun updateBannerNeeded(needed: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(application)
            .edit()
            .putBoolean(BANNER_NEEDED_KEY, needed)
            .apply()
    }

    /**
     * The watchlist banner was read: it is not offered again and leaves the screen.
     */
    fun saveReadBannerOnCalendar(banner: View) {
        // The flag is stored first. The as? cast after it leaves a banner with no ViewGroup parent
        // in place instead of throwing.
        updateBannerNeeded(false)
        (banner.parent as? ViewGroup)?.removeView(banner)
    }

    /**
     * Puts the calendar shortcut on the home screen and removes the banner.
     */
    fun onShortcutBannerAccepted(banner: View) {
        // Unlike saveReadBannerOnCalendar, this leaves the stored banner flag as it is, so
        // isBannerNeeded keeps returning its earlier value.
        appComponent.shortcutHelper().create(Shortcut.CALENDAR)
        (banner.parent as? ViewGroup)?.removeView(banner)
    }

    fun updateOverlayAd(adData: YJNativeAdData?) {
        // postValue can be called from any thread and reaches observers later on the main thread.
        // If several values are posted before then, only the last one is delivered, and null is
        // passed on as well.
        overlayAdData.postValue(adData)
    }
}
