/*
 * Builds GyaoPlayerViewModel instances for Dagger's Factory interface from 21 dependencies, from
 * GyaoPlayerParams and Application through AppConfig. The constructor and create only store one
 * Provider per dependency. get reads every provider and passes the values to newInstance, which
 * calls the view model's constructor in the same argument order. Because the factory holds
 * providers rather than values, each dependency is resolved only when get runs, and every get
 * yields a new view model.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository;
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.config.AppConfig;
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;
import jp.co.weltalin.gyao.android.app.track.IRPageView;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger;
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams;
import jp.co.weltalin.gyao.android.app.ui.player.promotion.CastPromotion;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository;
import jp.co.weltalin.gyao.android.network.NetworkRepository;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

/**
 * Holds no state besides the 21 final providers, which are public and set once, so one factory can
 * serve any number of get calls.
 */
public final class GyaoPlayerViewModel_Factory implements Factory<GyaoPlayerViewModel> {
  /**
   * This is the first constructor argument. get calls this provider anew each time, so each view
   * model receives whatever GyaoPlayerParams the provider returns at that moment.
   */
  public final Provider<GyaoPlayerParams> paramsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<Router> routerProvider;

  /**
   * FavoriteSnackbar, CastPromotion and CastManager, together with the cookie, AbTestRepository,
   * Navigator and AppConfig providers, are the dependencies this factory feeds that
   * RentalPlayerViewModel_Factory does not take.
   */
  public final Provider<FavoriteSnackbar> favoriteSnackbarProvider;

  public final Provider<CastPromotion> castPromotionProvider;

  public final Provider<CastManager> castManagerProvider;

  public final Provider<YJCookie> cookieProvider;

  public final Provider<PageTrackerFactory> pageTrackerFactoryProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public final Provider<GyaoAdjust> gyaoAdjustProvider;

  public final Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider;

  public final Provider<VideoQualityRepository> videoQualityRepositoryProvider;

  public final Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider;

  public final Provider<AudioCaptionRepository> audioCaptionRepositoryProvider;

  public final Provider<AbTestRepository> abTestRepositoryProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<IRPageView> irPageViewProvider;

  public final Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider;

  public final Provider<AppConfig> appConfigProvider;

