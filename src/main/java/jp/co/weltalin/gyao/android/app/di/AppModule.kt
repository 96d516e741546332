/*
 * Declares the Dagger bindings for app-wide services and pulls in NetworkModule and
 * ViewModelModule, so their bindings join the same graph. Providers marked @Singleton build one
 * instance per component, while the unscoped ones build a new object on every injection. Many
 * services get the Application. Several also get the default SharedPreferences, which Android
 * caches per file name, so they all read and write one store. Dagger orders construction from the
 * parameters, so AuthManager, LaunchStatusChecker and CastManager exist before any service that
 * takes them.
 */
package jp.co.weltalin.gyao.android.app.di

import android.app.Application
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import jp.co.weltalin.gyao.android.app.AppLifecycle
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepositoryImpl
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository
import jp.co.weltalin.gyao.android.app.auth.AppLoginExplicitAuthManager
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.cast.CastManagerFacade
import jp.co.weltalin.gyao.android.app.config.AppConfig
import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository
import jp.co.weltalin.gyao.android.app.deeplink.Approach
import jp.co.weltalin.gyao.android.app.deeplink.ApproachFacade
import jp.co.weltalin.gyao.android.app.message.AppMessageManager
import jp.co.weltalin.gyao.android.app.message.AppMessageManagerImpl
import jp.co.weltalin.gyao.android.app.notification.NotificationRegister
import jp.co.weltalin.gyao.android.app.notification.YjPush
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.WatchListSortOrderRepository
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistory
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper
import jp.co.weltalin.gyao.android.app.statistics.ContinuousUsingTimeManager
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker
import jp.co.weltalin.gyao.android.app.track.CustomLoggerSenderFactory
import jp.co.weltalin.gyao.android.app.track.CustomLoggerSenderFactoryImpl
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.track.LaunchSpeedTracker
import jp.co.weltalin.gyao.android.app.track.PreInBeaconSender
import jp.co.weltalin.gyao.android.app.track.SmartSensorSenderFactory
import jp.co.weltalin.gyao.android.app.track.SmartSensorSenderFactoryImpl
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.YSSensAnalyticsSessionTracker
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger
import jp.co.weltalin.gyao.android.app.ui.player.promotion.CastPromotion
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotion
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotion
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.network.YJCookie

/**
 * Bindings from the included modules are visible to every provider here, and the bindings here are
 * visible to those modules in the same way.
 */
@Module(
    includes = [
        NetworkModule::class,
        ViewModelModule::class
    ]
)
/**
 * Being open, together with the open authManager, lets a subclass replace the AuthManager binding.
 * Every consumer in this module, such as router and provideYjPushService, then receives the
 * replacement.
 */
open class AppModule {
    @Singleton
    @Provides
    open fun authManager(app: Application): AuthManager =
        AppLoginExplicitAuthManager(app)

    /**
     * As a singleton it keeps the one FavoriteSnackbar it got at creation. FavoriteSnackbar itself
     * is unscoped, so other injection sites each get a different snackbar.
     */
    @Singleton
    @Provides
    fun castPromotion(
        app: Application,
        favoriteSnackbar: FavoriteSnackbar,
        castManager: CastManager
    ): CastPromotion =
        CastPromotion(PreferenceManager.getDefaultSharedPreferences(app), favoriteSnackbar, castManager)

    /**
     * Unscoped, so each injection builds a new snackbar. The snackbars share only the default
     * preferences store and the EventTracker they are handed.
     */
    @Provides
    fun favoriteSnackbar(
        app: Application,
        eventTracker: EventTracker
    ): FavoriteSnackbar =
        FavoriteSnackbar(PreferenceManager.getDefaultSharedPreferences(app), eventTracker)

    /**
     * Unscoped, so every consumer gets its own SearchHistory built from the Application.
     */
    @Provides
    fun keywordHistory(
        app: Application
    ): SearchHistory =
        SearchHistory(app)

