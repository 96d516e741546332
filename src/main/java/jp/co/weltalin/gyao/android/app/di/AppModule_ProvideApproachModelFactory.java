/*
 * Supplies the Approach type to Dagger's graph by taking an Application and a Router from their
 * providers and passing both to AppModule's provideApproachModel method. The static method can
 * also be called directly when a caller already holds both objects, skipping the providers.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.deeplink.Approach;

public final class AppModule_ProvideApproachModelFactory implements Factory<Approach> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<Router> routerProvider;

  public AppModule_ProvideApproachModelFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public Approach get() {
    // The Application is fetched before the Router, following Java's left-to-right argument order,
    // and both are fetched again on every call.
    return provideApproachModel(module, applicationProvider.get(), routerProvider.get());
  }

  public static AppModule_ProvideApproachModelFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<Router> routerProvider) {
    return new AppModule_ProvideApproachModelFactory(
        module, applicationProvider, routerProvider);
  }

  public static Approach provideApproachModel(
      AppModule instance, Application application, Router router) {
    // A null Approach from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApproachModel(application, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
