/*
 * Sets the single Router field of an ArrivalsPageFragment. On each call, injectMembers asks the
 * stored provider for a router and hands it to injectRouter, which assigns the field directly.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class ArrivalsPageFragment_MembersInjector implements MembersInjector<ArrivalsPageFragment> {
  public final Provider<Router> routerProvider;

  public ArrivalsPageFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ArrivalsPageFragment> create(Provider<Router> routerProvider) {
    return new ArrivalsPageFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(ArrivalsPageFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Can be called alone, and the router is stored without a null check.
   */
  public static void injectRouter(ArrivalsPageFragment instance, Router router) {
    instance.router = router;
  }
}
