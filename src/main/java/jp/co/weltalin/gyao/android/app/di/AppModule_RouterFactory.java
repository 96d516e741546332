/*
 * Supplies a Router by resolving an Application and an AuthManager from providers and passing them
 * to AppModule.router, refusing a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class AppModule_RouterFactory implements Factory<Router> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Provider of the AuthManager given as the second argument to the module method; it is read only
   * inside get.
   */
  public final Provider<AuthManager> authManagerProvider;

  public AppModule_RouterFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Router get() {
    // Both providers are called once per invocation, Application first, and the Router is not kept
    // between calls.
    return router(module, applicationProvider.get(), authManagerProvider.get());
  }

  public static AppModule_RouterFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider) {
    return new AppModule_RouterFactory(module, applicationProvider, authManagerProvider);
  }

  public static Router router(AppModule instance, Application application,
      AuthManager authManager) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.router(application, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
