/*
 * Injects an AuthManager, a Router and a Navigator into a PlayerActivity that already exists. Each
 * dependency has its own Provider, kept in a final field from construction. injectMembers pulls
 * one value from each provider and passes it to the matching static setter, which writes the
 * activity's field directly.
 */
package jp.co.weltalin.gyao.android.app.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  public final Provider<AuthManager> authManagerProvider;

  public final Provider<Router> routerProvider;

  public final Provider<Navigator> navigatorProvider;

  public PlayerActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Router> routerProvider, Provider<Navigator> navigatorProvider) {
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<PlayerActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<Router> routerProvider, Provider<Navigator> navigatorProvider) {
    return new PlayerActivity_MembersInjector(authManagerProvider, routerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Values are fetched at injection time in this order. If a get throws, the fields already set
    // keep their new values and the remaining fields are left unchanged.
    injectAuthManager(instance, authManagerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectAuthManager(PlayerActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectRouter(PlayerActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigator(PlayerActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
