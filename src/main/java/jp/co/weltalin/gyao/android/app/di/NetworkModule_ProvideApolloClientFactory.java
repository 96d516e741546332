/*
 * Supplies an ApolloClientFacade by fetching an Application, AuthManager, YJCookie and
 * OnAuthenticationErrorListener from the providers stored at construction and passing them to
 * NetworkModule.provideApolloClient. Nothing is fetched until get() runs. Each get() call asks
 * every provider again and calls the module method anew, so whether callers share one client
 * depends on the providers and any scoping around this factory.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.network.ApolloClientFacade;
import jp.co.weltalin.gyao.android.network.OnAuthenticationErrorListener;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

public final class NetworkModule_ProvideApolloClientFactory implements Factory<ApolloClientFacade> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<YJCookie> cookieProvider;

  public final Provider<OnAuthenticationErrorListener> listenerProvider;

  public NetworkModule_ProvideApolloClientFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider,
      Provider<YJCookie> cookieProvider, Provider<OnAuthenticationErrorListener> listenerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
    this.cookieProvider = cookieProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ApolloClientFacade get() {
    // Providers are read left to right: application, auth manager, cookie, then listener. If one
    // throws, the later ones are not asked.
    return provideApolloClient(module, applicationProvider.get(), authManagerProvider.get(), cookieProvider.get(), listenerProvider.get());
  }

  public static NetworkModule_ProvideApolloClientFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider,
      Provider<YJCookie> cookieProvider, Provider<OnAuthenticationErrorListener> listenerProvider) {
    return new NetworkModule_ProvideApolloClientFactory(module, applicationProvider, authManagerProvider, cookieProvider, listenerProvider);
  }

  public static ApolloClientFacade provideApolloClient(NetworkModule instance,
      Application application, AuthManager authManager, YJCookie cookie,
      OnAuthenticationErrorListener listener) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideApolloClient(application, authManager, cookie, listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
