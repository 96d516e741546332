package jp.co.weltalin.gyao.android.app.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.notification.extensions.registrationToken
import jp.co.weltalin.gyao.android.app.sd.common.Irrelevant
import jp.co.weltalin.gyao.android.app.security.RootDetector
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotionDialogFragment
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification
import jp.co.weltalin.gyao.foundation.network.UrlUtil
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

/**
 * Keeps only the application context, so the activity passed to onAfterInject is not retained past
 * that call.
 */
class MainViewModel(ctx: Context, private val router: Router) {
    private val appContext = ctx.applicationContext

    private val vrPanelIdKey = ctx.getString(R.string.shared_key_vr_panel_id)
    private val zeroTapLoginExecutedKey =
        ctx.getString(R.string.shared_key_zerotap_login_executed)

    val eventTracker: EventTracker = GyaoApplication.appComponent(appContext).eventTracker()
    private val continuousUsingTimeManager = GyaoApplication.appComponent(appContext).continuousUsingTimeManager()
    private val updatePromotion = GyaoApplication.appComponent(appContext).updatePromotion()

    private val deviceRootedMessage = ctx.getString(R.string.device_is_rooted)
    private var lastUri: Uri? = null

    private val disposables = CompositeDisposable()
    private val reviewSuggestSubject = PublishSubject.create<Irrelevant>()

    fun reviewSuggest(): Observable<Irrelevant> = reviewSuggestSubject

    fun checkNotificationState() {
        val enabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        val param = mapOf(
            "allow" to if (enabled) "yes" else "no"
        )
        eventTracker.event("notifConf", param)
    }

    fun executeZeroTapLogin() {
        // Runs at most once while the flag in the default shared preferences stays true. The flag
        // is written only after onNextLogin returns, so a throw there leaves it false.
        if (isZeroTapLoginExecuted()) {
            return
        }
        val next = lastUri
        // A remembered deep link is reused as the post-login destination only if the router can
        // route it. The "guid" and "login" parameters are removed one after another. Otherwise the
        // feature screen is used.
        var uri = if (next != null && router.canRoute(next.toString())) {
            next.toString().let { uriStr ->
                listOf("guid", "login")
                    .fold(uriStr) { acc, key ->
                        UrlUtil.deleteUrlParam(acc, key)
                    }
            }
        } else {
            "yjgyao://feature"
        }
        router.onNextLogin(
            uri,
            LoginParams.Method.ZEROTAP,
            LoginParams.Trigger.ZEROTAP
        )
        setZeroTapLoginExecuted(true)
    }

    fun handleIntent(intent: Intent) {
        // deeplink を消費する
        val uri = intent.data?.also {
            // Clearing the data consumes the deep link. Handling the same intent again then routes
            // to the default web URL instead of repeating the link.
            intent.data = null
        } ?: Uri.parse("https://gyao.weltalin.co.jp")
        val params = UrlUtil.queryMap(uri.toString())
        eventTracker.event(
            "ext_open",
            mapOf("type" to "default", "url" to uri.toString(), "referer" to (params["referer"] ?: ""))
        )

        // For vr_monitor links the "id" parameter is stored. A missing id stores null, which
        // SharedPreferences treats as removing the key.
        if (uri.toString().startsWith("yjgyao://vr_monitor")) {
            val id = params["id"]
            PreferenceManager.getDefaultSharedPreferences(appContext)
                .edit()
                .putString(vrPanelIdKey, id)
                .apply()
        }
        // Remembered so executeZeroTapLogin can return the user here after login.
        lastUri = uri
        router.route(uri.toString())
    }

    fun handleUpdatePromotion() {
        val show = updatePromotion.shouldShow()
        if (show) {
            reviewSuggestSubject.onNext(Irrelevant.INSTANCE)
        }
    }

    fun intentRequiresLogin(intent: Intent): Boolean {
        val data = intent.data ?: return false

        // Both parameters must be present. Either one alone counts as not requiring login.
        return data.getQueryParameter("dltoken") != null &&
                data.getQueryParameter("snonce") != null
    }

    fun isRoutingIntent(intent: Intent): Boolean {
        val data = intent.data ?: return false

        return router.canRoute(data.toString())
    }

