/*
 * Bootstraps the whole app process when Android creates the Application. onCreate builds the
 * dependency graph, injects the @Inject fields, and then wires force-update checks, connectivity,
 * logging, ads, cast, notifications and network clients in a fixed order. Injection must finish
 * first, because every later step reads injected objects. The stored identifier and the user-agent
 * strings worked out during startup are passed to the ad, beacon and data-lake clients. The
 * companion gives code that holds only a Context static access to the instance, its component and
 * device checks.
 */
package jp.co.weltalin.gyao.android.app

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.webkit.WebSettings
import android.widget.Toast

import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import javax.inject.Inject

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.acookie.YJACookieLibrary
import jp.co.weltalin.android.forceupdate.Configuration
import jp.co.weltalin.android.forceupdate.ForceUpdate
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.config.AppConfig
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.di.DaggerAppComponent
import jp.co.weltalin.gyao.android.app.message.AppMessageManager
import jp.co.weltalin.gyao.android.app.notification.GyaoNotificationChannel
import jp.co.weltalin.gyao.android.app.notification.extensions.registrationToken
import jp.co.weltalin.gyao.android.app.receiver.ConnectionReceiver
import jp.co.weltalin.gyao.android.app.sd.Tree
import jp.co.weltalin.gyao.android.app.shortcut.Shortcut
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.GyaoCustomLogger
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotion
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.Uuid
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.ad.VmapClient
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.network.UserAgentProvider
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.network.datalake.DefaultDataLakeClient
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.yconnect.YJLoginManager

import timber.log.Timber

import unnamed.AccessTokenConsumer
import unnamed.ActionConsumer
import unnamed.ApplicationConnectedFilter
import unnamed.CastAvailableFilter
import unnamed.ErrorLogger
import unnamed.EventConsumer
import unnamed.ReportingConsumer
import unnamed.TaggedConsumer
import unnamed.UpdateInfoObserver

class GyaoApplication : Application() {
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
     * other code reaches it through appComponent(context).
     */
    lateinit var appComponent: AppComponent

    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var appLifecycle: AppLifecycle
    @Inject lateinit var adjust: GyaoAdjust
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var castManager: CastManager
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var yjCookie: YJCookie
    @Inject lateinit var irPageView: IRPageView
    @Inject lateinit var shortcutHelper: ShortcutHelper
    @Inject lateinit var launchStatusChecker: LaunchStatusChecker
    @Inject lateinit var updatePromotion: UpdatePromotion
    @Inject lateinit var networkRepository: NetworkRepository
    @Inject lateinit var appMessageManager: AppMessageManager

    /**
     * Asks the package manager on every read. It returns an empty string when versionName is null
     * or the lookup fails, so the user-agent strings built from it never get null.
     */
    val version: String
        get() {
            return try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    /**
     * Reads the current configuration each time, so the value changes after a rotation.
     */
    val isLandscape: Boolean
        get() = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * Holds the WebView default agent plus an app suffix. It is set late in onCreate, and reading
     * it before that throws.
     */
    lateinit var webUserAgent: String

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .build()
        // This must come before any injected field is touched, starting with adjust on the next
        // line.
        appComponent.inject(this)
        adjust.initialize(this)

        // アプリ強制アップデート
        ForceUpdate.getInstance().setup(
            this,
            Configuration.Builder(appConfig.forceUpdateUrl()).build()
        )
        // observeForever has no lifecycle owner, so the observer stays attached for the life of
        // the process. It is attached before fetch so the fetched result reaches it.
        ForceUpdate.getInstance().updateInfo.observeForever(UpdateInfoObserver())
        ForceUpdate.getInstance().fetch(this)

        // Registered on the Application, so the receiver keeps listening for as long as the
        // process runs.
        registerReceiver(ConnectionReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        YJOmsdk.activate(applicationContext)
        Timber.plant(Tree())
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // ProcessLifecycleOwner reports start and stop for the app as a whole, so appLifecycle
        // sees foreground and background changes rather than per-activity events.
        processLifecycleOwner.lifecycle.addObserver(appLifecycle)
        // RxJava errors that cannot be delivered to a subscriber go to this handler. Without it
        // they would reach the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(ReportingConsumer.uncaughtHandler)

        if ("miniy" == "product") {
            Toast.makeText(this, "miniyビルドで起動しています", Toast.LENGTH_LONG).show()
            YJLoginManager.disableSSLCheck()
        } else if ("logtest" == "product") {
            Toast.makeText(this, "ログテストビルドで起動しています", Toast.LENGTH_LONG).show()
        }

        GyaoCustomLogger.syncEICookie(this)
        GyaoCustomLogger.Sender(this).updateEICookie()

        @Suppress("DEPRECATION")
        // uuid移行
        val sharedUuidKey = getString(R.string.shared_key_uuid)
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A legacy identifier is moved into Uuid storage, its preference key is removed and a
        // migration event is sent. Because the key is gone afterwards, later launches skip this
        // block.
        val oldUuid = sharedPrefs.getString(sharedUuidKey, null)
        if (!oldUuid.isNullOrBlank()) {
            Uuid.setUuid(this, oldUuid)
            sharedPrefs.edit {
                remove(sharedUuidKey)
            }
            eventTracker.event("mig_app_uuid", emptyMap())
        }

        // A blank legacy value counts as absent, so a whitespace-only entry is neither migrated
        // nor removed, and Uuid.load supplies the identifier instead.
        val uuid = if (!oldUuid.isNullOrBlank()) {
            oldUuid
        } else {
            Uuid.load(this)
        }


        VastClient.init(this, if (isTablet) Device.TABLET else Device.PHONE)
        VmapClient.init(getString(R.string.ad_page_url), uuid)
        // The returned Disposable is discarded (hence the CheckResult suppression), so the
        // subscription lasts for the whole process.
        authManager.accessTokenSource()
            .subscribe(AccessTokenConsumer.accessTokenHandler)

        //　Cast
        val castLogger = CastLogger(this)
        // take(1L) means each consumer gets only the first value that passes its filter, after
        // which the subscription completes.
        castManager.getCastAvailable()
            .filter(CastAvailableFilter())
            .take(1L)
            .subscribe(TaggedConsumer(castLogger, 0))

        castManager.getApplicationConnected()
            .filter(ApplicationConnectedFilter())
            .take(1L)
            .subscribe(ActionConsumer(castLogger, 0))

        // Unlike the two streams above, this one is not limited and logs every cast error.
        castManager.getError()
            .subscribe(ErrorLogger())

        // Notification
        if (!isAmazon) {
            val observable = yjCookie.eiCookie()
                .distinctUntilChanged()
            appComponent.notificationRegister()
                .register(observable, authManager.guidSource())
            // Notification channels exist only from API 26. Creating a channel whose ID already
            // exists is allowed, so running this on every launch is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSystemService(NotificationManager::class.java)?.run {
                    GyaoNotificationChannel.create()
                        .forEach {
                            createNotificationChannel(it)
                        }
                }
            }
            YJACookieLibrary.init(this)
        }

