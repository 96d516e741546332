/*
 * Dagger factory that builds a DebugMenuViewModel around an AppSettingsRepository. get reads the
 * repository provider and constructs a new view model on every call, with no caching. create wraps
 * a provider, and newInstance builds directly from a repository the caller already holds.
 */
package jp.co.weltalin.gyao.android.app.ui.debugmenu;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository;

public final class DebugMenuViewModel_Factory implements Factory<DebugMenuViewModel> {
  public final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public DebugMenuViewModel_Factory(Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public DebugMenuViewModel get() {
    // Whether view models share one repository depends on the provider's own scope, not on this
    // factory.
    return new DebugMenuViewModel(appSettingsRepositoryProvider.get());
  }

  public static DebugMenuViewModel_Factory create(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new DebugMenuViewModel_Factory(appSettingsRepositoryProvider);
  }

  /** Proxies {@link DebugMenuViewModel#DebugMenuViewModel(AppSettingsRepository)}. */
  public static DebugMenuViewModel newInstance(
      AppSettingsRepository appSettingsRepository) {
    return new DebugMenuViewModel(appSettingsRepository);
  }
}
