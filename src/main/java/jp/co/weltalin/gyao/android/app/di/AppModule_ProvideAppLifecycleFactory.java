/*
 * Builds an AppLifecycle for Dagger's graph from an Application, a CastManager and an
 * AppMessageManager, each fetched from its provider and given to AppModule's provideAppLifecycle
 * method. The CastManager and AppMessageManager types are themselves produced by AppModule through
 * provideCastManager and provideAppMessageManager, so one get() here can reach into the deeper
 * graph behind those providers.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.AppLifecycle;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.message.AppMessageManager;

public final class AppModule_ProvideAppLifecycleFactory implements Factory<AppLifecycle> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<CastManager> castManagerProvider;

  public final Provider<AppMessageManager> appMessageManagerProvider;

  public AppModule_ProvideAppLifecycleFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<CastManager> castManagerProvider,
      Provider<AppMessageManager> appMessageManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.castManagerProvider = castManagerProvider;
    this.appMessageManagerProvider = appMessageManagerProvider;
  }

  @Override
  public AppLifecycle get() {
    // The three providers are called left to right, application, cast manager, then message
    // manager; a failure in any earlier provider means the later ones and the module method never
    // run.
    return provideAppLifecycle(
        module,
        applicationProvider.get(),
        castManagerProvider.get(),
        appMessageManagerProvider.get());
  }

  public static AppModule_ProvideAppLifecycleFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<CastManager> castManagerProvider,
      Provider<AppMessageManager> appMessageManagerProvider) {
    return new AppModule_ProvideAppLifecycleFactory(
        module, applicationProvider, castManagerProvider, appMessageManagerProvider);
  }

  public static AppLifecycle provideAppLifecycle(
      AppModule instance,
      Application application,
      CastManager castManager,
      AppMessageManager appMessageManager) {
    // A null AppLifecycle from the module is rejected with a NullPointerException that carries
    // this message.
    return Preconditions.checkNotNull(instance.provideAppLifecycle(application, castManager, appMessageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
