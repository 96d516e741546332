/*
 * Supplies a GyaoAdjust to Dagger's graph by calling AppModule's provideGyaoAdjust method, which
 * takes no arguments and must not return null.
 */
package jp.co.weltalin.gyao.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;

public final class AppModule_ProvideGyaoAdjustFactory implements Factory<GyaoAdjust> {
  public final AppModule module;

  public AppModule_ProvideGyaoAdjustFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GyaoAdjust get() {
    // No provider is involved, so get() depends only on the module instance stored at
    // construction.
    return provideGyaoAdjust(module);
  }

  public static AppModule_ProvideGyaoAdjustFactory create(AppModule module) {
    return new AppModule_ProvideGyaoAdjustFactory(module);
  }

  public static GyaoAdjust provideGyaoAdjust(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGyaoAdjust(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
