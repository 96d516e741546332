/*
 * Supplies an AudioCaptionRepository to Dagger's graph by handing the Application to AppModule's
 * provideAudioCaptionRepository method. Its only dependency is the Application, so any work needed
 * to build the repository happens inside that module method.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository;

public final class AppModule_ProvideAudioCaptionRepositoryFactory
    implements Factory<AudioCaptionRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideAudioCaptionRepositoryFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioCaptionRepository get() {
    // Calls the Application provider and the module on each get(); holding a single repository is
    // left to the graph around this factory.
    return provideAudioCaptionRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvideAudioCaptionRepositoryFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideAudioCaptionRepositoryFactory(module, applicationProvider);
  }

  public static AudioCaptionRepository provideAudioCaptionRepository(
      AppModule instance, Application application) {
    // If the module returns null, Preconditions throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAudioCaptionRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
