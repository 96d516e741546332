/*
 * Supplies an OnAuthenticationErrorListener by resolving an Application and an AuthManager from
 * providers and passing them to NetworkModule.listener, rejecting a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.network.OnAuthenticationErrorListener;

public final class NetworkModule_ListenerFactory implements Factory<OnAuthenticationErrorListener> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Provider of the AuthManager given as the module's second argument; it is read only inside get.
   */
  public final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ListenerFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public OnAuthenticationErrorListener get() {
    // Both providers are called once per invocation, Application first, and no listener is kept
    // between calls.
    return listener(module, applicationProvider.get(), authManagerProvider.get());
  }

  public static NetworkModule_ListenerFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ListenerFactory(module, applicationProvider, authManagerProvider);
  }

  public static OnAuthenticationErrorListener listener(NetworkModule instance,
      Application application, AuthManager authManager) {
    // Static so the same null check applies when the inputs are already resolved; a null module
    // result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.listener(application, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
