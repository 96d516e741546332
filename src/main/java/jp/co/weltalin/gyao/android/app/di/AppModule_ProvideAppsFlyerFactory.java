/*
 * Supplies an AppsFlyer object to Dagger. Each get call takes the Application from appProvider and
 * hands it to the module's provideAppsFlyer method. This class keeps no instance of its own, so
 * every call asks the module again.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.AppsFlyer;

public final class AppModule_ProvideAppsFlyerFactory implements Factory<AppsFlyer> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideAppsFlyerFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppsFlyer get() {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideAppsFlyer(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppsFlyer> create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideAppsFlyerFactory(module, appProvider);
  }
}
