/*
 * Supplies a CastManager to Dagger's graph from a CastManagerFacade drawn from its provider,
 * through AppModule's provideCastManager method. The CastManager produced here is the type that
 * the CastPromotion and AppLifecycle factories take through their own providers.
 */
package jp.co.weltalin.gyao.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.cast.CastManagerFacade;

public final class AppModule_ProvideCastManagerFactory implements Factory<CastManager> {
  public final AppModule module;

  public final Provider<CastManagerFacade> castManagerFacadeProvider;

  public AppModule_ProvideCastManagerFactory(
      AppModule module, Provider<CastManagerFacade> castManagerFacadeProvider) {
    this.module = module;
    this.castManagerFacadeProvider = castManagerFacadeProvider;
  }

  @Override
  public CastManager get() {
    // The facade is fetched and passed on at every get(), and the module runs again each time;
    // this class keeps no CastManager.
    return provideCastManager(module, castManagerFacadeProvider.get());
  }

  public static AppModule_ProvideCastManagerFactory create(
      AppModule module, Provider<CastManagerFacade> castManagerFacadeProvider) {
    return new AppModule_ProvideCastManagerFactory(module, castManagerFacadeProvider);
  }

  public static CastManager provideCastManager(
      AppModule instance, CastManagerFacade castManagerFacade) {
    // A null CastManager from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCastManager(castManagerFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
