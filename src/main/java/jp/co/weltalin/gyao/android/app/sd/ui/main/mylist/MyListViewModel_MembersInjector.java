/*
 * Sets MyListViewModel's router field. injectMembers asks the stored provider for a Router on each
 * call and passes it to injectRouter, which assigns it directly.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class MyListViewModel_MembersInjector implements MembersInjector<MyListViewModel> {
  public final Provider<Router> routerProvider;

  public MyListViewModel_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(MyListViewModel instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static MembersInjector<MyListViewModel> create(Provider<Router> routerProvider) {
    return new MyListViewModel_MembersInjector(routerProvider);
  }

  public static void injectRouter(MyListViewModel instance, Router router) {
    // No null check; whatever the provider returned replaces any earlier value.
    instance.router = router;
  }
}
