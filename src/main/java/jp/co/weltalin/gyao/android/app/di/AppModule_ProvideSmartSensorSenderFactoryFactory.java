/*
 * Supplies a SmartSensorSenderFactory to Dagger. Each get call hands the Application from
 * appProvider to the module's provideSmartSensorSenderFactory method, keeping nothing between
 * calls. Other factories in this package, such as the launch speed tracker one, take a
 * SmartSensorSenderFactory as input.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.SmartSensorSenderFactory;

public final class AppModule_ProvideSmartSensorSenderFactoryFactory implements Factory<SmartSensorSenderFactory> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideSmartSensorSenderFactoryFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SmartSensorSenderFactory get() {
    // A null from the module throws NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideSmartSensorSenderFactory(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartSensorSenderFactory> create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideSmartSensorSenderFactoryFactory(module, appProvider);
  }
}
