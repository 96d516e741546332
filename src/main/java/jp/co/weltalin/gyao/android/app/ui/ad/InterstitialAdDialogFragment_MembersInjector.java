/*
 * Sets the Router and EventTracker fields of an InterstitialAdDialogFragment. The two providers
 * are stored by the constructor or create and are only called in injectMembers. That method
 * fetches a router and then an event tracker, and assigns each through its static inject method.
 */
package jp.co.weltalin.gyao.android.app.ui.ad;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class InterstitialAdDialogFragment_MembersInjector implements MembersInjector<InterstitialAdDialogFragment> {
  public final Provider<Router> routerProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public InterstitialAdDialogFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<InterstitialAdDialogFragment> create(
      Provider<Router> routerProvider, Provider<EventTracker> eventTrackerProvider) {
    return new InterstitialAdDialogFragment_MembersInjector(routerProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(InterstitialAdDialogFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  /**
   * Assigns the public field directly with no null check, and can be used alone to set one field.
   */
  public static void injectRouter(InterstitialAdDialogFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectEventTracker(InterstitialAdDialogFragment instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
