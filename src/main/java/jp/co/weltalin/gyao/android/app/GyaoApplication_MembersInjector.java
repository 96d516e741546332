/*
 * Fills the thirteen dependency fields of a GyaoApplication from Dagger providers. The providers
 * come in once, through create or the constructor, and are kept in final fields. Each
 * injectMembers call asks every provider for a value and assigns it through the matching static
 * inject method. Those static methods write straight into the application's fields, so the fields
 * must be reachable from this package. They can also be called alone to set one dependency without
 * building the whole injector.
 */
package jp.co.weltalin.gyao.android.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.config.AppConfig;
import jp.co.weltalin.gyao.android.app.message.AppMessageManager;
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper;
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;
import jp.co.weltalin.gyao.android.app.track.IRPageView;
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotion;
import jp.co.weltalin.gyao.android.network.NetworkRepository;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

public final class GyaoApplication_MembersInjector implements MembersInjector<GyaoApplication> {
  /**
   * One provider per injected field of GyaoApplication; they are only read after construction, so
   * one injector can serve any number of injectMembers calls with the same bindings.
   */
  public final Provider<YJCookie> yjCookieProvider;

  public final Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<ShortcutHelper> shortcutHelperProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public final Provider<UpdatePromotion> updatePromotionProvider;

  public final Provider<AppLifecycle> appLifecycleProvider;

  public final Provider<CastManager> castManagerProvider;

  public final Provider<IRPageView> irPageViewProvider;

  public final Provider<GyaoAdjust> adjustProvider;

  public final Provider<AppMessageManager> appMessageManagerProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public GyaoApplication_MembersInjector(Provider<YJCookie> yjCookieProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider,
      Provider<AuthManager> authManagerProvider, Provider<ShortcutHelper> shortcutHelperProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<UpdatePromotion> updatePromotionProvider,
      Provider<AppLifecycle> appLifecycleProvider, Provider<CastManager> castManagerProvider,
      Provider<IRPageView> irPageViewProvider, Provider<GyaoAdjust> adjustProvider,
      Provider<AppMessageManager> appMessageManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<EventTracker> eventTrackerProvider) {
    // The providers are stored without calling get(), so no dependency is created until
    // injectMembers runs.
    this.yjCookieProvider = yjCookieProvider;
    this.launchStatusCheckerProvider = launchStatusCheckerProvider;
    this.authManagerProvider = authManagerProvider;
    this.shortcutHelperProvider = shortcutHelperProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.updatePromotionProvider = updatePromotionProvider;
    this.appLifecycleProvider = appLifecycleProvider;
    this.castManagerProvider = castManagerProvider;
    this.irPageViewProvider = irPageViewProvider;
    this.adjustProvider = adjustProvider;
    this.appMessageManagerProvider = appMessageManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<GyaoApplication> create(Provider<YJCookie> yjCookieProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider,
      Provider<AuthManager> authManagerProvider, Provider<ShortcutHelper> shortcutHelperProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<UpdatePromotion> updatePromotionProvider,
      Provider<AppLifecycle> appLifecycleProvider, Provider<CastManager> castManagerProvider,
      Provider<IRPageView> irPageViewProvider, Provider<GyaoAdjust> adjustProvider,
      Provider<AppMessageManager> appMessageManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<EventTracker> eventTrackerProvider) {
    // Forwards the providers to the constructor unchanged and in the same order; each parameter
    // has a different Provider type, so a wrong order fails to compile rather than wiring the
    // wrong dependency.
    return new GyaoApplication_MembersInjector(yjCookieProvider, launchStatusCheckerProvider,
        authManagerProvider, shortcutHelperProvider, networkRepositoryProvider,
        updatePromotionProvider, appLifecycleProvider, castManagerProvider, irPageViewProvider,
        adjustProvider, appMessageManagerProvider, appConfigProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(GyaoApplication instance) {
    // Each provider's get() is called once per injection, in this fixed order; if one throws, the
    // fields earlier in the list are already assigned and the later ones stay unset.
    injectYjCookie(instance, yjCookieProvider.get());
    injectLaunchStatusChecker(instance, launchStatusCheckerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectShortcutHelper(instance, shortcutHelperProvider.get());
    injectNetworkRepository(instance, networkRepositoryProvider.get());
    injectUpdatePromotion(instance, updatePromotionProvider.get());
    injectAppLifecycle(instance, appLifecycleProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectIrPageView(instance, irPageViewProvider.get());
    injectAdjust(instance, adjustProvider.get());
    injectAppMessageManager(instance, appMessageManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  /**
   * A plain assignment with no null check: passing null leaves the field null, and a second call
   * overwrites the earlier value.
   */
  public static void injectYjCookie(GyaoApplication instance, YJCookie yjCookie) {
    instance.yjCookie = yjCookie;
  }

  public static void injectLaunchStatusChecker(GyaoApplication instance,
      LaunchStatusChecker launchStatusChecker) {
    instance.launchStatusChecker = launchStatusChecker;
  }

  public static void injectAuthManager(GyaoApplication instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectShortcutHelper(GyaoApplication instance,
      ShortcutHelper shortcutHelper) {
    instance.shortcutHelper = shortcutHelper;
  }

  public static void injectNetworkRepository(GyaoApplication instance,
      NetworkRepository networkRepository) {
    instance.networkRepository = networkRepository;
  }

  public static void injectUpdatePromotion(GyaoApplication instance,
      UpdatePromotion updatePromotion) {
    instance.updatePromotion = updatePromotion;
  }

  /**
   * AppLifecycle lives in this class's own package, so unlike the other injected types it needs no
   * import.
   */
  public static void injectAppLifecycle(GyaoApplication instance, AppLifecycle appLifecycle) {
    instance.appLifecycle = appLifecycle;
  }

  public static void injectCastManager(GyaoApplication instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectIrPageView(GyaoApplication instance, IRPageView irPageView) {
    instance.irPageView = irPageView;
  }

  /**
   * The field is named adjust while its type is GyaoAdjust; the provider and method names follow
   * the field, not the type.
   */
  public static void injectAdjust(GyaoApplication instance, GyaoAdjust adjust) {
    instance.adjust = adjust;
  }

  public static void injectAppMessageManager(GyaoApplication instance,
      AppMessageManager appMessageManager) {
    instance.appMessageManager = appMessageManager;
  }

  public static void injectAppConfig(GyaoApplication instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectEventTracker(GyaoApplication instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
