/*
 * Fills the router field of a FeaturePageFragment from a Router provider. Build it through create
 * or the constructor, then call injectMembers once the fragment instance exists.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class FeaturePageFragment_MembersInjector implements MembersInjector<FeaturePageFragment> {
  private final Provider<Router> routerProvider;

  public FeaturePageFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FeaturePageFragment> create(Provider<Router> routerProvider) {
    return new FeaturePageFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(FeaturePageFragment instance) {
    // Fails before the provider is read, so a null fragment costs no lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so router in FeaturePageFragment must not be private.
    instance.router = routerProvider.get();
  }
}
