/*
 * Supplies an ApiFacade by resolving a GyaoServiceApi and an OnAuthenticationErrorListener from
 * providers and passing both to NetworkModule.apiFacade. get repeats the resolution on each call
 * and goes through a static helper that rejects a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.network.ApiFacade;
import jp.co.weltalin.gyao.android.network.GyaoServiceApi;
import jp.co.weltalin.gyao.android.network.OnAuthenticationErrorListener;

public final class NetworkModule_ApiFacadeFactory implements Factory<ApiFacade> {
  public final NetworkModule module;

  public final Provider<GyaoServiceApi> gyaoServiceApiProvider;

  /**
   * Provider of the listener handed to the module as the second argument; it is read only when get
   * runs.
   */
  public final Provider<OnAuthenticationErrorListener> listenerProvider;

  public NetworkModule_ApiFacadeFactory(NetworkModule module,
      Provider<GyaoServiceApi> gyaoServiceApiProvider,
      Provider<OnAuthenticationErrorListener> listenerProvider) {
    this.module = module;
    this.gyaoServiceApiProvider = gyaoServiceApiProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ApiFacade get() {
    // The service API is resolved before the listener, following Java's left-to-right evaluation
    // of arguments.
    return apiFacade(module, gyaoServiceApiProvider.get(), listenerProvider.get());
  }

  public static NetworkModule_ApiFacadeFactory create(NetworkModule module,
      Provider<GyaoServiceApi> gyaoServiceApiProvider,
      Provider<OnAuthenticationErrorListener> listenerProvider) {
    return new NetworkModule_ApiFacadeFactory(module, gyaoServiceApiProvider, listenerProvider);
  }

  public static ApiFacade apiFacade(NetworkModule instance, GyaoServiceApi gyaoServiceApi,
      OnAuthenticationErrorListener listener) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.apiFacade(gyaoServiceApi, listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
