/*
 * Fills the router, authManager and watchFeedback fields of a RankingPageFragment from three
 * providers stored at construction through create or the constructor. injectMembers reads each
 * provider once per call and routes its value to a static inject method that assigns the field
 * directly. The FavoriteSnackbar provider feeds the field named watchFeedback, so the provider
 * name and the target field name differ.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class RankingPageFragment_MembersInjector
    implements MembersInjector<RankingPageFragment> {
  public final Provider<Router> routerProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<FavoriteSnackbar> favoriteSnackbarProvider;

  public RankingPageFragment_MembersInjector(
      Provider<Router> routerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FavoriteSnackbar> favoriteSnackbarProvider) {
    this.routerProvider = routerProvider;
    this.authManagerProvider = authManagerProvider;
    this.favoriteSnackbarProvider = favoriteSnackbarProvider;
  }

  public static MembersInjector<RankingPageFragment> create(
      Provider<Router> routerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FavoriteSnackbar> favoriteSnackbarProvider) {
    return new RankingPageFragment_MembersInjector(
        routerProvider, authManagerProvider, favoriteSnackbarProvider);
  }

  @Override
  public void injectMembers(RankingPageFragment instance) {
    // Reads providers in the order router, auth manager, favorite snackbar; a throw from a later
    // provider leaves earlier fields already assigned.
    injectRouter(instance, routerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    // This line is the only place pairing favoriteSnackbarProvider with injectWatchFeedback, so
    // renaming either side means updating this call.
    injectWatchFeedback(instance, favoriteSnackbarProvider.get());
  }

  public static void injectRouter(RankingPageFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectAuthManager(RankingPageFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Takes a FavoriteSnackbar but stores it in watchFeedback, whose declared type on the fragment
   * must accept a FavoriteSnackbar.
   */
  public static void injectWatchFeedback(
      RankingPageFragment instance, FavoriteSnackbar watchFeedback) {
    instance.watchFeedback = watchFeedback;
  }
}
