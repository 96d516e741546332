/*
 * Supplies a YahooAnalyticsLogger by handing the provided Application to
 * AppModule.provideYahooAnalyticsLogger and rejecting a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger;

public final class AppModule_ProvideYahooAnalyticsLoggerFactory implements Factory<YahooAnalyticsLogger> {
  public final AppModule module;

  /**
   * Provider of the Application passed to the module; it is not read until get runs.
   */
  public final Provider<Application> applicationProvider;

  public AppModule_ProvideYahooAnalyticsLoggerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public YahooAnalyticsLogger get() {
    // Goes through the static helper, so the null check is shared with direct callers of
    // provideYahooAnalyticsLogger.
    return provideYahooAnalyticsLogger(module, applicationProvider.get());
  }

  public static AppModule_ProvideYahooAnalyticsLoggerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideYahooAnalyticsLoggerFactory(module, applicationProvider);
  }

  public static YahooAnalyticsLogger provideYahooAnalyticsLogger(AppModule instance,
      Application application) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideYahooAnalyticsLogger(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
