/*
 * Sets three fields on a KeywordSearchFragment, app, router and watchFeedback, from providers kept
 * since construction. injectMembers fetches and assigns them one at a time in that order, each
 * through its own static helper. A helper can also be called alone with an object already in hand.
 * Nothing checks for null; whatever a provider returns is written.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.Router;

public final class KeywordSearchFragment_MembersInjector implements MembersInjector<KeywordSearchFragment> {
  public final Provider<Application> applicationProvider;

  public final Provider<Router> routerProvider;

  public final Provider<FavoriteSnackbar> watchFeedbackProvider;

  public KeywordSearchFragment_MembersInjector(Provider<Application> applicationProvider,
      Provider<Router> routerProvider, Provider<FavoriteSnackbar> watchFeedbackProvider) {
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
    this.watchFeedbackProvider = watchFeedbackProvider;
  }

  @Override
  public void injectMembers(KeywordSearchFragment instance) {
    // If a provider throws, the fields after it keep their previous values, because each
    // assignment completes before the next provider is read.
    injectApp(instance, applicationProvider.get());
    injectRouter(instance, routerProvider.get());
    injectWatchFeedback(instance, watchFeedbackProvider.get());
  }

  public static MembersInjector<KeywordSearchFragment> create(
      Provider<Application> applicationProvider, Provider<Router> routerProvider,
      Provider<FavoriteSnackbar> watchFeedbackProvider) {
    // Only stores the providers; fetching waits until injectMembers is called.
    return new KeywordSearchFragment_MembersInjector(applicationProvider, routerProvider, watchFeedbackProvider);
  }

  public static void injectApp(KeywordSearchFragment instance, Application app) {
    instance.app = app;
  }

  public static void injectRouter(KeywordSearchFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectWatchFeedback(KeywordSearchFragment instance,
      FavoriteSnackbar watchFeedback) {
    instance.watchFeedback = watchFeedback;
  }
}
