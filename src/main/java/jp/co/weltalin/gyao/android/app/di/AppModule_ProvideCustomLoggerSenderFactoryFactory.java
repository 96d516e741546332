/*
 * Supplies a CustomLoggerSenderFactory to Dagger's graph by passing the Application to AppModule's
 * provideCustomLoggerSenderFactory method. The PageTrackerFactory factory takes a provider of this
 * same type as one of its three inputs.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.CustomLoggerSenderFactory;

public final class AppModule_ProvideCustomLoggerSenderFactoryFactory
    implements Factory<CustomLoggerSenderFactory> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideCustomLoggerSenderFactoryFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomLoggerSenderFactory get() {
    // Each call gets the Application from the provider and calls the module again, so every get()
    // can yield a different sender factory unless something outside this class reuses one.
    return provideCustomLoggerSenderFactory(module, applicationProvider.get());
  }

  public static AppModule_ProvideCustomLoggerSenderFactoryFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideCustomLoggerSenderFactoryFactory(module, applicationProvider);
  }

  public static CustomLoggerSenderFactory provideCustomLoggerSenderFactory(
      AppModule instance, Application application) {
    // A null result from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCustomLoggerSenderFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
