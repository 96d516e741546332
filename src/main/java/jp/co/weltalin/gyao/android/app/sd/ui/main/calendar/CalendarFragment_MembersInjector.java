/*
 * Injects three dependencies into a CalendarFragment: a FavoriteSnackbar, a Router and an
 * EventTracker, each from its own provider. The providers are captured once at construction and
 * read only when injectMembers runs, so each injection asks them for a value anew.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<FavoriteSnackbar> favoriteSnackbarProvider;

  private final Provider<Router> routerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public CalendarFragment_MembersInjector(Provider<FavoriteSnackbar> favoriteSnackbarProvider,
      Provider<Router> routerProvider, Provider<EventTracker> eventTrackerProvider) {
    this.favoriteSnackbarProvider = favoriteSnackbarProvider;
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<FavoriteSnackbar> favoriteSnackbarProvider, Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new CalendarFragment_MembersInjector(favoriteSnackbarProvider, routerProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // A null fragment throws before any provider is touched, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order snackbar, router, tracker. If one provider throws, the fields
    // after it are not assigned while the earlier ones keep their new values. All three fields
    // must be non-private in CalendarFragment.
    instance.favoriteSnackbar = favoriteSnackbarProvider.get();
    instance.router = routerProvider.get();
    instance.eventTracker = eventTrackerProvider.get();
  }
}
