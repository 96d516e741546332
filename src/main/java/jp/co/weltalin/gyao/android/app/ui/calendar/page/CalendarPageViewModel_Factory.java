/*
 * Dagger factory that builds a CalendarPageViewModel from an Application provider. get reads the
 * provider and constructs a new view model on every call, with no caching. newInstance does the
 * same from an Application the caller already holds.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.page;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarPageViewModel_Factory implements Factory<CalendarPageViewModel> {
  public final Provider<Application> applicationProvider;

  public CalendarPageViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalendarPageViewModel get() {
    return new CalendarPageViewModel(applicationProvider.get());
  }

  public static CalendarPageViewModel_Factory create(Provider<Application> applicationProvider) {
    return new CalendarPageViewModel_Factory(applicationProvider);
  }

  /** Proxies {@link CalendarPageViewModel#CalendarPageViewModel(Application)}. */
  public static CalendarPageViewModel newInstance(Application application) {
    return new CalendarPageViewModel(application);
  }
}
