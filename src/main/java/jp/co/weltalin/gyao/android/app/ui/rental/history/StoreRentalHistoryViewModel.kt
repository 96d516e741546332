/*
 * Holds state for the rental history screen. It copies authManager's login change stream into the
 * login LiveData, reports the current login state on demand and opens the login flow. Its logger
 * is built once in init from the app component and tagged with this page's parameters. The
 * subscription lasts until onCleared disposes it.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt


class StoreRentalHistoryViewModel @Inject constructor(
    app: Application,
    private val authManager: AuthManager,
    router: Router,
    private val navigator: Navigator
) : AndroidViewModel(app) {
    private var loginStatusDisposable: Disposable =
        Disposable.empty()
    /**
     * Has no initial value, so observers receive nothing until the first status change.
     */
    internal val mutableLogin = MutableLiveData<Boolean>()
    val login: LiveData<Boolean> = mutableLogin
    internal val logger: CommonLogger

    init {
        loginStatusDisposable = authManager.loginStatusChangedEvent().subscribe {
            // postValue lets the stream emit on any thread; values posted before the main thread
            // runs collapse to the latest one.
            mutableLogin.postValue(it)
        }
        val component = GyaoApplication.appComponent(app)
        logger = CommonLogger(
            component.pageTrackerFactory(),
            component.eventTracker(),
            CommonLogger.Config(),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )
        val ult = PageUlt(
            mapOf(
                "pagetype" to "my",
                "conttype" to "purchased_history"
            )
        )
        logger.setPageParameter(
            PageParameter(
                ult
            ),
            AnalyticsScreenName.MY_PURCHASE_HISTORY
        )
    }

    /**
     * Synchronous read, used for the first render before any change is posted.
     */
    fun isLogin(): Boolean {
        return authManager.isLogin()
    }

    override fun onCleared() {
        // Ends the subscription made in init, so its callback does not outlive this ViewModel.
        loginStatusDisposable.dispose()
        super.onCleared()
    }

    /**
     * Only navigates. The fragment redraws when login receives a new value.
     */
    fun login() {
        navigator.openLogin(
            LoginParams.create(
                null,
                LoginParams.Method.ONETAP,
                LoginParams.Trigger.RENTAL_HISTORY
            )
        )
    }
}
