/*
 * Supplies a PlaybackSpeedRepository by taking an Application from its provider and passing it to
 * AppModule.providePlaybackSpeedRepository, rejecting a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository;

public final class AppModule_ProvidePlaybackSpeedRepositoryFactory implements Factory<PlaybackSpeedRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvidePlaybackSpeedRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlaybackSpeedRepository get() {
    // The Application is fetched again from the provider on each call, and this factory stores no
    // repository between calls.
    return providePlaybackSpeedRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvidePlaybackSpeedRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidePlaybackSpeedRepositoryFactory(module, applicationProvider);
  }

  public static PlaybackSpeedRepository providePlaybackSpeedRepository(AppModule instance,
      Application application) {
    // Throws a NullPointerException with this message when the module returns null, so callers
    // always get a non-null repository.
    return Preconditions.checkNotNull(instance.providePlaybackSpeedRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
