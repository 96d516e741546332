/*
 * Creates EventTracker instances from three providers: the Application, a LaunchStatusChecker and
 * GyaoAdjust. The constructor or create stores the providers without calling them. Each get()
 * pulls one value from every provider and passes them to newInstance, which calls the EventTracker
 * constructor, so each get() returns a new tracker.
 */
package jp.co.weltalin.gyao.android.app.track;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;

public final class EventTracker_Factory implements Factory<EventTracker> {
  public final Provider<Application> applicationProvider;

  public final Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  public final Provider<GyaoAdjust> adjustProvider;

  public EventTracker_Factory(Provider<Application> applicationProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider,
      Provider<GyaoAdjust> adjustProvider) {
    this.applicationProvider = applicationProvider;
    this.launchStatusCheckerProvider = launchStatusCheckerProvider;
    this.adjustProvider = adjustProvider;
  }

  @Override
  public EventTracker get() {
    // Arguments are fetched left to right: application, then launch status checker, then adjust.
    return newInstance(applicationProvider.get(), launchStatusCheckerProvider.get(), adjustProvider.get());
  }

  public static EventTracker_Factory create(Provider<Application> applicationProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider,
      Provider<GyaoAdjust> adjustProvider) {
    return new EventTracker_Factory(applicationProvider, launchStatusCheckerProvider, adjustProvider);
  }

  /**
   * This static path serves callers that already hold all three dependencies, and no provider is
   * involved.
   */
  public static EventTracker newInstance(Application application,
      LaunchStatusChecker launchStatusChecker, GyaoAdjust adjust) {
    return new EventTracker(application, launchStatusChecker, adjust);
  }
}
