/*
 * Fills a FeatureWebViewPageFragment's router, appMessageManager and authManager fields. The
 * constructor or create stores one Dagger provider per field. injectMembers reads each provider
 * once, in declaration order, and passes the value to a static setter that assigns the field. The
 * setters are public and static, so a single field can be set without the providers.
 */
package jp.co.weltalin.gyao.android.app.ui.feature;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.message.AppMessageManager;

public final class FeatureWebViewPageFragment_MembersInjector
    implements MembersInjector<FeatureWebViewPageFragment> {
  public final Provider<Router> routerProvider;

  public final Provider<AppMessageManager> appMessageManagerProvider;

  public final Provider<AuthManager> authManagerProvider;

  public FeatureWebViewPageFragment_MembersInjector(
      Provider<Router> routerProvider,
      Provider<AppMessageManager> appMessageManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.routerProvider = routerProvider;
    this.appMessageManagerProvider = appMessageManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<FeatureWebViewPageFragment> create(
      Provider<Router> routerProvider,
      Provider<AppMessageManager> appMessageManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new FeatureWebViewPageFragment_MembersInjector(
        routerProvider, appMessageManagerProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(FeatureWebViewPageFragment instance) {
    // Each injectMembers call does a fresh get. Injecting the same fragment twice replaces the
    // fields with whatever the providers return the second time, which may be new instances.
    injectRouter(instance, routerProvider.get());
    injectAppMessageManager(instance, appMessageManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectRouter(
      FeatureWebViewPageFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectAppMessageManager(
      FeatureWebViewPageFragment instance, AppMessageManager appMessageManager) {
    instance.appMessageManager = appMessageManager;
  }

  public static void injectAuthManager(
      FeatureWebViewPageFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
