/*
 * Holds the paged program list for one sub-genre, along with ad data, favorite actions and
 * tracking for that screen. Construction reads the page parameter, starts the first page load and
 * listens for login changes, which clear the list and load it again. Each page is appended to one
 * shared list, and status carries that list with a hasNext flag. fetchNext takes the stored next
 * path, and disposables are released in onCleared.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

import kotlin.Pair

import org.threeten.bp.OffsetDateTime

import timber.log.Timber
import unnamed.FavoriteAddAction
import unnamed.RemoveFavoriteAction


/**
 * It takes constructor arguments, so it must be obtained through Factory.
 */
class SubGenreViewModel(
    private val app: Application,
    internal val subGenreId: SubGenreId
) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()
    /**
     * Only one list load runs at a time; loadPrograms disposes this before replacing it.
     */
    private var listDisposable: Disposable = Disposable.disposed()
    private var pendingDisposable: Disposable = Disposable.disposed()
    private val favoriteDisposables = CompositeDisposable()
    /**
     * Accumulates every loaded page and is cleared only when the login state changes.
     */
    private val programs = mutableListOf<SubGenreProgram>()
    /**
     * Null when there is no further page, or while a next-page load is in flight.
     */
    private var nextPath: Path? = null
    /**
     * Resolved in init from whether the app runs on a tablet, and read when ads load.
     */
    private var adUnitIdRes: Int

    init {
        adUnitIdRes = if (GyaoApplication.get(app).isTablet) {
            R.string.subgenre_ad_unit_id_tablet
        } else {
            R.string.subgenre_ad_unit_id_phone
        }
    }

    internal val _status = MutableLiveData<Status<SubGenrePrograms>>()
    val status: LiveData<Status<SubGenrePrograms>>
        get() = _status
    private val _adList = MutableLiveData<List<YJNativeAdData>>()
    val adList: LiveData<List<YJNativeAdData>>
        get() = _adList
    private var adDisposable: Disposable = Disposable.disposed()

    /**
     * A PublishSubject delivers only to subscribers present when an action is emitted; earlier
     * actions are not replayed.
     */
    internal val favoriteActionSubject: PublishSubject<FavoriteAction> = PublishSubject.create()
    val favoriteAction: Observable<FavoriteAction>
        get() = favoriteActionSubject

    private val networkRepository: NetworkRepository
    private val authManager: AuthManager
    internal val logger: CommonLogger

    /**
     * Runs after the property initializers above, so the repository and logger are assigned before
     * the loads that use them.
     */
    init {
        GyaoApplication.appComponent(app).let {
            networkRepository = it.networkRepository()
            authManager = it.authManager()
            logger = CommonLogger(
                it.pageTrackerFactory(),
                it.eventTracker(),
                CommonLogger.Config("programs", "subca_prg_list"),
                it.irPageView(),
                it.yahooAnalyticsLogger()
            )
        }
        // The result only configures the logger's page parameter; errors are just logged.
        networkRepository.getPageParameter(
            "subCategories",
            subGenreId.value,
            null,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logger.setPageParameter(it) }, { Timber.e(it) })
            .addTo(disposables)

        // Reload the first page whenever the login state changes
        authManager.loginStatusChangedEvent()
            .subscribe {
                // The list and cursor are reset so that results from the new login state replace
                // the old list rather than being appended to it.
                programs.clear()
                nextPath = null
                loadPrograms(
                    networkRepository.getProgramListBySubGenreId(
                        subGenreId,
                        SearchProgram::class.java
                    )
                )
            }
            .addTo(disposables)

        loadPrograms(
            networkRepository.getProgramListBySubGenreId(
                subGenreId,
                SearchProgram::class.java
            )
        )
    }

    /**
     * Every load, whether a first page or a next page, comes through here and is appended to
     * programs. For example, a 20-item first page with a next path gives 20 items and hasNext
     * true. A further 10-item page with no next path then gives 30 items and hasNext false.
     */
    fun loadPrograms(single: Single<PagingList<Pair<SearchProgram, Boolean>>>) {
        listDisposable.dispose()
        listDisposable = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This callback runs on the thread that calls loadPrograms, and setting
                // LiveData.value needs the main thread.
                _status.value = Status.Loading
            }
            .subscribe(
                { result ->
                    programs.addAll(
                        result.list.map { pair ->
                            SubGenreProgram(
                                searchProgram = pair.first,
                                watch = pair.second
                            )
                        }
                    )
                    nextPath = result.nextPath
                    // Each Success carries the same mutable list instance, not a copy.
                    _status.value = Status.Success(SubGenrePrograms(programs, nextPath != null))
                },
                { error ->
                    _status.value = Status.Error(error)
                }
            )
    }

    /**
     * The server response is handled by FavoriteAddAction, which receives this view model.
     * Failures are only logged.
     */
    internal fun addFavorite(program: SubGenreProgram?, programUniId: ProgramUniId) {
        networkRepository.putFavorite(programUniId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FavoriteAddAction(program, this, programUniId), { Timber.e(it) }).addTo(
                favoriteDisposables
            )
    }

    internal fun deleteFavorite(program: SubGenreProgram?, programUniId: ProgramUniId) {
        networkRepository.deleteFavorite(programUniId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoveFavoriteAction(program, this, programUniId), { Timber.e(it) }).addTo(
                favoriteDisposables
            )
    }

    /**
     * nextPath is cleared before the request so that repeated calls cannot load the same page
     * twice. If that request fails, nextPath stays null and later calls do nothing.
     */
    fun fetchNext() {
        nextPath?.let { path ->
            nextPath = null
            loadPrograms(
                networkRepository.getProgramListWithFavorite(
                    path,
                    SearchProgram::class.java
                )
            )
        }
    }

    /**
     * CompositeDisposable.clear disposes every subscription it holds.
     */
    override fun onCleared() {
        listDisposable.dispose()
        adDisposable.dispose()
        pendingDisposable.dispose()
        favoriteDisposables.clear()
        disposables.clear()
    }

    fun loadAds() {
        // Ads load only once; after a list has arrived, later calls return at once.
        if (_adList.value != null) return
        val unitId = app.getString(adUnitIdRes)
        val token = authManager.accessToken
        adDisposable = YJNativeAdLoader.load(app, unitId, token ?: "")
            .subscribe({ data ->
                _adList.value = data
            }, { Timber.e(it) })
    }

    internal fun sendWatchClickLog(program: SubGenreProgram) {
        val startDate = program.startDate
        val sts: String
        val now = OffsetDateTime.now()
        // "com" while the start date is still ahead, "ready" otherwise
        sts = if (startDate.value != null && now.isBefore(startDate.value)) {
            "com"
        } else {
            "ready"
        }
        logger.sendEvent("favsts", mapOf(
            "id" to program.programUniId.value(),
            "act" to "open",
            "sts" to sts,
            "frm" to "subca_prg_list"
        ))
    }

    class Factory(private val app: Application, private val subGenreId: SubGenreId) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubGenreViewModel(app, subGenreId) as T
        }
    }

    /**
     * hasNext is true when the last page returned a next path.
     */
    data class SubGenrePrograms(val list: List<SubGenreProgram>, val hasNext: Boolean)

    enum class FavoriteAction {
        ADD,
        DELETE,
        LOGIN
    }
}
