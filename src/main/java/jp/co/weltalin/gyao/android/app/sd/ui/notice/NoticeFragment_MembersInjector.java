/*
 * Fills the injectable fields of a NoticeFragment from five Providers handed in at construction,
 * with one get() call per field. The injector keeps the providers rather than their values, so
 * each injectMembers call asks every provider again. Whether that returns a shared or a new object
 * depends on each provider's own binding. Build it with create or the constructor, then call
 * injectMembers once the fragment object exists.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.notice;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

public final class NoticeFragment_MembersInjector implements MembersInjector<NoticeFragment> {
  /**
   * Each provider field is read only inside injectMembers, so a null provider fails there with a
   * NullPointerException rather than at construction.
   */
  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<PageTrackerFactory> pageTrackerFactoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until injection.
   */
  public NoticeFragment_MembersInjector(Provider<NetworkRepository> networkRepositoryProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.pageTrackerFactoryProvider = pageTrackerFactoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * Static equivalent of the constructor that returns the interface type.
   */
  public static MembersInjector<NoticeFragment> create(
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<PageTrackerFactory> pageTrackerFactoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new NoticeFragment_MembersInjector(networkRepositoryProvider, pageTrackerFactoryProvider, authManagerProvider, routerProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(NoticeFragment instance) {
    // A null target is rejected before any provider is asked, so a failed call fetches no
    // dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes straight into the fragment's fields, which therefore cannot be private; assignment
    // follows declaration order, and a provider that throws leaves the later fields unset.
    instance.networkRepository = networkRepositoryProvider.get();
    instance.pageTrackerFactory = pageTrackerFactoryProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.router = routerProvider.get();
    instance.eventTracker = eventTrackerProvider.get();
  }
}
