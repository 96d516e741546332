/*
 * Supplies a LaunchSpeedTracker to Dagger. Each get call pulls an Application and a
 * SmartSensorSenderFactory from their providers and passes both to the module's
 * provideLaunchSpeedTracker method. Nothing is cached here, so each call goes back to both
 * providers and to the module.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.LaunchSpeedTracker;
import jp.co.weltalin.gyao.android.app.track.SmartSensorSenderFactory;

public final class AppModule_ProvideLaunchSpeedTrackerFactory implements Factory<LaunchSpeedTracker> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<SmartSensorSenderFactory> factoryProvider;

  public AppModule_ProvideLaunchSpeedTrackerFactory(AppModule module,
      Provider<Application> appProvider, Provider<SmartSensorSenderFactory> factoryProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LaunchSpeedTracker get() {
    // Java evaluates the arguments left to right, so the Application is resolved before the sender
    // factory. A null from the module throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideLaunchSpeedTracker(appProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; neither is read until get runs.
   */
  public static Factory<LaunchSpeedTracker> create(AppModule module,
      Provider<Application> appProvider, Provider<SmartSensorSenderFactory> factoryProvider) {
    return new AppModule_ProvideLaunchSpeedTrackerFactory(module, appProvider, factoryProvider);
  }
}
