/*
 * Sets the router field of a ProgramPageActivity from a single provider stored at construction
 * through create or the constructor; injectMembers reads the provider and hands the value to the
 * static injectRouter, which can also be called alone.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class ProgramPageActivity_MembersInjector
    implements MembersInjector<ProgramPageActivity> {
  public final Provider<Router> routerProvider;

  public ProgramPageActivity_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ProgramPageActivity> create(Provider<Router> routerProvider) {
    return new ProgramPageActivity_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(ProgramPageActivity instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(ProgramPageActivity instance, Router router) {
    // Direct field write, so the activity's router field must be visible from this package; a null
    // router is stored without a check.
    instance.router = router;
  }
}
