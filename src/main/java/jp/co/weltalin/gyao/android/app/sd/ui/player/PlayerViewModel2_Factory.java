/*
 * Builds a new PlayerViewModel2 on every get() call. It asks fourteen providers for values, passes
 * them to the constructor, and then hands the new object to the stored members injector, which can
 * set further fields before the same object is returned. The providers are stored without being
 * called, so no dependency is made until get() runs, and nothing is cached between calls. All
 * fourteen parameter types differ, so if the order here drifted from the constructor's parameter
 * order, the code would fail to compile rather than silently swap arguments.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;
import jp.co.weltalin.gyao.android.app.sd.ui.player.model.CastPromotion;
import jp.co.weltalin.gyao.android.app.track.AppsFlyer;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class PlayerViewModel2_Factory implements Factory<PlayerViewModel2> {
  /**
   * Runs only after construction, so it covers fields set outside the constructor, never
   * constructor parameters.
   */
  private final MembersInjector<PlayerViewModel2> playerViewModel2MembersInjector;

  private final Provider<Application> appProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Router> routerProvider;

  /**
   * Supplies a FavoriteSnackbar despite its name, and it is passed as the fifth constructor
   * argument.
   */
  private final Provider<FavoriteSnackbar> watchSnackbarProvider;

  private final Provider<CastPromotion> castPromotionProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<PageTrackerFactory> pageTrackerFactoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<AppsFlyer> appsFlyerProvider;

  private final Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider;

  private final Provider<VideoQualityRepository> videoQualityRepositoryProvider;

  private final Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Only stores references, so building the factory triggers no provider.
   */
  public PlayerViewModel2_Factory(
      MembersInjector<PlayerViewModel2> playerViewModel2MembersInjector,
      Provider<Application> appProvider, Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<FavoriteSnackbar> watchSnackbarProvider,
      Provider<CastPromotion> castPromotionProvider, Provider<CastManager> castManagerProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<AppsFlyer> appsFlyerProvider,
      Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider,
      Provider<VideoQualityRepository> videoQualityRepositoryProvider,
      Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.playerViewModel2MembersInjector = playerViewModel2MembersInjector;
    this.appProvider = appProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.watchSnackbarProvider = watchSnackbarProvider;
    this.castPromotionProvider = castPromotionProvider;
    this.castManagerProvider = castManagerProvider;
    this.pageTrackerFactoryProvider = pageTrackerFactoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.videoQualityLineRepositoryProvider = videoQualityLineRepositoryProvider;
    this.videoQualityRepositoryProvider = videoQualityRepositoryProvider;
    this.playbackSpeedRepositoryProvider = playbackSpeedRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PlayerViewModel2 get() {
    // Java evaluates arguments left to right, so appProvider is queried first and
    // navigatorProvider last. If a provider throws, the later providers are not asked and no view
    // model is built. MembersInjectors.injectMembers returns the same instance it was given after
    // injecting it.
    return MembersInjectors.injectMembers(playerViewModel2MembersInjector, new PlayerViewModel2(appProvider.get(), networkRepositoryProvider.get(), authManagerProvider.get(), routerProvider.get(), watchSnackbarProvider.get(), castPromotionProvider.get(), castManagerProvider.get(), pageTrackerFactoryProvider.get(), eventTrackerProvider.get(), appsFlyerProvider.get(), videoQualityLineRepositoryProvider.get(), videoQualityRepositoryProvider.get(), playbackSpeedRepositoryProvider.get(), navigatorProvider.get()));
  }

  /**
   * Static equivalent of the constructor; the parameter order must match it.
   */
  public static Factory<PlayerViewModel2> create(
      MembersInjector<PlayerViewModel2> playerViewModel2MembersInjector,
      Provider<Application> appProvider, Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<FavoriteSnackbar> watchSnackbarProvider,
      Provider<CastPromotion> castPromotionProvider, Provider<CastManager> castManagerProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<AppsFlyer> appsFlyerProvider,
      Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider,
      Provider<VideoQualityRepository> videoQualityRepositoryProvider,
      Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new PlayerViewModel2_Factory(playerViewModel2MembersInjector, appProvider, networkRepositoryProvider, authManagerProvider, routerProvider, watchSnackbarProvider, castPromotionProvider, castManagerProvider, pageTrackerFactoryProvider, eventTrackerProvider, appsFlyerProvider, videoQualityLineRepositoryProvider, videoQualityRepositoryProvider, playbackSpeedRepositoryProvider, navigatorProvider);
  }
}
