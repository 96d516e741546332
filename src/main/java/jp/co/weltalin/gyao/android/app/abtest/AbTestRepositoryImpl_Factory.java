/*
 * Builds AbTestRepositoryImpl objects from an Application provider: get() pulls the application
 * and passes it to newInstance, which calls the constructor directly, so each get() returns a new
 * repository rather than a cached one.
 */
package jp.co.weltalin.gyao.android.app.abtest;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbTestRepositoryImpl_Factory implements Factory<AbTestRepositoryImpl> {
  public final Provider<Application> applicationProvider;

  public AbTestRepositoryImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AbTestRepositoryImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static AbTestRepositoryImpl_Factory create(Provider<Application> applicationProvider) {
    return new AbTestRepositoryImpl_Factory(applicationProvider);
  }

  public static AbTestRepositoryImpl newInstance(Application application) {
    return new AbTestRepositoryImpl(application);
  }
}
