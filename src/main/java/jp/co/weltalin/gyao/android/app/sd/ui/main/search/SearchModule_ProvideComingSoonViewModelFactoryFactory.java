/*
 * Supplies a ViewModelFactory to Dagger. On each get call it asks the Application and String
 * providers for values and passes them to SearchModule.provideComingSoonViewModelFactory. The
 * static proxy method calls the same module method with values already in hand, without going
 * through providers.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ViewModelFactory;

public final class SearchModule_ProvideComingSoonViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final SearchModule module;

  private final Provider<Application> appProvider;

  private final Provider<String> comingSoonIdProvider;

  public SearchModule_ProvideComingSoonViewModelFactoryFactory(SearchModule module,
      Provider<Application> appProvider, Provider<String> comingSoonIdProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.comingSoonIdProvider = comingSoonIdProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The Application is resolved before the String. A null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideComingSoonViewModelFactory(appProvider.get(), comingSoonIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only captures the module and providers; no value is produced until get.
   */
  public static Factory<ViewModelFactory> create(SearchModule module,
      Provider<Application> appProvider, Provider<String> comingSoonIdProvider) {
    return new SearchModule_ProvideComingSoonViewModelFactoryFactory(module, appProvider, comingSoonIdProvider);
  }

  /**
   * Unlike get, this path applies no null check to the module's result.
   */
  public static ViewModelFactory proxyProvideComingSoonViewModelFactory(SearchModule instance,
      Application app, String comingSoonId) {
    return instance.provideComingSoonViewModelFactory(app, comingSoonId);
  }
}
