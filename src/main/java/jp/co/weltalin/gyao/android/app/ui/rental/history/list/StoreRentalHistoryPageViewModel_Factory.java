/*
 * Builds StoreRentalHistoryPageViewModel instances from an Application and a NetworkRepository,
 * each supplied by a provider stored at construction through create or the constructor. Each get
 * call reads both providers and forwards the values to newInstance, which invokes the view model
 * constructor. newInstance can be used directly when both dependencies are already available.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class StoreRentalHistoryPageViewModel_Factory
    implements Factory<StoreRentalHistoryPageViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public StoreRentalHistoryPageViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public StoreRentalHistoryPageViewModel get() {
    // Application is read before the network repository, matching the constructor's parameter
    // order; every call yields a new view model.
    return newInstance(applicationProvider.get(), networkRepositoryProvider.get());
  }

  public static StoreRentalHistoryPageViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new StoreRentalHistoryPageViewModel_Factory(
        applicationProvider, networkRepositoryProvider);
  }

  /**
   * Sole caller of the view model constructor in this class; its two arguments must stay in
   * application, repository order.
   */
  public static StoreRentalHistoryPageViewModel newInstance(
      Application application, NetworkRepository networkRepository) {
    return new StoreRentalHistoryPageViewModel(application, networkRepository);
  }
}
