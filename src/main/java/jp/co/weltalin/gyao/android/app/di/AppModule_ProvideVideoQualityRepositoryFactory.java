/*
 * Supplies a VideoQualityRepository by passing the provided Application to
 * AppModule.provideVideoQualityRepository, with a null check on the result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository;

public final class AppModule_ProvideVideoQualityRepositoryFactory implements Factory<VideoQualityRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideVideoQualityRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideoQualityRepository get() {
    // Resolves the Application and calls the module on every invocation; any reuse of a repository
    // comes from the module or from how this factory is wrapped.
    return provideVideoQualityRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvideVideoQualityRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideVideoQualityRepositoryFactory(module, applicationProvider);
  }

  public static VideoQualityRepository provideVideoQualityRepository(AppModule instance,
      Application application) {
    // A null module result becomes a NullPointerException with this message rather than a null
    // repository.
    return Preconditions.checkNotNull(instance.provideVideoQualityRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
