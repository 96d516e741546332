/*
 * Holds the pickup list state as LiveData of Response values and sends page-view, impression and
 * click logs for it. init gets the repository, tracker factory and auth manager from the app
 * component and builds one page tracker. Its space id depends on the tablet flag, and its page
 * attributes record login status and device type. fetch rewrites each item's link attributes and
 * publishes a SUCCESS response. sendPageViewLog reuses the last published list to send impressions
 * again.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.track.PageTracker
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.network.NetworkRepository

import timber.log.Timber

class PickupListViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Built through the companion helpers: data is set only for SUCCESS and error only for ERROR.
     */
    data class Response(val state: State, val data: List<PickupItem>?, val error: Throwable?) {
        companion object {
            fun loading() = Response(State.LOADING, null, null)

            fun success(data: List<PickupItem>) = Response(State.SUCCESS, data, null)

            fun error(error: Throwable) = Response(State.ERROR, null, error)
        }
    }

    enum class State {
        LOADING,
        SUCCESS,
        ERROR
    }

    private val compositeDisposable = CompositeDisposable()
    private val networkRepository: NetworkRepository
    private val response = MutableLiveData<Response>()

    private val pageTrackerFactory: PageTrackerFactory

    private val authManager: AuthManager
    private var pageTracker: PageTracker? = null
    /**
     * Login status is read once here, so the tracker keeps the status that held when the view
     * model was created.
     */
    init {
        GyaoApplication.appComponent(app).let {
            networkRepository = it.networkRepository()
            pageTrackerFactory = it.pageTrackerFactory()
            authManager = it.authManager()
        }
        val isTablet = GyaoApplication.get(app).isTablet
        val login = authManager.isLogin()
        pageTracker = pageTrackerFactory.pageView(
            spaceId = SpaceId(if (isTablet) "2080505856" else "2080505855"),
            pageUlt = PageUlt(mapOf("service" to "gyao",
                "pagetype" to "recommendation",
                "status" to if (login) "login" else "logout",
                "opttype" to if (isTablet) "tablet" else "smartphone"
            )))
    }

    fun response(): MutableLiveData<Response> {
        return response
    }

    /**
     * Publishes only SUCCESS; no LOADING or ERROR response is emitted here.
     */
    fun fetch(data: List<PickupItem>?) {
        Observable.just(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Each item keeps its fields except linkUlt, which gets sec "list" and slk "cont".
                // For example, two items give two copies with those values.
                it!!.map { item ->
                    item.copy(
                        linkUlt = item.linkUlt.copy(
                            sec = "list",
                            slk = "cont"
                        )
                    )
                }
            }
            .subscribe { pickups ->
                pageTracker?.impression(pickups.linkUltList())
                // observeOn moves this onto the main thread, where LiveData.value must be set.
                response.value = Response.success(pickups)
            }
    }

    private fun List<PickupItem>.linkUltList(): List<LinkUlt> {
        return map { it.linkUlt }
    }

    /**
     * Sends nothing before fetch has published. When the fragment is started again, for example
     * after coming back to it, the same list's impressions are sent again.
     */
    fun sendPageViewLog() {
        response.value?.data?.linkUltList()?.let { pageTracker?.impression(it) }
    }

    /**
     * The elvis branch logs an error whenever the left side is null, which includes a null
     * pageTracker.
     */
    fun sendItemClickLog(item: PickupItem) {
        pageTracker?.click(item.linkUlt)
            ?: Timber.e(Exception("failed to send click log"))
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Ignores modelClass and always builds a PickupListViewModel, so it should only be used for
     * that class.
     */
    class Factory(private val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PickupListViewModel(app) as T
        }
    }
}
