/*
 * Re-enables the view captured at construction when it runs, so the enabling step can be posted or
 * scheduled as a Runnable.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationWebview;

public class EnableViewRunnable implements Runnable {

   public final View view;

   public EnableViewRunnable(AuthorizationWebview webview, View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      view.setEnabled(true);
   }
}
