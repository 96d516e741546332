/*
 * Sets authManager, router and navigator on a PlayerActivity from three providers stored at
 * construction. Each injectMembers call queries every provider anew, and create is a static
 * shortcut for the constructor.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Navigator> navigatorProvider;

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
    // A null target throws before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes need non-private fields; a throwing provider leaves the fields after it
    // unset.
    instance.authManager = authManagerProvider.get();
    instance.router = routerProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