    fun isZeroTapLoginExecuted(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(appContext)
            .getBoolean(zeroTapLoginExecutedKey, false)

    fun onAfterInject(activity: MainActivity) {
        // On a rooted device the user sees the message, an error is logged, and the activity is
        // finished.
        if (RootDetector.isRooted()) {
            Toast.makeText(activity, deviceRootedMessage, Toast.LENGTH_LONG).show()
            Timber.e(Exception("device is rooted"))
            activity.finish()
        }
    }

    fun onDestroy() {
        disposables.dispose()
    }

    fun onStart() {
        continuousUsingTimeManager.updateContinuousUsingDay()
    }

    fun sendRemoteNotificationEventLog(intent: Intent) {
        val notification = intent.getParcelableExtra<Notification>(
            "notification"
        ) ?: return
        val tracking = notification.tracking ?: return
        val fcm = FirebaseMessaging.getInstance()
        // Nothing is logged until the registration token arrives. A failed token request is only
        // logged with Timber.e and sends no event.
        fcm.registrationToken()
            .subscribe(
                { token ->
                    val gAppLocalId = FirebaseMessaging.getInstance().let {
                        // "app" is kept when the reflective read of the private "localId" field
                        // fails, including a missing field or a value that is not a String.
                        var result = "app"
                        try {
                            result = it.javaClass.getDeclaredField("localId").let { filed ->
                                filed.isAccessible = true
                                filed[it] as String
                            }
                        } catch (e: Exception) {
                            Timber.w(e, e.message)
                        }
                        result
                    }
                    // toString() on a missing tracking key yields the text "null" rather than
                    // leaving the parameter out.
                    val params = mapOf(
                        "act" to "open",
                        "ptype" to "remote",
                        "cat" to tracking["cat"].toString(),
                        "id" to tracking["id"].toString(),
                        "ntf_id" to tracking["ntf_id"].toString(),
                        "gapp_id" to gAppLocalId,
                        "gcm_id" to token
                    )
                    // Pushes whose data carries the restart key are logged as "PushRes", the same
                    // event sendRestartNotificationEventLog uses.
                    val event = if (tracking.containsKey(DEEPLINK_PUSH_DATA_KEY_RESTART)) {
                        "PushRes"
                    } else {
                        PUSH_OPEN_EVENT
                    }
                    eventTracker.event(event, params)
                },
                Timber::e
            )
    }

    fun sendRestartNotificationEventLog(contentId: String) {
        val params = mapOf(
            "act" to "open",
            "id" to contentId
        )
        eventTracker.event("PushRes", params)
    }

    fun sendYConnectV1TokenSavedEventLog() {
        eventTracker.event("yconnect", mapOf("v1tkn" to "1"))
    }

    fun setZeroTapLoginExecuted(executed: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(appContext)
            .edit()
            .putBoolean(zeroTapLoginExecutedKey, executed)
            .apply()
    }

    /**
     * Shows the update promotion that handleUpdatePromotion asked for.
     */
    fun showReviewSuggest(activity: MainActivity) {
        if (activity.supportFragmentManager.findFragmentByTag(UPDATE_PROMOTION_TAG) == null) {
            UpdatePromotionDialogFragment.newInstance()
                .show(activity.supportFragmentManager, UPDATE_PROMOTION_TAG)
        }
    }

    /**
     * The store logo opens the store top.
     */
    fun showStoreGuide(activity: MainActivity) {
        eventTracker.event("store_guide", mapOf("act" to "open"))
        router.onNextRentalTop()
    }

    fun hideStoreCatch() {
        eventTracker.event("store_guide", mapOf("act" to "close_catch"))
    }

    fun shouldShowStoreCatch():Boolean{
        // All times are in the Asia/Tokyo zone whatever the device zone is. Both ends of the
        // window are exclusive.
        val now = ZonedDateTime.now(ZoneId.of("Asia/Tokyo"))
        val start = ZonedDateTime.of(2021, 11, 13, 0, 0, 0, 0, ZoneId.of("Asia/Tokyo"))
        val end = ZonedDateTime.of(2021, 11, 28, 18, 0, 0, 0, ZoneId.of("Asia/Tokyo"))
        return now.isAfter(start) && now.isBefore(end)
    }

    companion object {
        private const val UPDATE_PROMOTION_TAG = "update_promotion"
        /** A push whose tracking data carries this key is a resume reminder. */
        private const val DEEPLINK_PUSH_DATA_KEY_RESTART = "restart"
        private const val PUSH_OPEN_EVENT = "push"
    }
}
