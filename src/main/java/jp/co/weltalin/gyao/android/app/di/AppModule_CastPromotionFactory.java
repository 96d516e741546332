/*
 * Builds a CastPromotion for Dagger's graph from an Application, a FavoriteSnackbar and a
 * CastManager, each taken from its own provider, by handing them to AppModule's castPromotion
 * method. The static castPromotion method holds the module call and the null check, so get() and
 * any caller that already holds the three objects share one path.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.ui.player.promotion.CastPromotion;

public final class AppModule_CastPromotionFactory implements Factory<CastPromotion> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<FavoriteSnackbar> snackbarProvider;

  public final Provider<CastManager> managerProvider;

  public AppModule_CastPromotionFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<FavoriteSnackbar> snackbarProvider,
      Provider<CastManager> managerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.snackbarProvider = snackbarProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CastPromotion get() {
    // Java evaluates arguments left to right, so the providers are asked in the order application,
    // snackbar, manager, and all three have returned before the module method runs.
    return castPromotion(
        module, applicationProvider.get(), snackbarProvider.get(), managerProvider.get());
  }

  public static CastPromotion castPromotion(
      AppModule instance,
      Application application,
      FavoriteSnackbar snackbar,
      CastManager manager) {
    // If the module returns null, Preconditions throws a NullPointerException with this message,
    // so a missing CastPromotion fails here instead of reaching the code that asked for it.
    return Preconditions.checkNotNull(instance.castPromotion(application, snackbar, manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_CastPromotionFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<FavoriteSnackbar> snackbarProvider,
      Provider<CastManager> managerProvider) {
    return new AppModule_CastPromotionFactory(
        module, applicationProvider, snackbarProvider, managerProvider);
  }
}