    /**
     * One checker is shared by pageTrackerFactory, provideAppMessageManager and
     * provideUpdatePromotion, so all three see the same launch status.
     */
    @Singleton
    @Provides
    fun launchStatusChecker(app: Application): LaunchStatusChecker =
        LaunchStatusChecker(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * The constructor takes the checker first and the adjust instance second, which is the reverse
     * of this method's parameter order. Keep that order if either signature changes.
     */
    @Singleton
    @Provides
    fun pageTrackerFactory(
        adjust: GyaoAdjust,
        launchStatusChecker: LaunchStatusChecker,
        factory: CustomLoggerSenderFactory
    ): PageTrackerFactory =
        PageTrackerFactory(launchStatusChecker, adjust, factory)

    @Singleton
    @Provides
    fun provideAbTestRepository(app: Application): AbTestRepository =
        AbTestRepositoryImpl(app)

    /**
     * AppConfig gets the singleton AppSettingsRepository, so config and settings code work against
     * one repository instance.
     */
    @Singleton
    @Provides
    fun provideAppConfig(app: Application, appSettingsRepository: AppSettingsRepository): AppConfig =
        AppConfig(app, appSettingsRepository)

    /**
     * YSSensAnalyticsSessionTracker is constructed here instead of injected. This AppLifecycle
     * holds its own tracker, and the graph cannot substitute a different one.
     */
    @Singleton
    @Provides
    fun provideAppLifecycle(
        app: Application,
        castManager: CastManager,
        appMessageManager: AppMessageManager
    ): AppLifecycle =
        AppLifecycle(
            app,
            castManager,
            YSSensAnalyticsSessionTracker(app),
            appMessageManager
        )

    /**
     * Takes the shared LaunchStatusChecker and AbTestRepository singletons, so the message manager
     * sees the same launch and test state as their other holders.
     */
    @Singleton
    @Provides
    fun provideAppMessageManager(
        app: Application,
        eventTracker: EventTracker,
        networkRepository: NetworkRepository,
        abTestRepository: AbTestRepository,
        launchStatusChecker: LaunchStatusChecker
    ): AppMessageManager =
        AppMessageManagerImpl(app, eventTracker, networkRepository, abTestRepository, launchStatusChecker)

    @Singleton
    @Provides
    fun provideAppSettingsRepository(app: Application): AppSettingsRepository =
        AppSettingsRepository(app)

    /**
     * The app ID is read from string resources when this runs, which happens once per component
     * because of the scope.
     */
    @Singleton
    @Provides
    fun provideApproachModel(app: Application, router: Router): Approach =
        ApproachFacade(app, app.getString(R.string.yjdn_app_id), "yjgyao://top")

    @Singleton
    @Provides
    fun provideAudioCaptionRepository(app: Application): AudioCaptionRepository =
        AudioCaptionRepository(app)

    @Singleton
    @Provides
    fun provideCustomLoggerSenderFactory(app: Application): CustomLoggerSenderFactory =
        CustomLoggerSenderFactoryImpl(app)

    @Singleton
    @Provides
    fun provideGyaoAdjust(): GyaoAdjust = GyaoAdjust()

    /**
     * Unscoped: each call to provideLaunchSpeedTracker gets a new factory, and that factory
     * creates exactly one sender for that tracker.
     */
    @Provides
    fun provideSmartSensorSenderFactory(app: Application): SmartSensorSenderFactory =
        SmartSensorSenderFactoryImpl(app)

    /**
     * Launch speed goes to the app's root space.
     */
    @Provides
    fun provideLaunchSpeedTracker(app: Application, factory: SmartSensorSenderFactory): LaunchSpeedTracker =
        LaunchSpeedTracker(factory.create(SpaceId(app.getString(R.string.root_space_id))))

    /**
     * Unscoped, so each injection site gets a separate sender.
     */
    @Provides
    fun providePreInBeaconSender(app: Application): PreInBeaconSender = PreInBeaconSender(app)

    @Singleton
    @Provides
    fun provideIRPageView(): IRPageView = IRPageView()

    /**
     * Depends on YjPushService, which in turn needs AuthManager, so push registration follows
     * whichever AuthManager binding is in effect.
     */
    @Singleton
    @Provides
    fun provideNotificationRegister(app: Application, yjPushService: YjPushService, networkRepository: NetworkRepository): NotificationRegister =
        NotificationRegister(app, yjPushService, networkRepository)

    @Singleton
    @Provides
    fun providePlaybackSpeedRepository(app: Application): PlaybackSpeedRepository =
        PlaybackSpeedRepository(app)

    /**
     * Both promotions call getDefaultSharedPreferences themselves instead of using
     * provideSharedPreferences. They still end up with the same cached store.
     */
    @Singleton
    @Provides
    fun provideReviewPromotion(app: Application, timeManager: ContinuousUsingTimeManager): ReviewPromotion =
        ReviewPromotion(app, PreferenceManager.getDefaultSharedPreferences(app), timeManager)

    /**
     * Hands the default preferences to any class that injects SharedPreferences. This is the same
     * store used by castPromotion, favoriteSnackbar, launchStatusChecker and the two promotions.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(app: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app)

    @Singleton
    @Provides
    fun provideUpdatePromotion(app: Application, launchStatusChecker: LaunchStatusChecker): UpdatePromotion =
        UpdatePromotion(app, PreferenceManager.getDefaultSharedPreferences(app), launchStatusChecker)

    @Singleton
    @Provides
    fun provideVideoQualityLineRepository(app: Application): VideoQualityLineRepository =
        VideoQualityLineRepository(app)

    @Singleton
    @Provides
    fun provideVideoQualityRepository(app: Application): VideoQualityRepository =
        VideoQualityRepository(app)

    @Singleton
    @Provides
    fun provideYahooAnalyticsLogger(app: Application): YahooAnalyticsLogger =
        YahooAnalyticsLogger(app)

    /**
     * The service and the YjPush it wraps both get the application context, so neither keeps an
     * Activity alive. YjPush is created only here and is not itself a binding in the graph.
     */
    @Singleton
    @Provides
    fun provideYjPushService(
        app: Application,
        authManager: AuthManager,
        yjCookie: YJCookie,
        eventTracker: EventTracker
    ): YjPushService =
        YjPushService(
            app.applicationContext,
            authManager,
            yjCookie,
            YjPush(app.applicationContext),
            eventTracker
        )

    /**
     * One Router per component, built with the AuthManager binding in effect, including any
     * subclass override.
     */
    @Singleton
    @Provides
    fun router(app: Application, authManager: AuthManager): Router =
        Router(app, authManager)

    @Provides
    fun shortcutHelper(
        app: Application,
        eventTracker: EventTracker
    ): ShortcutHelper =
        ShortcutHelper(app, eventTracker)

    @Singleton
    @Provides
    fun watchListSortOrderRepository(app: Application): WatchListSortOrderRepository =
        WatchListSortOrderRepository(app)

    /**
     * Unscoped, but the object comes from YJCookie.getInstance() and is not built here, so whether
     * consumers share it is decided by YJCookie.
     */
    @Provides
    fun yjCookie(app: Application): YJCookie = YJCookie.getInstance()

    /**
     * Binds the CastManager type to the injected CastManagerFacade. With no scope here, whether
     * instances are shared depends on how CastManagerFacade is provided.
     */
    @Provides
    fun provideCastManager(facade: CastManagerFacade): CastManager = facade
}
