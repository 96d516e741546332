/*
 * Supplies a YJCookie by passing the provided Application to AppModule.yjCookie and turning a null
 * result into a NullPointerException.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.foundation.network.YJCookie;

public final class AppModule_YjCookieFactory implements Factory<YJCookie> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_YjCookieFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public YJCookie get() {
    // The Application is resolved on each call, and this factory caches no cookie object.
    return yjCookie(module, applicationProvider.get());
  }

  public static AppModule_YjCookieFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_YjCookieFactory(module, applicationProvider);
  }

  /**
   * Static so the null-checked module call can be reused with an Application already in hand.
   */
  public static YJCookie yjCookie(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.yjCookie(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
