/*
 * Builds EpisodeListViewModel instances from a Router and a NetworkRepository, each supplied by a
 * provider stored at construction through create or the constructor. Each get call reads both
 * providers and passes the values to newInstance, which calls the view model constructor. This
 * view model takes no Application argument.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.episode;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class EpisodeListViewModel_Factory implements Factory<EpisodeListViewModel> {
  public final Provider<Router> routerProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public EpisodeListViewModel_Factory(
      Provider<Router> routerProvider, Provider<NetworkRepository> networkRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public EpisodeListViewModel get() {
    // Router is read before the repository, matching constructor order; each call builds a new
    // view model.
    return newInstance(routerProvider.get(), networkRepositoryProvider.get());
  }

  public static EpisodeListViewModel_Factory create(
      Provider<Router> routerProvider, Provider<NetworkRepository> networkRepositoryProvider) {
    return new EpisodeListViewModel_Factory(routerProvider, networkRepositoryProvider);
  }

  /**
   * Argument order must match the EpisodeListViewModel constructor: router first, then network
   * repository.
   */
  public static EpisodeListViewModel newInstance(
      Router router, NetworkRepository networkRepository) {
    return new EpisodeListViewModel(router, networkRepository);
  }
}
