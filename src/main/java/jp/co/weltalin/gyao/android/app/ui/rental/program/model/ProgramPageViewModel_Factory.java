/*
 * Builds ProgramPageViewModel instances from an Application, a Router and a NetworkRepository,
 * each supplied by a provider stored at construction through create or the constructor. Each get
 * call reads the three providers and forwards the values to newInstance, which invokes the view
 * model constructor. newInstance can be called directly when the dependencies are already in hand.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class ProgramPageViewModel_Factory implements Factory<ProgramPageViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<Router> routerProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public ProgramPageViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<Router> routerProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public ProgramPageViewModel get() {
    // Providers are read as application, router, network repository; every call returns a newly
    // constructed view model.
    return newInstance(
        applicationProvider.get(), routerProvider.get(), networkRepositoryProvider.get());
  }

  public static ProgramPageViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<Router> routerProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new ProgramPageViewModel_Factory(
        applicationProvider, routerProvider, networkRepositoryProvider);
  }

  /**
   * Here the router comes before the repository, the reverse of the rental subscription factory,
   * so the order must follow this constructor rather than a sibling's.
   */
  public static ProgramPageViewModel newInstance(
      Application application, Router router, NetworkRepository networkRepository) {
    return new ProgramPageViewModel(application, router, networkRepository);
  }
}
