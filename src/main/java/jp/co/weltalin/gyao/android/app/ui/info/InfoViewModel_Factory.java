/*
 * Dagger factory for InfoViewModel. get reads the Application provider and constructs a new view
 * model on each call, while newInstance builds one from a given Application without any provider.
 */
package jp.co.weltalin.gyao.android.app.ui.info;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {
  public final Provider<Application> applicationProvider;

  public InfoViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InfoViewModel get() {
    return new InfoViewModel(applicationProvider.get());
  }

  public static InfoViewModel_Factory create(Provider<Application> applicationProvider) {
    return new InfoViewModel_Factory(applicationProvider);
  }

  /** Proxies {@link InfoViewModel#InfoViewModel(Application)}. */
  public static InfoViewModel newInstance(Application application) {
    return new InfoViewModel(application);
  }
}
