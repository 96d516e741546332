/*
 * Sets HistoryFragment's router field. Every injectMembers call fetches a Router from the provider
 * kept since construction and hands it to the static injectRouter.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  public final Provider<Router> routerProvider;

  public HistoryFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static MembersInjector<HistoryFragment> create(Provider<Router> routerProvider) {
    return new HistoryFragment_MembersInjector(routerProvider);
  }

  public static void injectRouter(HistoryFragment instance, Router router) {
    // Assigns without checking, so a null Router is stored as is and overwrites the previous one.
    instance.router = router;
  }
}
