/*
 * Sets a ComingSoonPageFragment's router, authManager and watchFeedback fields from three
 * providers stored at construction. injectMembers reads each provider once per call and hands each
 * result to a matching static helper, which writes the field directly. The helpers can also be
 * used on their own when the objects are already available, bypassing the providers.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class ComingSoonPageFragment_MembersInjector implements MembersInjector<ComingSoonPageFragment> {
  public final Provider<Router> routerProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<FavoriteSnackbar> watchFeedbackProvider;

  public ComingSoonPageFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FavoriteSnackbar> watchFeedbackProvider) {
    this.routerProvider = routerProvider;
    this.authManagerProvider = authManagerProvider;
    this.watchFeedbackProvider = watchFeedbackProvider;
  }

  @Override
  public void injectMembers(ComingSoonPageFragment instance) {
    // Assignment order is router, auth manager, then watch feedback. A provider that throws stops
    // the ones after it, leaving those fields unchanged.
    injectRouter(instance, routerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectWatchFeedback(instance, watchFeedbackProvider.get());
  }

  public static MembersInjector<ComingSoonPageFragment> create(Provider<Router> routerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FavoriteSnackbar> watchFeedbackProvider) {
    // Only keeps the providers; no object is fetched until injection.
    return new ComingSoonPageFragment_MembersInjector(routerProvider, authManagerProvider, watchFeedbackProvider);
  }

  public static void injectRouter(ComingSoonPageFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectAuthManager(ComingSoonPageFragment instance,
      AuthManager authManager) {
    // No null check: a null AuthManager is stored and replaces any earlier one.
    instance.authManager = authManager;
  }

  public static void injectWatchFeedback(ComingSoonPageFragment instance,
      FavoriteSnackbar watchFeedback) {
    instance.watchFeedback = watchFeedback;
  }
}
