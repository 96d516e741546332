/*
 * Builds RentalSubscriptionViewModel instances from an Application, a NetworkRepository and a
 * Router, each supplied by a provider stored at construction through create or the constructor.
 * Each get call reads all three providers and hands the values to newInstance, which invokes the
 * view model constructor in that argument order. newInstance can also be called directly when the
 * three dependencies are already available.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class RentalSubscriptionViewModel_Factory
    implements Factory<RentalSubscriptionViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public final Provider<Router> routerProvider;

  public RentalSubscriptionViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<Router> routerProvider) {
    this.applicationProvider = applicationProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public RentalSubscriptionViewModel get() {
    // A new view model is made on every get call because newInstance always uses new; whether the
    // dependencies are shared depends only on what the providers return.
    return newInstance(
        applicationProvider.get(), networkRepositoryProvider.get(), routerProvider.get());
  }

  public static RentalSubscriptionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<Router> routerProvider) {
    return new RentalSubscriptionViewModel_Factory(
        applicationProvider, networkRepositoryProvider, routerProvider);
  }

  /**
   * Argument order here must match the view model constructor: application, then network
   * repository, then router.
   */
  public static RentalSubscriptionViewModel newInstance(
      Application application, NetworkRepository networkRepository, Router router) {
    return new RentalSubscriptionViewModel(application, networkRepository, router);
  }
}
