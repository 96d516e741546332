/*
 * Supplies a PreInBeaconSender to Dagger. Each get call passes the Application from appProvider to
 * the module's providePreInBeaconSender method. This class holds no instance, so the module is
 * asked on every call.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.PreInBeaconSender;

public final class AppModule_ProvidePreInBeaconSenderFactory implements Factory<PreInBeaconSender> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidePreInBeaconSenderFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PreInBeaconSender get() {
    // A null from the module becomes a NullPointerException with a fixed message.
    return Preconditions.checkNotNull(
        module.providePreInBeaconSender(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without touching the provider, so no Application is needed yet.
   */
  public static Factory<PreInBeaconSender> create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvidePreInBeaconSenderFactory(module, appProvider);
  }
}
