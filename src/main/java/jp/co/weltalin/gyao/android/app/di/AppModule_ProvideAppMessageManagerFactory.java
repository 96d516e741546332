/*
 * Builds an AppMessageManager for Dagger's graph from five inputs: an Application, an
 * EventTracker, a NetworkRepository, an AbTestRepository and a LaunchStatusChecker, each from its
 * own provider. It passes them to AppModule's provideAppMessageManager method and refuses a null
 * result. The AbTestRepository and LaunchStatusChecker are types that AppModule also provides, and
 * the AppMessageManager it returns is in turn an input of the AppLifecycle factory, so this
 * factory sits in the middle of a chain of module methods.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository;
import jp.co.weltalin.gyao.android.app.message.AppMessageManager;
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class AppModule_ProvideAppMessageManagerFactory implements Factory<AppMessageManager> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<EventTracker> trackerProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public final Provider<AbTestRepository> abTestRepositoryProvider;

  public final Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  /**
   * Stores the module and all five providers without calling them, so constructing or creating
   * this factory has no side effects on the dependencies.
   */
  public AppModule_ProvideAppMessageManagerFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<EventTracker> trackerProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.launchStatusCheckerProvider = launchStatusCheckerProvider;
  }

  @Override
  public AppMessageManager get() {
    // The five providers run in argument order, Application, tracker, network repository, A/B test
    // repository, launch status checker, on every call; if one throws, those after it and the
    // module method are skipped.
    return provideAppMessageManager(
        module,
        applicationProvider.get(),
        trackerProvider.get(),
        networkRepositoryProvider.get(),
        abTestRepositoryProvider.get(),
        launchStatusCheckerProvider.get());
  }

  public static AppModule_ProvideAppMessageManagerFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<EventTracker> trackerProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider) {
    return new AppModule_ProvideAppMessageManagerFactory(
        module,
        applicationProvider,
        trackerProvider,
        networkRepositoryProvider,
        abTestRepositoryProvider,
        launchStatusCheckerProvider);
  }

  public static AppMessageManager provideAppMessageManager(
      AppModule instance,
      Application application,
      EventTracker tracker,
      NetworkRepository networkRepository,
      AbTestRepository abTestRepository,
      LaunchStatusChecker launchStatusChecker) {
    // A null AppMessageManager from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppMessageManager(application, tracker, networkRepository, abTestRepository, launchStatusChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