        // getDefaultUserAgent can throw when WebView is unavailable. In that case the JVM
        // http.agent property is used instead.
        val originalUA = try {
            WebSettings.getDefaultUserAgent(this)
        } catch (e: RuntimeException) {
            Timber.e("Can't get UserAgent from WebSettings")
            System.getProperty("http.agent")
        }
        // For example, version "1.2.3" gives "YJApp-ANDROID <packageName>/1.2.3", which is
        // appended after a space to the base agent.
        val applicationUA = "YJApp-ANDROID ${packageName}/${version}"
        webUserAgent = "$originalUA $applicationUA"
        val userAgentProvider = UserAgentProvider(webUserAgent)
        // The token is read lazily on each request and falls back to an empty string while signed
        // out.
        val accessTokenProvider = AccessTokenProvider { authManager.accessToken ?: "" }

        // The beacon sender gets its own agent with a fixed app label instead of packageName.
        BeaconSender.init(yjCookie, UserAgentProvider("$originalUA YJApp-ANDROID GyaO!/$version"), accessTokenProvider)
        // ログテストビルドでは検証用のエンドポイントに送る
        if ("logtest" == "product") {
            DefaultDataLakeClient.init(
                "http://beacon-checker.example/api/v1/",
                yjCookie,
                userAgentProvider,
                accessTokenProvider
            )
        } else {
            DefaultDataLakeClient.init(this, yjCookie, userAgentProvider, accessTokenProvider)
        }

        // The calendar shortcut is added only on the very first launch.
        if (launchStatusChecker.isInitialLaunch) {
            shortcutHelper.initialLaunch(Shortcut.CALENDAR)
        }
        irPageView.initialize(this)
        // After an update, the zero-tap login flag is stored as false and the update promotion is
        // marked as not shown, so both read as not yet done for the new version.
        if (launchStatusChecker.isInitialLaunchAfterUpdated) {
            PreferenceManager
                .getDefaultSharedPreferences(this)
                .edit()
                .putBoolean(getString(R.string.shared_key_zerotap_login_executed), false)
                .apply()
            updatePromotion.setShowed(false)
        }
        // skip(1) drops the first emitted value, so push registration follows only later
        // emissions. The Boolean from each later emission chooses between register and unregister.
        authManager.loginStatusChangedEvent()
            .skip(1)
            .subscribe(EventConsumer({ isLogin: Boolean -> updatePushRegistration(isLogin) }, 6))
    }

    /**
     * The app server ties the push token to the signed-in user: a login registers the token again,
     * a logout unregisters it.
     */
    @SuppressLint("CheckResult")
    private fun updatePushRegistration(isLogin: Boolean) {
        // Repeats the onCreate guard, because token retrieval relies on FirebaseMessaging.
        if (isAmazon) return
        // The token is fetched first and then flat-mapped into the repository call. Any failure in
        // either step is only logged.
        FirebaseMessaging.getInstance().registrationToken()
            .flatMap<Any> {
                if (isLogin) networkRepository.registerForPushNotification(it)
                else networkRepository.unregisterForPushNotification(it)
            }
            .subscribe({}, { Timber.e(it) })
    }

    companion object {
        const val TIME_ZONE_ID = "Asia/Tokyo"
        const val DATE_FORMAT = "yyyy-MM-dd"

        @JvmStatic fun get(context: Context): GyaoApplication {
            // Throws ClassCastException if the application context is not a GyaoApplication.
            return context.applicationContext as GyaoApplication
        }

        @JvmStatic fun appComponent(context: Context): AppComponent {
            return get(context).appComponent
        }

        /**
         * Returns 0 when the package lookup fails.
         */
        fun getVersionCode(context: Context): Int {
            var version = 0
            try {
                version = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // no-op
            }
            return version
        }

        /**
         * Evaluated on every read. Java callers reach it as a static getter.
         */
        @JvmStatic
        val isAmazon: Boolean
            get() = Build.MANUFACTURER == "Amazon"

        /**
         * Works only after onCreate has built appComponent.
         */
        fun viewModelFactory(context: Context): ViewModelProvider.Factory {
            return appComponent(context).viewModelFactory()
        }
    }
}
