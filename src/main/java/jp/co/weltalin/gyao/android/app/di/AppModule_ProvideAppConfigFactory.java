/*
 * Builds an AppConfig for Dagger's graph from an Application and an AppSettingsRepository, which
 * come from two providers and are passed to AppModule's provideAppConfig method. The settings type
 * is also produced by AppModule through provideAppSettingsRepository, so an AppConfig can depend
 * on another object supplied by the same module.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.config.AppConfig;
import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository;

public final class AppModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppSettingsRepository> settingsRepositoryProvider;

  public AppModule_ProvideAppConfigFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<AppSettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AppConfig get() {
    // The Application provider is called before the settings provider, by Java's left-to-right
    // argument order, and both run on each get().
    return provideAppConfig(module, applicationProvider.get(), settingsRepositoryProvider.get());
  }

  public static AppModule_ProvideAppConfigFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<AppSettingsRepository> settingsRepositoryProvider) {
    return new AppModule_ProvideAppConfigFactory(
        module, applicationProvider, settingsRepositoryProvider);
  }

  public static AppConfig provideAppConfig(
      AppModule instance, Application application, AppSettingsRepository settings) {
    // If the module hands back null, this throws a NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideAppConfig(application, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
