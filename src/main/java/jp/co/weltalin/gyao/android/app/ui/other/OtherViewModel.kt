/*
 * Builds the menu item list for the other screen, choosing a logged-in or logged-out layout and
 * dropping entries by store build and dev mode. The list is published through LiveData at
 * construction and again whenever the auth manager reports a login status change, which is
 * observed on the main thread. Each list refresh also resets the page logger and sends a fixed
 * batch of link impressions. The remaining methods pass user actions to the router, shortcut
 * helper, playback speed repository and logger. The login subscription lives as long as the
 * ViewModel and is disposed in onCleared.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import jp.co.weltalin.gyao.android.app.BuildConfig
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.shortcut.Shortcut
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.other.OtherItem.*
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed

// 他メニューのViewModel.
class OtherViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Logged-in layout, with NAME at the top and LOGOUT near the end. DEBUG_MENU comes last
         * and is removed later unless DEV_MODE is on.
         */
        private val loggedInItemList = listOf(
            NAME,
            DIVIDER,
            RENTAL_HISTORY,
            DIVIDER,
            VIDEO_QUALITY,
            PLAYBACK_SPEED,
            NOTIFICATION_SETTING,
            DIVIDER,
            SHORTCUT,
            DIVIDER,
            ABOUT_GYAO,
            GUIDE,
            NOTIFICATION,
            REQUEST,
            HELP,
            INFORMATION,
            DIVIDER,
            LOGOUT,
            DEBUG_MENU
        )

        /**
         * Logged-out layout: LOGIN_PROMOTION takes the place of NAME, and there is no LOGOUT entry
         * or the divider before it.
         */
        private val loggedOutItemList = listOf(
            LOGIN_PROMOTION,
            DIVIDER,
            RENTAL_HISTORY,
            DIVIDER,
            VIDEO_QUALITY,
            PLAYBACK_SPEED,
            NOTIFICATION_SETTING,
            DIVIDER,
            SHORTCUT,
            DIVIDER,
            ABOUT_GYAO,
            GUIDE,
            NOTIFICATION,
            REQUEST,
            HELP,
            INFORMATION,
            DEBUG_MENU
        )
    }

    private val playbackSpeedRepository = GyaoApplication.appComponent(app).playbackSpeedRepository()

    private val isTablet = app.resources.getBoolean(R.bool.isTablet)

    /**
     * Because this is lazy, the filtering runs at most once per ViewModel, on first access. Amazon
     * builds drop SHORTCUT and NOTIFICATION_SETTING, and non-dev builds drop DEBUG_MENU. For
     * example, the 19 entries become 16 on an Amazon release build.
     */
    private val loggedInItems = lazy {
        loggedInItemList
            .filter {
                when (GyaoApplication.isAmazon) {
                    true -> (it != SHORTCUT && it != NOTIFICATION_SETTING)
                    else -> true
                }
            }
            .filter {
                when (BuildConfig.DEV_MODE) {
                    false -> when (it) {
                        DEBUG_MENU -> false
                        else -> true
                    }
                    true -> true
                }
            }
    }

    /**
     * Applies the same two filters to the logged-out layout, so its 17 entries become 14 on an
     * Amazon release build.
     */
    private val loggedOutItems = lazy {
        loggedOutItemList
            .filter {
                when (GyaoApplication.isAmazon) {
                    true -> (it != SHORTCUT && it != NOTIFICATION_SETTING)
                    else -> true
                }
            }
            .filter {
                when (BuildConfig.DEV_MODE) {
                    false -> when (it) {
                        DEBUG_MENU -> false
                        else -> true
                    }
                    true -> true
                }
            }
    }

    private val listData = MutableLiveData<List<OtherItem>>()
    val list: LiveData<List<OtherItem>> = listData

    private val authManager = GyaoApplication.appComponent(app).authManager()
    private val router = GyaoApplication.appComponent(app).router()
    private val shortcutHelper = GyaoApplication.appComponent(app).shortcutHelper()

    /**
     * Logger for the page named "other", assembled from trackers supplied by the app component.
     */
    internal val logger: CommonLogger = run {
        val factory = GyaoApplication.appComponent(app).pageTrackerFactory()
        val eventTracker = GyaoApplication.appComponent(app).eventTracker()
        val config = CommonLogger.Config("other")
        val irPageView = GyaoApplication.appComponent(app).irPageView()
        CommonLogger(factory, eventTracker, config, irPageView, GyaoApplication.appComponent(app).yahooAnalyticsLogger())
    }

    /**
     * updateList touches listData and logger, so both are declared above this subscription. Kotlin
     * initializes properties in declaration order.
     */
    private val loginStatusSubscription = authManager.loginStatusChangedEvent()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            updateList(it)
        }

    /**
     * Fills the list from the current login state, so it is set before any status change arrives.
     */
    init {
        updateList(authManager.isLogin())
    }

    /**
     * Every link impression uses section "ot" and position "0". Only the link id varies.
     */
    fun createUlt(linkId: String): LinkUlt {
        return LinkUlt(
            sec = "ot",
            slk = linkId,
            pos = "0",
            customParameter = emptyMap()
        )
    }

    fun createShortcut() {
        shortcutHelper.create(Shortcut.CALENDAR)
    }

    /**
     * Runs at construction and on every login status change. logger.clear comes before
     * setPageParameter, so each refresh starts a fresh page context. The impression ids do not
     * depend on isLoggedIn: both "login" and "logout" are always sent. Amazon builds omit "sc" and
     * "notification", matching the menu entries removed there, which gives 10 ids instead of 12.
     */
    fun updateList(isLoggedIn: Boolean) {
        listData.value = if (isLoggedIn) {
            loggedInItems.value
        } else {
            loggedOutItems.value
        }

        val parameter = PageParameter(
            PageUlt(mapOf("pagetype" to "top", "conttype" to "oth"))
        )
        logger.clear()
        logger.setPageParameter(parameter, AnalyticsScreenName.ECT)

        if (GyaoApplication.isAmazon) {
            logger.sendImpression(
                listOf(
                    createUlt("login"),
                    createUlt("dvset"),
                    createUlt("vdqlty"),
                    createUlt("abt_gy"),
                    createUlt("guide"),
                    createUlt("inf_mt"),
                    createUlt("revw"),
                    createUlt("hlp"),
                    createUlt("inf"),
                    createUlt("logout")
                )
            )
        } else {
            logger.sendImpression(
                listOf(
                    createUlt("login"),
                    createUlt("dvset"),
                    createUlt("vdqlty"),
                    createUlt("sc"),
                    createUlt("notification"),
                    createUlt("abt_gy"),
                    createUlt("guide"),
                    createUlt("inf_mt"),
                    createUlt("revw"),
                    createUlt("hlp"),
                    createUlt("inf"),
                    createUlt("logout")
                )
            )
        }
    }

    /**
     * Shows the nickname unless it is the empty string, otherwise the yid. A null yid gives "".
     */
    fun getName(): String {
        return if (authManager.nickName != "") authManager.nickName else getYid()
    }

    fun getYid(): String {
        return authManager.yid ?: ""
    }

    /**
     * Reads from the repository on each call. Nothing is cached here.
     */
    fun getPlaybackSpeed(): PlaybackSpeed = playbackSpeedRepository.load()

    fun login() {
        router.onNextLogin(null, LoginParams.Method.ONETAP, LoginParams.Trigger.OTHER_LOGIN)
    }

    fun logout() {
        router.onNextLogout()
    }

    fun moveToStoreRentalHistory() {
        router.onNextStoreRentalHistory()
    }

    /**
     * Stops login status updates so they cannot call updateList after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loginStatusSubscription.dispose()
    }

    fun savePlaybackSpeed(speed: PlaybackSpeed) {
        playbackSpeedRepository.update(speed)
    }

    /**
     * Sends a "create_scut" event whose "act" value is show, create or cancel.
     */
    fun sendShortcutLog(action: ShortcutLogAction) {
        logger.sendEvent("create_scut", mapOf("act" to action.value))
    }

    enum class ShortcutLogAction(val value: String) {
        SHOW("show"),
        CREATE("create"),
        CANCEL("cancel")
    }
}
