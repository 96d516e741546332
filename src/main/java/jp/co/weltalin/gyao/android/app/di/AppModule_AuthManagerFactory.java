/*
 * Supplies an AuthManager to Dagger's object graph by passing the Application from its provider to
 * AppModule's authManager method and refusing a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class AppModule_AuthManagerFactory implements Factory<AuthManager> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_AuthManagerFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthManager get() {
    // Each call takes the Application from the provider again and calls the module method again;
    // this class stores no result, so any reuse of one AuthManager must come from whatever wraps
    // this factory.
    return authManager(module, applicationProvider.get());
  }

  public static AuthManager authManager(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.authManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_AuthManagerFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_AuthManagerFactory(module, applicationProvider);
  }
}
