/*
 * Builds StoreRentalHistoryViewModel instances from an Application, an AuthManager, a Router and a
 * Navigator, each supplied by a provider stored at construction through create or the constructor.
 * Each get call reads all four providers and passes the values to newInstance, which calls the
 * view model constructor with them. newInstance lets callers build the view model directly from
 * values they already hold.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;

public final class StoreRentalHistoryViewModel_Factory
    implements Factory<StoreRentalHistoryViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<Router> routerProvider;

  public final Provider<Navigator> navigatorProvider;

  public StoreRentalHistoryViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Router> routerProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public StoreRentalHistoryViewModel get() {
    // The four providers are read in constructor argument order, application, auth manager,
    // router, navigator, and a new view model results on every call.
    return newInstance(
        applicationProvider.get(),
        authManagerProvider.get(),
        routerProvider.get(),
        navigatorProvider.get());
  }

  public static StoreRentalHistoryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Router> routerProvider,
      Provider<Navigator> navigatorProvider) {
    return new StoreRentalHistoryViewModel_Factory(
        applicationProvider, authManagerProvider, routerProvider, navigatorProvider);
  }

  /**
   * Parameter order here is the one the view model constructor expects; reordering the constructor
   * requires changing this call and the get method together.
   */
  public static StoreRentalHistoryViewModel newInstance(
      Application application, AuthManager authManager, Router router, Navigator navigator) {
    return new StoreRentalHistoryViewModel(application, authManager, router, navigator);
  }
}
