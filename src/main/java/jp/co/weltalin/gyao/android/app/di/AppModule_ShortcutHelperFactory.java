/*
 * Supplies a ShortcutHelper by resolving an Application and an EventTracker from providers and
 * handing them to AppModule.shortcutHelper. The static helper checks the result, so get either
 * returns a helper or throws.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class AppModule_ShortcutHelperFactory implements Factory<ShortcutHelper> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Provider of the tracker passed as the module's second argument; it is resolved lazily in get.
   */
  public final Provider<EventTracker> eventTrackerProvider;

  public AppModule_ShortcutHelperFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public ShortcutHelper get() {
    // Each call resolves both providers, Application first, and asks the module again; nothing is
    // stored here between calls.
    return shortcutHelper(module, applicationProvider.get(), eventTrackerProvider.get());
  }

  public static AppModule_ShortcutHelperFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<EventTracker> eventTrackerProvider) {
    return new AppModule_ShortcutHelperFactory(module, applicationProvider, eventTrackerProvider);
  }

  public static ShortcutHelper shortcutHelper(AppModule instance, Application application,
      EventTracker eventTracker) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.shortcutHelper(application, eventTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
