/*
 * Supplies a PageTrackerFactory to Dagger's graph from three inputs, a GyaoAdjust, a
 * LaunchStatusChecker and a CustomLoggerSenderFactory, each drawn from its own provider and passed
 * to AppModule's pageTrackerFactory method. AppModule also offers provideGyaoAdjust,
 * launchStatusChecker and provideCustomLoggerSenderFactory, each wrapped by a factory of this same
 * kind, so these inputs can themselves come from the module.
 */
package jp.co.weltalin.gyao.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;
import jp.co.weltalin.gyao.android.app.track.CustomLoggerSenderFactory;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;

public final class AppModule_PageTrackerFactoryFactory implements Factory<PageTrackerFactory> {
  public final AppModule module;

  public final Provider<GyaoAdjust> adjustProvider;

  public final Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  public final Provider<CustomLoggerSenderFactory> customLoggerSenderFactoryProvider;

  /**
   * Only stores the module and the three providers; none of them is called until get() runs, so
   * building this factory does not build any dependency.
   */
  public AppModule_PageTrackerFactoryFactory(
      AppModule module,
      Provider<GyaoAdjust> adjustProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider,
      Provider<CustomLoggerSenderFactory> customLoggerSenderFactoryProvider) {
    this.module = module;
    this.adjustProvider = adjustProvider;
    this.launchStatusCheckerProvider = launchStatusCheckerProvider;
    this.customLoggerSenderFactoryProvider = customLoggerSenderFactoryProvider;
  }

  @Override
  public PageTrackerFactory get() {
    // Arguments are evaluated left to right, so the adjust provider runs first, then the launch
    // status checker, then the logger sender factory; if any provider throws, the later ones and
    // the module method are not reached.
    return pageTrackerFactory(
        module,
        adjustProvider.get(),
        launchStatusCheckerProvider.get(),
        customLoggerSenderFactoryProvider.get());
  }

  public static AppModule_PageTrackerFactoryFactory create(
      AppModule module,
      Provider<GyaoAdjust> adjustProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider,
      Provider<CustomLoggerSenderFactory> customLoggerSenderFactoryProvider) {
    return new AppModule_PageTrackerFactoryFactory(
        module, adjustProvider, launchStatusCheckerProvider, customLoggerSenderFactoryProvider);
  }

  public static PageTrackerFactory pageTrackerFactory(
      AppModule instance,
      GyaoAdjust adjust,
      LaunchStatusChecker launchStatusChecker,
      CustomLoggerSenderFactory customLoggerSenderFactory) {
    // A null PageTrackerFactory from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.pageTrackerFactory(adjust, launchStatusChecker, customLoggerSenderFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
