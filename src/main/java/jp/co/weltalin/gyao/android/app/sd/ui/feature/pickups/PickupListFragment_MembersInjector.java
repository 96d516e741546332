/*
 * Fills the router field of a PickupListFragment. The provider is stored at construction and read
 * only inside injectMembers, once per call.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

public final class PickupListFragment_MembersInjector implements MembersInjector<PickupListFragment> {
  private final Provider<Router> routerProvider;

  public PickupListFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PickupListFragment> create(Provider<Router> routerProvider) {
    return new PickupListFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(PickupListFragment instance) {
    // A null fragment throws at once, before the provider is asked for a Router.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write: PickupListFragment's router field must stay non-private for this to
    // compile.
    instance.router = routerProvider.get();
  }
}
