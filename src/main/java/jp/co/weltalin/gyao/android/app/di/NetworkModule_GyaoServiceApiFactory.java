/*
 * Supplies a GyaoServiceApi by resolving an Application, a Moshi, an AuthManager and a YJCookie
 * from four providers and handing them to NetworkModule.gyaoServiceApi. The constructor and create
 * only record the module and the providers. Each get call resolves the inputs afresh and goes
 * through a static helper that rejects a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.network.GyaoServiceApi;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

public final class NetworkModule_GyaoServiceApiFactory implements Factory<GyaoServiceApi> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Provider of the Moshi instance passed as the second module argument.
   */
  public final Provider<Moshi> moshiProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<YJCookie> yjCookieProvider;

  public NetworkModule_GyaoServiceApiFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<Moshi> moshiProvider,
      Provider<AuthManager> authManagerProvider, Provider<YJCookie> yjCookieProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.authManagerProvider = authManagerProvider;
    this.yjCookieProvider = yjCookieProvider;
  }

  @Override
  public GyaoServiceApi get() {
    // Inputs are resolved in argument order (application, Moshi, auth manager, cookie), so an
    // exception from one provider leaves the later ones unasked.
    return gyaoServiceApi(module, applicationProvider.get(), moshiProvider.get(), authManagerProvider.get(), yjCookieProvider.get());
  }

  public static NetworkModule_GyaoServiceApiFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<Moshi> moshiProvider,
      Provider<AuthManager> authManagerProvider, Provider<YJCookie> yjCookieProvider) {
    return new NetworkModule_GyaoServiceApiFactory(module, applicationProvider, moshiProvider, authManagerProvider, yjCookieProvider);
  }

  public static GyaoServiceApi gyaoServiceApi(NetworkModule instance, Application application,
      Moshi moshi, AuthManager authManager, YJCookie yjCookie) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.gyaoServiceApi(application, moshi, authManager, yjCookie), "Cannot return null from a non-@Nullable @Provides method");
  }
}
