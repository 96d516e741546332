/*
 * Supplies an AppSettingsRepository to Dagger's graph by passing the Application to AppModule's
 * provideAppSettingsRepository method. The AppConfig factory takes a provider of this same type,
 * so the repository built here can be an input of the app configuration.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository;

public final class AppModule_ProvideAppSettingsRepositoryFactory
    implements Factory<AppSettingsRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideAppSettingsRepositoryFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppSettingsRepository get() {
    // Each get() reads the Application provider again and calls the module again; no repository is
    // cached in this class.
    return provideAppSettingsRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppSettingsRepositoryFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppSettingsRepositoryFactory(module, applicationProvider);
  }

  public static AppSettingsRepository provideAppSettingsRepository(
      AppModule instance, Application application) {
    // A null repository from the module leads to a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppSettingsRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
