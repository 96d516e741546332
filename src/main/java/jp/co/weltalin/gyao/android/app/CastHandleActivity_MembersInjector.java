/*
 * Dagger injector that fills CastHandleActivity's castManager field. injectMembers takes a value
 * from the provider and assigns it through the static injectCastManager, which can also be called
 * directly with a ready CastManager.
 */
package jp.co.weltalin.gyao.android.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.cast.CastManager;

/**
 * Sets the one field of CastHandleActivity that it receives from Dagger.
 */
public final class CastHandleActivity_MembersInjector implements MembersInjector<CastHandleActivity> {
  public final Provider<CastManager> castManagerProvider;

  public CastHandleActivity_MembersInjector(Provider<CastManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<CastHandleActivity> create(Provider<CastManager> castManagerProvider) {
    return new CastHandleActivity_MembersInjector(castManagerProvider);
  }

  @Override
  public void injectMembers(CastHandleActivity instance) {
    // The provider is asked again on every injection; whether that yields the same CastManager
    // depends on the provider's scope.
    injectCastManager(instance, castManagerProvider.get());
  }

  public static void injectCastManager(CastHandleActivity instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
