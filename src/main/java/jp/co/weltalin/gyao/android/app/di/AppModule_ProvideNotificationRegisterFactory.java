/*
 * Builds a NotificationRegister from an Application, a YjPushService and a NetworkRepository, each
 * supplied by its own provider, and leaves the construction to AppModule. The static create wraps
 * the providers, get resolves them on each call, and the static helper turns a null module result
 * into an exception.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.notification.NotificationRegister;
import jp.co.weltalin.gyao.android.app.notification.YjPushService;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class AppModule_ProvideNotificationRegisterFactory implements Factory<NotificationRegister> {
  /**
   * Module instance that performs the construction; every get call on this factory uses this same
   * instance.
   */
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<YjPushService> yjPushServiceProvider;

  public final Provider<NetworkRepository> networkRepositoryProvider;

  public AppModule_ProvideNotificationRegisterFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<YjPushService> yjPushServiceProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.yjPushServiceProvider = yjPushServiceProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public NotificationRegister get() {
    // Calls each provider once per invocation, left to right, and keeps no result, so any reuse
    // depends on how the providers and this factory are scoped.
    return provideNotificationRegister(module, applicationProvider.get(), yjPushServiceProvider.get(), networkRepositoryProvider.get());
  }

  public static AppModule_ProvideNotificationRegisterFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<YjPushService> yjPushServiceProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new AppModule_ProvideNotificationRegisterFactory(module, applicationProvider, yjPushServiceProvider, networkRepositoryProvider);
  }

  public static NotificationRegister provideNotificationRegister(AppModule instance,
      Application application, YjPushService yjPushService, NetworkRepository networkRepository) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so get never hands back null.
    return Preconditions.checkNotNull(instance.provideNotificationRegister(application, yjPushService, networkRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
