/*
 * Supplies the SearchHistory type to Dagger's graph through AppModule's keywordHistory method,
 * with the Application as its only input. Unlike most factories in this package, create is
 * declared before the static builder method, but the two work the same way.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistory;

public final class AppModule_KeywordHistoryFactory implements Factory<SearchHistory> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_KeywordHistoryFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchHistory get() {
    // Fetches the Application on each call and forwards it; no SearchHistory is held here between
    // calls.
    return keywordHistory(module, applicationProvider.get());
  }

  public static AppModule_KeywordHistoryFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_KeywordHistoryFactory(module, applicationProvider);
  }

  public static SearchHistory keywordHistory(AppModule instance, Application application) {
    // Rejects a null SearchHistory from the module with a NullPointerException holding this
    // message.
    return Preconditions.checkNotNull(instance.keywordHistory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
