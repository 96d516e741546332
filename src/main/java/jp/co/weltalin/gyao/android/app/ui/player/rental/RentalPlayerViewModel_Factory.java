/*
 * Builds RentalPlayerViewModel instances for Dagger's Factory interface from 14 dependencies,
 * starting with RentalPlayerParams. The constructor and create only store one Provider per
 * dependency. get reads all 14 and hands the values to newInstance, which calls the view model's
 * constructor in the same order. Every get returns a new view model, because newInstance always
 * uses new and nothing is cached.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;
import jp.co.weltalin.gyao.android.app.track.IRPageView;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger;
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

/**
 * Apart from the params type, it takes the dependencies of GyaoPlayerViewModel_Factory minus
 * seven: FavoriteSnackbar, CastPromotion, CastManager, YJCookie, AbTestRepository, Navigator and
 * AppConfig.
 */
public final class RentalPlayerViewModel_Factory implements Factory<RentalPlayerViewModel> {
  /**
   * Read on every get, so each view model receives the RentalPlayerParams the provider returns at
   * that moment.
   */
  public final Provider<RentalPlayerParams> paramsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<Router> routerProvider;

  public final Provider<PageTrackerFactory> pageTrackerFactoryProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public final Provider<GyaoAdjust> gyaoAdjustProvider;

  public final Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider;

  public final Provider<VideoQualityRepository> videoQualityRepositoryProvider;

  public final Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider;

  public final Provider<AudioCaptionRepository> audioCaptionRepositoryProvider;

  public final Provider<IRPageView> irPageViewProvider;

  public final Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider;

  /**
   * Stores the providers and calls none of them. A null provider, or one that throws, is noticed
   * only when get runs.
   */
  public RentalPlayerViewModel_Factory(Provider<RentalPlayerParams> paramsProvider,
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<GyaoAdjust> gyaoAdjustProvider,
      Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider,
      Provider<VideoQualityRepository> videoQualityRepositoryProvider,
      Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider,
      Provider<AudioCaptionRepository> audioCaptionRepositoryProvider,
      Provider<IRPageView> irPageViewProvider,
      Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider) {
    // Fields are matched to parameters by name, and get reads the fields, so the order of these
    // assignments has no effect.
    this.paramsProvider = paramsProvider;
    this.applicationProvider = applicationProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.pageTrackerFactoryProvider = pageTrackerFactoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.gyaoAdjustProvider = gyaoAdjustProvider;
    this.videoQualityLineRepositoryProvider = videoQualityLineRepositoryProvider;
    this.videoQualityRepositoryProvider = videoQualityRepositoryProvider;
    this.playbackSpeedRepositoryProvider = playbackSpeedRepositoryProvider;
    this.audioCaptionRepositoryProvider = audioCaptionRepositoryProvider;
    this.irPageViewProvider = irPageViewProvider;
    this.yahooAnalyticsLoggerProvider = yahooAnalyticsLoggerProvider;
  }

  /**
   * Each call builds one new view model. Two calls read each of the 14 providers twice, 28 reads
   * in all, and build two separate instances.
   */
  @Override
  public RentalPlayerViewModel get() {
    // Arguments are evaluated left to right, so the providers are read in this order. A throwing
    // provider leaves the later ones uncalled, and nothing is built.
    return newInstance(paramsProvider.get(), applicationProvider.get(), networkRepositoryProvider.get(), authManagerProvider.get(), routerProvider.get(), pageTrackerFactoryProvider.get(), eventTrackerProvider.get(), gyaoAdjustProvider.get(), videoQualityLineRepositoryProvider.get(), videoQualityRepositoryProvider.get(), playbackSpeedRepositoryProvider.get(), audioCaptionRepositoryProvider.get(), irPageViewProvider.get(), yahooAnalyticsLoggerProvider.get());
  }

  /**
   * Does the same as the constructor but is typed as the concrete factory, which gives callers its
   * public provider fields too.
   */
  public static RentalPlayerViewModel_Factory create(Provider<RentalPlayerParams> paramsProvider,
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<GyaoAdjust> gyaoAdjustProvider,
      Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider,
      Provider<VideoQualityRepository> videoQualityRepositoryProvider,
      Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider,
      Provider<AudioCaptionRepository> audioCaptionRepositoryProvider,
      Provider<IRPageView> irPageViewProvider,
      Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider) {
    // Each Provider has a distinct type parameter, so passing two of them in swapped positions is
    // a compile error.
    return new RentalPlayerViewModel_Factory(paramsProvider, applicationProvider, networkRepositoryProvider, authManagerProvider, routerProvider, pageTrackerFactoryProvider, eventTrackerProvider, gyaoAdjustProvider, videoQualityLineRepositoryProvider, videoQualityRepositoryProvider, playbackSpeedRepositoryProvider, audioCaptionRepositoryProvider, irPageViewProvider, yahooAnalyticsLoggerProvider);
  }

  /**
   * Takes finished values instead of providers. get delegates here, so either route ends in the
   * same constructor call.
   */
  public static RentalPlayerViewModel newInstance(RentalPlayerParams params, Application application,
      NetworkRepository networkRepository, AuthManager authManager, Router router,
      PageTrackerFactory pageTrackerFactory, EventTracker eventTracker, GyaoAdjust gyaoAdjust,
      VideoQualityLineRepository videoQualityLineRepository,
      VideoQualityRepository videoQualityRepository,
      PlaybackSpeedRepository playbackSpeedRepository,
      AudioCaptionRepository audioCaptionRepository, IRPageView irPageView,
      YahooAnalyticsLogger yahooAnalyticsLogger) {
    // The 14 parameter types all differ, so an ordering mismatch with the constructor fails to
    // compile unless one type is assignable to another. No argument is checked for null here.
    return new RentalPlayerViewModel(params, application, networkRepository, authManager, router, pageTrackerFactory, eventTracker, gyaoAdjust, videoQualityLineRepository, videoQualityRepository, playbackSpeedRepository, audioCaptionRepository, irPageView, yahooAnalyticsLogger);
  }
}
