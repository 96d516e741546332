/*
 * Supplies a LaunchStatusChecker to Dagger's graph by giving the Application to AppModule's
 * launchStatusChecker method. The PageTrackerFactory and AppMessageManager factories both take a
 * LaunchStatusChecker provider, so this is one source their graphs can draw on.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;

public final class AppModule_LaunchStatusCheckerFactory implements Factory<LaunchStatusChecker> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_LaunchStatusCheckerFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LaunchStatusChecker get() {
    // Asks the provider for the Application and calls the module on every get(); sharing one
    // checker between consumers depends on scoping outside this class.
    return launchStatusChecker(module, applicationProvider.get());
  }

  public static AppModule_LaunchStatusCheckerFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_LaunchStatusCheckerFactory(module, applicationProvider);
  }

  public static LaunchStatusChecker launchStatusChecker(
      AppModule instance, Application application) {
    // A null checker from the module stops with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.launchStatusChecker(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
