/*
 * Declares the application-wide Dagger component, built from AppModule plus the Application
 * instance passed through its Builder. Callers first create it with the Builder. They then call
 * the inject methods to fill the injected members of activities, fragments and dialogs, and the
 * provision methods to pull single objects straight from the graph. Because the component is
 * @Singleton, bindings scoped @Singleton are created once per AppComponent instance and shared by
 * every injection and provision call on it. Child graphs for the player, my-list and calendar
 * screens are created from it and can reach its bindings.
 */
package jp.co.weltalin.gyao.android.app.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import jp.co.weltalin.gyao.android.app.CastHandleActivity
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository
import jp.co.weltalin.gyao.android.app.notification.NotificationRegister
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListComponent
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListModule
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.WatchListSortOrderRepository
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistory
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageFragment
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper
import jp.co.weltalin.gyao.android.app.statistics.ContinuousUsingTimeManager
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger
import jp.co.weltalin.gyao.android.app.ui.ad.InterstitialAdDialogFragment
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageFragment
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarComponent
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarModule
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.feature.SpecialFeaturePageFragment
import jp.co.weltalin.gyao.android.app.ui.main.AppSchemeHandleActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.PlayerSubcomponent
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerSubcomponent
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotion
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotionDialogFragment
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotion
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotionDialogFragment
import jp.co.weltalin.gyao.android.app.ui.promotion.WatchPromotionDialog
import jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups.PickupListFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.network.GyaoServiceApi
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.network.YJCookie

@Component(modules = [AppModule::class])
@Singleton
interface AppComponent {

    fun inject(app: GyaoApplication)

    fun inject(activity: MainActivity)

    fun inject(activity: WebActivity)

    fun inject(activity: PlayerActivity)

    fun inject(activity: AuthActivity)

    fun inject(activity: ProgramPageActivity)

    fun inject(activity: AppSchemeHandleActivity)

    fun inject(activity: CastHandleActivity)

    /**
     * Dialogs and dialog fragments follow the same rule: each target type needs its own overload,
     * since one shared base-type injector would skip members declared on the subclass.
     */
    fun inject(fragment: InterstitialAdDialogFragment)
    fun inject(fragment: UpdatePromotionDialogFragment)
    fun inject(fragment: ReviewPromotionDialogFragment)
    fun inject(dialog: PlaybackSpeedDialog)
    fun inject(dialog: VideoQualityDialog)
    fun inject(dialog: WatchPromotionDialog)

    fun inject(fragment: PickupListFragment)

    fun inject(fragment: SubGenreFragment)

    fun inject(fragment: KeywordSearchFragment)

    fun inject(fragment: ArrivalsPageFragment)

    fun inject(fragment: RankingPageFragment)

    fun inject(fragment: SpecialFeaturePageFragment)

    fun inject(fragment: FeatureWebViewPageFragment)

    fun inject(fragment: FavoriteFragment)

    fun inject(fragment: HistoryFragment)

    fun inject(fragment: FeatureFragment)

    fun inject(fragment: ComingSoonPageFragment)

    fun searchHistory(): SearchHistory
    fun eventTracker(): EventTracker
    fun irPageView(): IRPageView
    fun router(): Router
    /**
     * Lets code outside members injection create ViewModels through whatever factory the graph
     * binds, so ViewModel dependencies also come from this component.
     */
    fun viewModelFactory(): ViewModelProvider.Factory
    fun continuousUsingTimeManager(): ContinuousUsingTimeManager
    fun favoriteSnackbar(): FavoriteSnackbar
    fun videoQualityRepository(): VideoQualityRepository
    fun videoQualityLineRepository(): VideoQualityLineRepository
    fun appSettingsRepository(): AppSettingsRepository
    fun gyaoServiceApi(): GyaoServiceApi
    fun yjCookie(): YJCookie
    fun authManager(): AuthManager
    fun networkRepository(): NetworkRepository

    /**
     * Each call returns a fresh builder. Each build() on that builder gives a new child graph that
     * can use this component's bindings as well as its own.
     */
    fun rentalPlayerSubcomponentBuilder(): RentalPlayerSubcomponent.Builder
    fun playerSubcomponentBuilder(): PlayerSubcomponent.Builder

    fun reviewPromotion(): ReviewPromotion
    fun updatePromotion(): UpdatePromotion

    /**
     * Each call creates a new child component from the given module instance, and the child can
     * use all bindings of this component. Two calls give two independent children with separate
     * scoped instances.
     */
    fun plus(module: MyListModule): MyListComponent
    fun plus(module: CalendarModule): CalendarComponent

    fun pageTrackerFactory(): PageTrackerFactory

    fun shortcutHelper(): ShortcutHelper

    fun yahooAnalyticsLogger(): YahooAnalyticsLogger

    fun yjPushService(): YjPushService

    fun notificationRegister(): NotificationRegister

    fun launchStatusChecker(): LaunchStatusChecker

    fun castManager(): CastManager

    fun watchSortOrderRepository(): WatchListSortOrderRepository

    fun playbackSpeedRepository(): PlaybackSpeedRepository

    fun gyaoAdjust(): GyaoAdjust

    fun abTestRepository(): AbTestRepository

    fun audioCaptionRepository(): AudioCaptionRepository

    /**
     * Required order: set the module and the Application on the builder, then call build().
     */
    @Component.Builder
    interface Builder {

        /**
         * Supplies the AppModule instance whose provider methods the graph uses. If it is omitted,
         * Dagger creates the module itself only when AppModule can be constructed without
         * arguments; otherwise build() throws.
         */
        fun appModule(appModule: AppModule): Builder

        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Checks that the required inputs were supplied and returns a new component. Each call
         * builds a separate graph with its own singleton instances.
         */
        fun build(): AppComponent
    }
}
