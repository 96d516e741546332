/*
 * Supplies an AbTestRepository to Dagger's graph by passing the Application to AppModule's
 * provideAbTestRepository method. The AppMessageManager factory takes an AbTestRepository
 * provider, so this is one way its input can be produced.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository;

public final class AppModule_ProvideAbTestRepositoryFactory implements Factory<AbTestRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideAbTestRepositoryFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AbTestRepository get() {
    // Every call gets the Application anew and calls the module again; keeping a single repository
    // instance is left to the surrounding graph.
    return provideAbTestRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvideAbTestRepositoryFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideAbTestRepositoryFactory(module, applicationProvider);
  }

  public static AbTestRepository provideAbTestRepository(
      AppModule instance, Application application) {
    // A null repository from the module leads to a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAbTestRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
