/*
 * Builds a DevicesViewModel for Dagger. get pulls a fresh value from each of the four providers
 * and passes them to the constructor, then runs the members injector on the new instance before
 * returning it. create is a static shorthand for the constructor and takes the same injector and
 * providers.
 */
package jp.co.weltalin.gyao.android.app.ui.devices;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class DevicesViewModel_Factory implements Factory<DevicesViewModel> {
  private final MembersInjector<DevicesViewModel> devicesViewModelMembersInjector;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PageTrackerFactory> pageTrackerFactoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  /**
   * Only stores the injector and providers; nothing is resolved until get is called.
   */
  public DevicesViewModel_Factory(
      MembersInjector<DevicesViewModel> devicesViewModelMembersInjector,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.devicesViewModelMembersInjector = devicesViewModelMembersInjector;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.pageTrackerFactoryProvider = pageTrackerFactoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public DevicesViewModel get() {
    // Providers are read in constructor-parameter order on every get call, and each call builds a
    // new view model.
    DevicesViewModel instance = new DevicesViewModel(
            networkRepositoryProvider.get(),
            authManagerProvider.get(),
            pageTrackerFactoryProvider.get(),
            eventTrackerProvider.get());
    // Member injection runs after construction, so fields it sets are still unset while the
    // constructor runs.
    devicesViewModelMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DevicesViewModel> create(
      MembersInjector<DevicesViewModel> devicesViewModelMembersInjector,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new DevicesViewModel_Factory(
        devicesViewModelMembersInjector,
        networkRepositoryProvider,
        authManagerProvider,
        pageTrackerFactoryProvider,
        eventTrackerProvider);
  }
}
