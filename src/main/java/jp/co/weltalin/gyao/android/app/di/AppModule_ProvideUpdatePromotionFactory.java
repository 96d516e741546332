/*
 * Supplies an UpdatePromotion by resolving an Application and a LaunchStatusChecker from providers
 * and passing them to AppModule.provideUpdatePromotion. The factory holds only the module and the
 * providers. Each get call repeats the resolution and the call to the module, and the static
 * helper rejects a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotion;

public final class AppModule_ProvideUpdatePromotionFactory implements Factory<UpdatePromotion> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Resolved lazily inside get, so no LaunchStatusChecker is requested when the factory is built
   * by create or the constructor.
   */
  public final Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  public AppModule_ProvideUpdatePromotionFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.launchStatusCheckerProvider = launchStatusCheckerProvider;
  }

  @Override
  public UpdatePromotion get() {
    return provideUpdatePromotion(module, applicationProvider.get(), launchStatusCheckerProvider.get());
  }

  public static AppModule_ProvideUpdatePromotionFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<LaunchStatusChecker> launchStatusCheckerProvider) {
    return new AppModule_ProvideUpdatePromotionFactory(module, applicationProvider, launchStatusCheckerProvider);
  }

  public static UpdatePromotion provideUpdatePromotion(AppModule instance, Application application,
      LaunchStatusChecker launchStatusChecker) {
    // Throws a NullPointerException with this message if the module returns null, so get either
    // returns a non-null promotion or fails.
    return Preconditions.checkNotNull(instance.provideUpdatePromotion(application, launchStatusChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