  /**
   * Only stores the providers and calls none of them. A null provider, or one that would throw,
   * shows up only when get runs.
   */
  public GyaoPlayerViewModel_Factory(Provider<GyaoPlayerParams> paramsProvider,
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<FavoriteSnackbar> favoriteSnackbarProvider,
      Provider<CastPromotion> castPromotionProvider, Provider<CastManager> castManagerProvider,
      Provider<YJCookie> cookieProvider, Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<GyaoAdjust> gyaoAdjustProvider,
      Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider,
      Provider<VideoQualityRepository> videoQualityRepositoryProvider,
      Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider,
      Provider<AudioCaptionRepository> audioCaptionRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<IRPageView> irPageViewProvider,
      Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider,
      Provider<AppConfig> appConfigProvider) {
    // get reads these fields by name, so the order of the assignments has no effect. What matters
    // is that each parameter goes to its same-named field.
    this.paramsProvider = paramsProvider;
    this.applicationProvider = applicationProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.favoriteSnackbarProvider = favoriteSnackbarProvider;
    this.castPromotionProvider = castPromotionProvider;
    this.castManagerProvider = castManagerProvider;
    this.cookieProvider = cookieProvider;
    this.pageTrackerFactoryProvider = pageTrackerFactoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.gyaoAdjustProvider = gyaoAdjustProvider;
    this.videoQualityLineRepositoryProvider = videoQualityLineRepositoryProvider;
    this.videoQualityRepositoryProvider = videoQualityRepositoryProvider;
    this.playbackSpeedRepositoryProvider = playbackSpeedRepositoryProvider;
    this.audioCaptionRepositoryProvider = audioCaptionRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.irPageViewProvider = irPageViewProvider;
    this.yahooAnalyticsLoggerProvider = yahooAnalyticsLoggerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Nothing is cached, so each call builds a distinct instance. With all 21 providers read per
   * call, two calls make 42 provider reads and produce two separate view models.
   */
  @Override
  public GyaoPlayerViewModel get() {
    // Java evaluates arguments left to right, so the providers are consulted in exactly this
    // order. A provider that throws stops the later ones from being called, and no view model is
    // built.
    return newInstance(paramsProvider.get(), applicationProvider.get(), networkRepositoryProvider.get(), authManagerProvider.get(), routerProvider.get(), favoriteSnackbarProvider.get(), castPromotionProvider.get(), castManagerProvider.get(), cookieProvider.get(), pageTrackerFactoryProvider.get(), eventTrackerProvider.get(), gyaoAdjustProvider.get(), videoQualityLineRepositoryProvider.get(), videoQualityRepositoryProvider.get(), playbackSpeedRepositoryProvider.get(), audioCaptionRepositoryProvider.get(), abTestRepositoryProvider.get(), navigatorProvider.get(), irPageViewProvider.get(), yahooAnalyticsLoggerProvider.get(), appConfigProvider.get());
  }

  /**
   * Does the same as the constructor but returns the concrete factory type, so callers also reach
   * its public provider fields and get without a cast.
   */
  public static GyaoPlayerViewModel_Factory create(Provider<GyaoPlayerParams> paramsProvider,
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<FavoriteSnackbar> favoriteSnackbarProvider,
      Provider<CastPromotion> castPromotionProvider, Provider<CastManager> castManagerProvider,
      Provider<YJCookie> cookieProvider, Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<GyaoAdjust> gyaoAdjustProvider,
      Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider,
      Provider<VideoQualityRepository> videoQualityRepositoryProvider,
      Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider,
      Provider<AudioCaptionRepository> audioCaptionRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<IRPageView> irPageViewProvider,
      Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider,
      Provider<AppConfig> appConfigProvider) {
    // Passes the providers through in the declared order. Each Provider has a different type
    // parameter, so a swapped pair would not compile.
    return new GyaoPlayerViewModel_Factory(paramsProvider, applicationProvider, networkRepositoryProvider, authManagerProvider, routerProvider, favoriteSnackbarProvider, castPromotionProvider, castManagerProvider, cookieProvider, pageTrackerFactoryProvider, eventTrackerProvider, gyaoAdjustProvider, videoQualityLineRepositoryProvider, videoQualityRepositoryProvider, playbackSpeedRepositoryProvider, audioCaptionRepositoryProvider, abTestRepositoryProvider, navigatorProvider, irPageViewProvider, yahooAnalyticsLoggerProvider, appConfigProvider);
  }

  /**
   * Builds a view model from ready values, with no Provider involved. get routes through here, so
   * both paths reach the same constructor.
   */
  public static GyaoPlayerViewModel newInstance(GyaoPlayerParams params, Application application,
      NetworkRepository networkRepository, AuthManager authManager, Router router,
      FavoriteSnackbar favoriteSnackbar, CastPromotion castPromotion, CastManager castManager,
      YJCookie cookie, PageTrackerFactory pageTrackerFactory, EventTracker eventTracker,
      GyaoAdjust gyaoAdjust, VideoQualityLineRepository videoQualityLineRepository,
      VideoQualityRepository videoQualityRepository,
      PlaybackSpeedRepository playbackSpeedRepository,
      AudioCaptionRepository audioCaptionRepository, AbTestRepository abTestRepository,
      Navigator navigator, IRPageView irPageView, YahooAnalyticsLogger yahooAnalyticsLogger,
      AppConfig appConfig) {
    // All 21 parameter types differ, so swapping two arguments fails to compile unless one type is
    // assignable to the other. This method checks none of the values for null.
    return new GyaoPlayerViewModel(params, application, networkRepository, authManager, router, favoriteSnackbar, castPromotion, castManager, cookie, pageTrackerFactory, eventTracker, gyaoAdjust, videoQualityLineRepository, videoQualityRepository, playbackSpeedRepository, audioCaptionRepository, abTestRepository, navigator, irPageView, yahooAnalyticsLogger, appConfig);
  }
}
