/*
 * Supplies an IRPageView to Dagger's graph by calling AppModule's no-argument provideIRPageView
 * method and refusing a null result.
 */
package jp.co.weltalin.gyao.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.weltalin.gyao.android.app.track.IRPageView;

public final class AppModule_ProvideIRPageViewFactory implements Factory<IRPageView> {
  public final AppModule module;

  public AppModule_ProvideIRPageViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IRPageView get() {
    // Calls the module on every get(), with nothing kept between calls.
    return provideIRPageView(module);
  }

  public static AppModule_ProvideIRPageViewFactory create(AppModule module) {
    return new AppModule_ProvideIRPageViewFactory(module);
  }

  public static IRPageView provideIRPageView(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideIRPageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
