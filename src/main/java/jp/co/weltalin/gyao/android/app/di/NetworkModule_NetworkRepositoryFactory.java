/*
 * Supplies a NetworkRepository by resolving an ApiFacade, an AuthManager and an ApolloClientFacade
 * from providers and passing them to NetworkModule.networkRepository. create and the constructor
 * only store the module and the providers. get resolves all three inputs on each call and goes
 * through a static helper that rejects a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.network.ApiFacade;
import jp.co.weltalin.gyao.android.network.ApolloClientFacade;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class NetworkModule_NetworkRepositoryFactory implements Factory<NetworkRepository> {
  public final NetworkModule module;

  public final Provider<ApiFacade> apiFacadeProvider;

  public final Provider<AuthManager> authManagerProvider;

  /**
   * Provider of the ApolloClientFacade given as the third module argument; it is not read until
   * get runs.
   */
  public final Provider<ApolloClientFacade> apolloClientFacadeProvider;

  public NetworkModule_NetworkRepositoryFactory(NetworkModule module,
      Provider<ApiFacade> apiFacadeProvider, Provider<AuthManager> authManagerProvider,
      Provider<ApolloClientFacade> apolloClientFacadeProvider) {
    this.module = module;
    this.apiFacadeProvider = apiFacadeProvider;
    this.authManagerProvider = authManagerProvider;
    this.apolloClientFacadeProvider = apolloClientFacadeProvider;
  }

  @Override
  public NetworkRepository get() {
    // Resolves the inputs in argument order (ApiFacade, AuthManager, ApolloClientFacade), so if
    // one provider throws, the later ones are not called.
    return networkRepository(module, apiFacadeProvider.get(), authManagerProvider.get(), apolloClientFacadeProvider.get());
  }

  public static NetworkModule_NetworkRepositoryFactory create(NetworkModule module,
      Provider<ApiFacade> apiFacadeProvider, Provider<AuthManager> authManagerProvider,
      Provider<ApolloClientFacade> apolloClientFacadeProvider) {
    return new NetworkModule_NetworkRepositoryFactory(module, apiFacadeProvider, authManagerProvider, apolloClientFacadeProvider);
  }

  public static NetworkRepository networkRepository(NetworkModule instance, ApiFacade apiFacade,
      AuthManager authManager, ApolloClientFacade apolloClientFacade) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.networkRepository(apiFacade, authManager, apolloClientFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
