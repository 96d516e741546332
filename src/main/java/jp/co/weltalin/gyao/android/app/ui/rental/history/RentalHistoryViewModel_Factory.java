/*
 * Builds a RentalHistoryViewModel for Dagger. get reads the Application and NetworkRepository
 * providers and constructs the view model with them. It then applies the members injector before
 * returning the instance. create wraps the constructor with the same arguments.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class RentalHistoryViewModel_Factory implements Factory<RentalHistoryViewModel> {
  private final MembersInjector<RentalHistoryViewModel> rentalHistoryViewModelMembersInjector;

  private final Provider<Application> appProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  /**
   * Only stores its arguments; the providers are read later, in get.
   */
  public RentalHistoryViewModel_Factory(
      MembersInjector<RentalHistoryViewModel> rentalHistoryViewModelMembersInjector,
      Provider<Application> appProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.rentalHistoryViewModelMembersInjector = rentalHistoryViewModelMembersInjector;
    this.appProvider = appProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public RentalHistoryViewModel get() {
    // Each get call builds a new instance. Fields set by the injector on the next line are still
    // unset while the constructor runs.
    RentalHistoryViewModel instance = new RentalHistoryViewModel(appProvider.get(), networkRepositoryProvider.get());
    rentalHistoryViewModelMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RentalHistoryViewModel> create(
      MembersInjector<RentalHistoryViewModel> rentalHistoryViewModelMembersInjector,
      Provider<Application> appProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new RentalHistoryViewModel_Factory(
        rentalHistoryViewModelMembersInjector, appProvider, networkRepositoryProvider);
  }
}
