/*
 * Sets FavoriteFragment's router field. injectMembers requests a Router from the stored provider
 * each time it runs and writes it through the static injectRouter.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  public final Provider<Router> routerProvider;

  public FavoriteFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static MembersInjector<FavoriteFragment> create(Provider<Router> routerProvider) {
    return new FavoriteFragment_MembersInjector(routerProvider);
  }

  public static void injectRouter(FavoriteFragment instance, Router router) {
    // The field is overwritten unconditionally, null included.
    instance.router = router;
  }
}
