/*
 * Fills a CalendarFragment's favoriteSnackbar, router and eventTracker fields from three Dagger
 * providers. The constructor or create stores the providers. injectMembers then calls get on each,
 * in that order, and hands each result to a static setter that assigns the field directly. The
 * static setters can also be called on their own to set one field without any provider.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  public final Provider<FavoriteSnackbar> favoriteSnackbarProvider;

  public final Provider<Router> routerProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public CalendarFragment_MembersInjector(Provider<FavoriteSnackbar> favoriteSnackbarProvider,
      Provider<Router> routerProvider, Provider<EventTracker> eventTrackerProvider) {
    this.favoriteSnackbarProvider = favoriteSnackbarProvider;
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<FavoriteSnackbar> favoriteSnackbarProvider, Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new CalendarFragment_MembersInjector(
        favoriteSnackbarProvider, routerProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // Each get runs when injectMembers is called, so the fields receive whatever the providers
    // return at that moment. If a provider throws, the fields after it stay unset.
    injectFavoriteSnackbar(instance, favoriteSnackbarProvider.get());
    injectRouter(instance, routerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  public static void injectFavoriteSnackbar(
      CalendarFragment instance, FavoriteSnackbar favoriteSnackbar) {
    instance.favoriteSnackbar = favoriteSnackbar;
  }

  public static void injectRouter(CalendarFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectEventTracker(
      CalendarFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
