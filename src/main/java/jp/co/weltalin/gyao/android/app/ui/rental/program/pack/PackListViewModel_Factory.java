/*
 * Dagger factory that builds a PackListViewModel from a Router. get asks the provider for a Router
 * on each call and passes it to newInstance. create wraps a provider in a factory, and newInstance
 * lets callers build the view model directly from a Router they already have.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;

@SuppressWarnings("unchecked")
public final class PackListViewModel_Factory implements Factory<PackListViewModel> {
    public final Provider<Router> routerProvider;

    public PackListViewModel_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override
    public PackListViewModel get() {
        return newInstance(routerProvider.get());
    }

    public static PackListViewModel_Factory create(Provider<Router> routerProvider) {
        return new PackListViewModel_Factory(routerProvider);
    }

    public static PackListViewModel newInstance(Router router) {
        return new PackListViewModel(router);
    }
}
