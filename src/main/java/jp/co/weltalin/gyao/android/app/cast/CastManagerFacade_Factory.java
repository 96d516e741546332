/*
 * Builds CastManagerFacade objects for Dagger. create wraps an Application provider, and each get
 * call asks that provider for the Application and passes it to newInstance, which constructs the
 * facade.
 */
package jp.co.weltalin.gyao.android.app.cast;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastManagerFacade_Factory implements Factory<CastManagerFacade> {
  public final Provider<Application> applicationProvider;

  public CastManagerFacade_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CastManagerFacade get() {
    // Every call constructs a fresh facade, because nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static CastManagerFacade_Factory create(Provider<Application> applicationProvider) {
    return new CastManagerFacade_Factory(applicationProvider);
  }

  public static CastManagerFacade newInstance(Application application) {
    return new CastManagerFacade(application);
  }
}
