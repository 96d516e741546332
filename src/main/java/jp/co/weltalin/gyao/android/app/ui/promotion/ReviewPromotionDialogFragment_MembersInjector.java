/*
 * Fills the router and eventTracker fields of a ReviewPromotionDialogFragment from two providers
 * that are fixed when the injector is built through create or the constructor. injectMembers reads
 * one value from each provider and passes it to the matching static inject method, which assigns
 * the field directly. The static methods can also be called alone with values already at hand,
 * bypassing the providers.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class ReviewPromotionDialogFragment_MembersInjector
    implements MembersInjector<ReviewPromotionDialogFragment> {
  public final Provider<Router> routerProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public ReviewPromotionDialogFragment_MembersInjector(
      Provider<Router> routerProvider, Provider<EventTracker> eventTrackerProvider) {
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<ReviewPromotionDialogFragment> create(
      Provider<Router> routerProvider, Provider<EventTracker> eventTrackerProvider) {
    return new ReviewPromotionDialogFragment_MembersInjector(
        routerProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(ReviewPromotionDialogFragment instance) {
    // Providers are asked again on every call, router first and event tracker second; if the event
    // tracker provider throws, the router field is already set.
    injectRouter(instance, routerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  public static void injectRouter(ReviewPromotionDialogFragment instance, Router router) {
    // Plain field write with no null check, so the fragment's router field must be reachable from
    // this package and a null value is stored as is.
    instance.router = router;
  }

  public static void injectEventTracker(
      ReviewPromotionDialogFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
