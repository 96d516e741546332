/*
 * Wraps a caller's logout listener so that a successful logout first deletes the stored account
 * data and login id for loginYid, then records the logout time, and only then notifies the caller.
 * Failures are passed straight through, and a null listener is allowed.
 */
package unnamed;

import android.content.Context;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sso.AppLoginDataStorage;
import jp.co.weltalin.yconnect.sso.logout.LogoutListener;

public class LogoutListenerWrapper implements LogoutListener {
   public final DataManager dataManager;

   public final Context context;

   public final String loginYid;

   public final Context storageContext;

   public final LogoutListener listener;

   public LogoutListenerWrapper(YJLoginManager YJLoginManager, DataManager dataManager,
                                Context context, String loginYid, Context storageContext, LogoutListener listener) {
      this.dataManager = dataManager;
      this.context = context;
      this.loginYid = loginYid;
      this.storageContext = storageContext;
      this.listener = listener;
   }

   @Override
   public void onLogoutFailure() {
      LogoutListener listener = this.listener;
      if (listener != null) {
         listener.onLogoutFailure();
      }
   }

   @Override
   public void onLogoutSuccess() {
      dataManager.deleteAccountData(context, loginYid);
      dataManager.deleteLoginYID(context, loginYid);
      (new AppLoginDataStorage(storageContext)).saveLastLogoutTime(String.valueOf(System.currentTimeMillis()));
      if (listener != null) {
         listener.onLogoutSuccess();
      }
   }
}
