/*
 * Fills in the authManager field of a NotificationSettingActivity that already exists, through
 * Dagger's MembersInjector interface. Each injectMembers call asks the stored provider for an
 * AuthManager and hands it to injectAuthManager, which assigns the field directly.
 */
package jp.co.weltalin.gyao.android.app.ui.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;

public final class NotificationSettingActivity_MembersInjector implements MembersInjector<NotificationSettingActivity> {
  public final Provider<AuthManager> authManagerProvider;

  public NotificationSettingActivity_MembersInjector(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<NotificationSettingActivity> create(
      Provider<AuthManager> authManagerProvider) {
    return new NotificationSettingActivity_MembersInjector(authManagerProvider);
  }

  @Override
  public void injectMembers(NotificationSettingActivity instance) {
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectAuthManager(NotificationSettingActivity instance,
      AuthManager authManager) {
    // A plain field write, so authManager must be reachable from this package, and a null argument
    // is stored as it is.
    instance.authManager = authManager;
  }
}
