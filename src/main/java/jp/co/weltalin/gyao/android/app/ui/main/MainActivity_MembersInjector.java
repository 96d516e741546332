/*
 * Fills six fields of MainActivity from one Dagger provider each: router, approach, castManager,
 * authManager, shortcutHelper and launchStatusChecker. create and the constructor store the
 * providers in a fixed parameter order. injectMembers then reads each provider once and hands the
 * value to a matching static setter that assigns the field directly. The setters are public and
 * static, so a single field can be set without the providers.
 */
package jp.co.weltalin.gyao.android.app.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.deeplink.Approach;
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper;
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public final Provider<Router> routerProvider;

  public final Provider<Approach> approachProvider;

  public final Provider<CastManager> castManagerProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<ShortcutHelper> shortcutHelperProvider;

  public final Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  /**
   * Parameters must be passed in this order. Every provider has a distinct type argument, so
   * swapping two of them fails to compile rather than crossing fields.
   */
  public MainActivity_MembersInjector(
      Provider<Router> routerProvider,
      Provider<Approach> approachProvider,
      Provider<CastManager> castManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ShortcutHelper> shortcutHelperProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider) {
    this.routerProvider = routerProvider;
    this.approachProvider = approachProvider;
    this.castManagerProvider = castManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.shortcutHelperProvider = shortcutHelperProvider;
    this.launchStatusCheckerProvider = launchStatusCheckerProvider;
  }

  /**
   * Same as calling the constructor. The result is returned as the MembersInjector interface, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Router> routerProvider,
      Provider<Approach> approachProvider,
      Provider<CastManager> castManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ShortcutHelper> shortcutHelperProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider) {
    return new MainActivity_MembersInjector(
        routerProvider,
        approachProvider,
        castManagerProvider,
        authManagerProvider,
        shortcutHelperProvider,
        launchStatusCheckerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Order matters only when providers have side effects or throw. Fields are assigned router
    // first and launchStatusChecker last, and an exception stops the sequence with the earlier
    // fields already set.
    injectRouter(instance, routerProvider.get());
    injectApproach(instance, approachProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectShortcutHelper(instance, shortcutHelperProvider.get());
    injectLaunchStatusChecker(instance, launchStatusCheckerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null from a provider, or one passed here
   * directly, is stored in the field as is.
   */
  public static void injectRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectApproach(MainActivity instance, Approach approach) {
    instance.approach = approach;
  }

  public static void injectCastManager(
      MainActivity instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectAuthManager(
      MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectShortcutHelper(
      MainActivity instance, ShortcutHelper shortcutHelper) {
    instance.shortcutHelper = shortcutHelper;
  }

  public static void injectLaunchStatusChecker(
      MainActivity instance, LaunchStatusChecker launchStatusChecker) {
    instance.launchStatusChecker = launchStatusChecker;
  }
}
