/*
 * Supplies a ReviewPromotion built by AppModule.provideReviewPromotion from an Application and a
 * ContinuousUsingTimeManager, each resolved through its own provider. create only stores the
 * module and providers. get resolves both inputs and hands them to the static helper, which
 * rejects a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.statistics.ContinuousUsingTimeManager;
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotion;

public final class AppModule_ProvideReviewPromotionFactory implements Factory<ReviewPromotion> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Provider of the usage-time manager passed as the second module argument; it is resolved only
   * when get runs, not at construction.
   */
  public final Provider<ContinuousUsingTimeManager> continuousUsingTimeManagerProvider;

  public AppModule_ProvideReviewPromotionFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<ContinuousUsingTimeManager> continuousUsingTimeManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.continuousUsingTimeManagerProvider = continuousUsingTimeManagerProvider;
  }

  @Override
  public ReviewPromotion get() {
    // The Application is resolved before the usage-time manager because Java evaluates arguments
    // left to right.
    return provideReviewPromotion(module, applicationProvider.get(), continuousUsingTimeManagerProvider.get());
  }

  public static AppModule_ProvideReviewPromotionFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<ContinuousUsingTimeManager> continuousUsingTimeManagerProvider) {
    return new AppModule_ProvideReviewPromotionFactory(module, applicationProvider, continuousUsingTimeManagerProvider);
  }

  public static ReviewPromotion provideReviewPromotion(AppModule instance, Application application,
      ContinuousUsingTimeManager continuousUsingTimeManager) {
    // A null from the module causes a NullPointerException with this message instead of a null
    // ReviewPromotion.
    return Preconditions.checkNotNull(instance.provideReviewPromotion(application, continuousUsingTimeManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
