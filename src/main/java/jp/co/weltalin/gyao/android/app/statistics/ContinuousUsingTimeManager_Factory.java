/*
 * Builds ContinuousUsingTimeManager objects from a SharedPreferences provider. get() asks the
 * provider for a preferences instance and passes it to newInstance, which calls the constructor,
 * so each get() yields a new manager.
 */
package jp.co.weltalin.gyao.android.app.statistics;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinuousUsingTimeManager_Factory implements Factory<ContinuousUsingTimeManager> {
  public final Provider<SharedPreferences> preferencesProvider;

  public ContinuousUsingTimeManager_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContinuousUsingTimeManager get() {
    return newInstance(preferencesProvider.get());
  }

  public static ContinuousUsingTimeManager_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ContinuousUsingTimeManager_Factory(preferencesProvider);
  }

  /**
   * This static path needs no provider when the caller already holds the preferences.
   */
  public static ContinuousUsingTimeManager newInstance(SharedPreferences preferences) {
    return new ContinuousUsingTimeManager(preferences);
  }
}
