/*
 * Creates a FavoriteSnackbar for Dagger's graph by taking an Application and an EventTracker from
 * their providers and passing both to AppModule's favoriteSnackbar method. The same
 * FavoriteSnackbar type is a dependency of the CastPromotion factory, which draws it through its
 * own snackbarProvider.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class AppModule_FavoriteSnackbarFactory implements Factory<FavoriteSnackbar> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<EventTracker> trackerProvider;

  public AppModule_FavoriteSnackbarFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<EventTracker> trackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FavoriteSnackbar get() {
    // Both providers are called on every get(), the Application first and then the tracker, and
    // the module builds a new result each time unless the providers or module reuse objects.
    return favoriteSnackbar(module, applicationProvider.get(), trackerProvider.get());
  }

  public static FavoriteSnackbar favoriteSnackbar(
      AppModule instance, Application application, EventTracker tracker) {
    // A null from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.favoriteSnackbar(application, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_FavoriteSnackbarFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<EventTracker> trackerProvider) {
    return new AppModule_FavoriteSnackbarFactory(module, applicationProvider, trackerProvider);
  }
}
