/*
 * Dagger members injector that fills the router, authManager and favoriteSnackbar fields of a
 * SubGenreFragment that already exists. injectMembers takes one value from each provider and hands
 * it to the matching static inject method, which assigns that field. The static methods can also
 * be called on their own to set a single field without going through the providers. create is the
 * static entry point that builds an injector from the three providers.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;

@SuppressWarnings("unchecked")
public final class SubGenreFragment_MembersInjector implements MembersInjector<SubGenreFragment> {
    public final Provider<Router> routerProvider;

    public final Provider<AuthManager> authManagerProvider;

    public final Provider<FavoriteSnackbar> favoriteSnackbarProvider;

    public SubGenreFragment_MembersInjector(Provider<Router> routerProvider,
                                            Provider<AuthManager> authManagerProvider,
                                            Provider<FavoriteSnackbar> favoriteSnackbarProvider) {
        this.routerProvider = routerProvider;
        this.authManagerProvider = authManagerProvider;
        this.favoriteSnackbarProvider = favoriteSnackbarProvider;
    }

    @Override
    public void injectMembers(SubGenreFragment instance) {
        // Each provider's get is called once per injection, in the order router, auth manager,
        // snackbar. Running injectMembers again on the same fragment overwrites all three fields
        // with whatever the providers return then.
        injectRouter(instance, routerProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectFavoriteSnackbar(instance, favoriteSnackbarProvider.get());
    }

    public static MembersInjector<SubGenreFragment> create(Provider<Router> routerProvider,
                                                           Provider<AuthManager> authManagerProvider,
                                                           Provider<FavoriteSnackbar> favoriteSnackbarProvider) {
        return new SubGenreFragment_MembersInjector(routerProvider, authManagerProvider, favoriteSnackbarProvider);
    }

    /**
     * The static setters assign the fragment's fields directly with no checks, so a null argument
     * is stored as given.
     */
    public static void injectRouter(SubGenreFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectAuthManager(SubGenreFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectFavoriteSnackbar(SubGenreFragment instance,
                                              FavoriteSnackbar favoriteSnackbar) {
        instance.favoriteSnackbar = favoriteSnackbar;
    }
}
