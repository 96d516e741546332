/*
 * Sets the app, authManager and router fields of a CalendarPageFragment from three providers when
 * injectMembers is called. The constructor and create only store the providers.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class CalendarPageFragment_MembersInjector implements MembersInjector<CalendarPageFragment> {
  private final Provider<Application> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Router> routerProvider;

  public CalendarPageFragment_MembersInjector(Provider<Application> appProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider) {
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CalendarPageFragment> create(Provider<Application> appProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider) {
    return new CalendarPageFragment_MembersInjector(appProvider, authManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(CalendarPageFragment instance) {
    // Null input throws NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is app, authManager, router. A provider that throws leaves the fields after
    // it without a new value. These fields must be reachable from this package.
    instance.app = appProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.router = routerProvider.get();
  }
}
