/*
 * Fills the injected fields of AuthActivity from five providers. The constructor or create
 * captures the providers without calling them. Each injectMembers call draws one value from every
 * provider in a fixed order and hands it to a static inject method that writes the matching field.
 * The static methods can also be called on their own to set a single field.
 */
package jp.co.weltalin.gyao.android.app.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.notification.YjPushService;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.network.NetworkRepository;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  public final Provider<AuthManager> authManagerProvider;

  public final Provider<YJCookie> yjCookieProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public final Provider<YjPushService> yjPushServiceProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  /**
   * Only stores the providers; values are requested when injectMembers runs.
   */
  public AuthActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<YJCookie> yjCookieProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<YjPushService> yjPushServiceProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.authManagerProvider = authManagerProvider;
    this.yjCookieProvider = yjCookieProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.yjPushServiceProvider = yjPushServiceProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  public static MembersInjector<AuthActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<YJCookie> yjCookieProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<YjPushService> yjPushServiceProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new AuthActivity_MembersInjector(authManagerProvider, yjCookieProvider, eventTrackerProvider, yjPushServiceProvider, networkRepositoryProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // Order is auth manager, cookie, event tracker, push service, repository, with one get() per
    // provider per injection.
    injectAuthManager(instance, authManagerProvider.get());
    // The cookie provider's get() still runs here on each injection, even though the value is not
    // kept.
    injectYjCookie(instance, yjCookieProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectYjPushService(instance, yjPushServiceProvider.get());
    injectNetworkRepository(instance, networkRepositoryProvider.get());
  }

  /**
   * Writes straight to the public field, and a null argument is stored as is.
   */
  public static void injectAuthManager(AuthActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectYjCookie(AuthActivity instance, YJCookie yjCookie) {
    // The activity keeps no cookie field, so nothing is stored.
  }

  public static void injectEventTracker(AuthActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectYjPushService(AuthActivity instance, YjPushService yjPushService) {
    instance.yjPushService = yjPushService;
  }

  public static void injectNetworkRepository(AuthActivity instance,
      NetworkRepository networkRepository) {
    instance.networkRepository = networkRepository;
  }
}
