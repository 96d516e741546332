/*
 * Builds a Navigator from an Application and a Router. get() reads both providers on every call
 * and constructs a fresh Navigator each time. newInstance takes the two objects directly, without
 * going through providers.
 */
package jp.co.weltalin.gyao.android.app.sd.ui;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class Navigator_Factory implements Factory<Navigator> {
  public final Provider<Application> applicationProvider;

  public final Provider<Router> routerProvider;

  public Navigator_Factory(Provider<Application> applicationProvider,
      Provider<Router> routerProvider) {
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(applicationProvider.get(), routerProvider.get());
  }

  public static Navigator_Factory create(Provider<Application> applicationProvider,
      Provider<Router> routerProvider) {
    // Only stores the providers. Nothing is fetched until get() runs.
    return new Navigator_Factory(applicationProvider, routerProvider);
  }

  public static Navigator newInstance(Application application, Router router) {
    return new Navigator(application, router);
  }
}
