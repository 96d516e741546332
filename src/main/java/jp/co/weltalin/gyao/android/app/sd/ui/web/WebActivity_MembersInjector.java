/*
 * Sets the Router, Navigator and GyaoAdjust fields of a WebActivity. The constructor or create
 * only stores one provider per dependency without calling it. injectMembers then asks each
 * provider for a value and passes it to the matching static inject method, which assigns the field
 * directly. Because get() runs on every injectMembers call, each activity receives whatever
 * instance its provider returns at that moment.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  public final Provider<Router> routerProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<GyaoAdjust> adjustProvider;

  public WebActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<Navigator> navigatorProvider, Provider<GyaoAdjust> adjustProvider) {
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.adjustProvider = adjustProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<Router> routerProvider,
      Provider<Navigator> navigatorProvider, Provider<GyaoAdjust> adjustProvider) {
    return new WebActivity_MembersInjector(routerProvider, navigatorProvider, adjustProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Fields are set in the order router, navigator, adjust, and none of the values is checked for
    // null.
    injectRouter(instance, routerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAdjust(instance, adjustProvider.get());
  }

  public static void injectRouter(WebActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigator(WebActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The static setters can be called alone to set one field without going through the providers.
   */
  public static void injectAdjust(WebActivity instance, GyaoAdjust adjust) {
    instance.adjust = adjust;
  }
}
