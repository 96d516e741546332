/*
 * Supplies a WatchListSortOrderRepository by passing the provided Application to
 * AppModule.watchListSortOrderRepository and rejecting a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.WatchListSortOrderRepository;

public final class AppModule_WatchListSortOrderRepositoryFactory implements Factory<WatchListSortOrderRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_WatchListSortOrderRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WatchListSortOrderRepository get() {
    // Resolves the Application from its provider on every call, then hands it to the null-checking
    // static helper.
    return watchListSortOrderRepository(module, applicationProvider.get());
  }

  public static AppModule_WatchListSortOrderRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    // Only stores the arguments; no provider is called until get, so a factory can be created
    // before its inputs can be resolved.
    return new AppModule_WatchListSortOrderRepositoryFactory(module, applicationProvider);
  }

  public static WatchListSortOrderRepository watchListSortOrderRepository(AppModule instance,
      Application application) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.watchListSortOrderRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
