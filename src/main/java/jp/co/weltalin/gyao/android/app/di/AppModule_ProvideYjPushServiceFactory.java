/*
 * Supplies a YjPushService built by AppModule.provideYjPushService from four inputs: an
 * Application, an AuthManager, a YJCookie and an EventTracker, each behind its own provider.
 * create and the constructor only store the module and the providers. get resolves all four inputs
 * and passes them to the static helper, which turns a null result into an exception.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.notification.YjPushService;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

public final class AppModule_ProvideYjPushServiceFactory implements Factory<YjPushService> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<YJCookie> yjCookieProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public AppModule_ProvideYjPushServiceFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider,
      Provider<YJCookie> yjCookieProvider, Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
    this.yjCookieProvider = yjCookieProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public YjPushService get() {
    // Resolves the four inputs in argument order on each call (application, auth manager, cookie,
    // tracker), so if an earlier provider throws, the later ones are never asked.
    return provideYjPushService(module, applicationProvider.get(), authManagerProvider.get(), yjCookieProvider.get(), eventTrackerProvider.get());
  }

  public static AppModule_ProvideYjPushServiceFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider,
      Provider<YJCookie> yjCookieProvider, Provider<EventTracker> eventTrackerProvider) {
    return new AppModule_ProvideYjPushServiceFactory(module, applicationProvider, authManagerProvider, yjCookieProvider, eventTrackerProvider);
  }

  public static YjPushService provideYjPushService(AppModule instance, Application application,
      AuthManager authManager, YJCookie yjCookie, EventTracker eventTracker) {
    // Static entry that applies the same null check when the four inputs are already at hand; a
    // null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideYjPushService(application, authManager, yjCookie, eventTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
