/*
 * Fills an AppSchemeHandleActivity's router, eventTracker and adjust fields from three Dagger
 * providers. injectMembers reads them in that order and assigns each value through a static
 * setter, which can also be called by itself.
 */
package jp.co.weltalin.gyao.android.app.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;

public final class AppSchemeHandleActivity_MembersInjector
    implements MembersInjector<AppSchemeHandleActivity> {
  public final Provider<Router> routerProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  /**
   * Supplies the activity's adjust field, which injectAdjust assigns.
   */
  public final Provider<GyaoAdjust> adjustProvider;

  public AppSchemeHandleActivity_MembersInjector(
      Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<GyaoAdjust> adjustProvider) {
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.adjustProvider = adjustProvider;
  }

  public static MembersInjector<AppSchemeHandleActivity> create(
      Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<GyaoAdjust> adjustProvider) {
    return new AppSchemeHandleActivity_MembersInjector(
        routerProvider, eventTrackerProvider, adjustProvider);
  }

  @Override
  public void injectMembers(AppSchemeHandleActivity instance) {
    // Each provider is read anew on every call, and the fields are assigned one at a time. If a
    // provider throws, the fields set before it stay assigned and the later ones keep their prior
    // values.
    injectRouter(instance, routerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectAdjust(instance, adjustProvider.get());
  }

  public static void injectRouter(
      AppSchemeHandleActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectEventTracker(
      AppSchemeHandleActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectAdjust(
      AppSchemeHandleActivity instance, GyaoAdjust adjust) {
    instance.adjust = adjust;
  }
}
