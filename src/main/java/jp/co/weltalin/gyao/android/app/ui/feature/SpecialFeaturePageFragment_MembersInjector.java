/*
 * Fills a SpecialFeaturePageFragment's router field from one Dagger provider. injectMembers reads
 * the provider on each call and assigns the result through the static injectRouter setter, which
 * can also be used alone.
 */
package jp.co.weltalin.gyao.android.app.ui.feature;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class SpecialFeaturePageFragment_MembersInjector
    implements MembersInjector<SpecialFeaturePageFragment> {
  public final Provider<Router> routerProvider;

  public SpecialFeaturePageFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SpecialFeaturePageFragment> create(
      Provider<Router> routerProvider) {
    return new SpecialFeaturePageFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(SpecialFeaturePageFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(
      SpecialFeaturePageFragment instance, Router router) {
    instance.router = router;
  }
}
