/*
 * Supplies a VideoQualityLineRepository by passing the provided Application to
 * AppModule.provideVideoQualityLineRepository and refusing a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository;

public final class AppModule_ProvideVideoQualityLineRepositoryFactory implements Factory<VideoQualityLineRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideVideoQualityLineRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideoQualityLineRepository get() {
    // The Application provider is consulted on each call, and no repository is kept here, so every
    // call asks the module again.
    return provideVideoQualityLineRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvideVideoQualityLineRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideVideoQualityLineRepositoryFactory(module, applicationProvider);
  }

  public static VideoQualityLineRepository provideVideoQualityLineRepository(AppModule instance,
      Application application) {
    // Static so the same null-checked call can be made with an Application already resolved; a
    // null module result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoQualityLineRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
