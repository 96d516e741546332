/*
 * Builds a RentalHistoryPageViewModel for Dagger from the Application provider, then runs the
 * members injector on it; create wraps the constructor.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalHistoryPageViewModel_Factory
    implements Factory<RentalHistoryPageViewModel> {
  private final MembersInjector<RentalHistoryPageViewModel> rentalHistoryPageViewModelMembersInjector;

  private final Provider<Application> appProvider;

  public RentalHistoryPageViewModel_Factory(
      MembersInjector<RentalHistoryPageViewModel> rentalHistoryPageViewModelMembersInjector,
      Provider<Application> appProvider) {
    this.rentalHistoryPageViewModelMembersInjector = rentalHistoryPageViewModelMembersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public RentalHistoryPageViewModel get() {
    // Construction comes before member injection, so the constructor sees only the Application.
    // Each get returns a new instance.
    RentalHistoryPageViewModel instance = new RentalHistoryPageViewModel(appProvider.get());
    rentalHistoryPageViewModelMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RentalHistoryPageViewModel> create(
      MembersInjector<RentalHistoryPageViewModel> rentalHistoryPageViewModelMembersInjector,
      Provider<Application> appProvider) {
    return new RentalHistoryPageViewModel_Factory(
        rentalHistoryPageViewModelMembersInjector, appProvider);
  }
}
