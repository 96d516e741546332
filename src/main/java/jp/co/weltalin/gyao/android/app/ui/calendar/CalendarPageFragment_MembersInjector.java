/*
 * Fills a CalendarPageFragment's app, authManager and router fields from three Dagger providers.
 * injectMembers reads them in that order and assigns each value through a static setter.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class CalendarPageFragment_MembersInjector
    implements MembersInjector<CalendarPageFragment> {
  public final Provider<AuthManager> authManagerProvider;

  public final Provider<Application> appProvider;

  public final Provider<Router> routerProvider;

  /**
   * The parameter order (app, authManager, router) differs from the field declaration order. The
   * assignments match by name, so only the parameter order matters to callers.
   */
  public CalendarPageFragment_MembersInjector(
      Provider<Application> appProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Router> routerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.appProvider = appProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CalendarPageFragment> create(
      Provider<Application> appProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Router> routerProvider) {
    return new CalendarPageFragment_MembersInjector(
        appProvider, authManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(CalendarPageFragment instance) {
    // Each provider is read once per call. The app field is set before authManager and router, and
    // an exception from a later provider leaves the earlier fields already assigned.
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectAuthManager(
      CalendarPageFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApp(CalendarPageFragment instance, Application app) {
    instance.app = app;
  }

  public static void injectRouter(CalendarPageFragment instance, Router router) {
    instance.router = router;
  }
}
