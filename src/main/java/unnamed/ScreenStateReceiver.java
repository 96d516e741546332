/*
 * Reports screen state to the b instance through b.b. It sends true when the screen goes off and
 * false when the user unlocks. When the screen comes on, it sends false only if the keyguard is
 * not in restricted input mode.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iab.omid.library.yahoocorpjp.b.b;

public class ScreenStateReceiver extends BroadcastReceiver {

    public final b sessionManager;

    public ScreenStateReceiver(b sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                b.b(this.sessionManager, true);
            } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                b.b(this.sessionManager, false);
            } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                // If the screen comes on while still locked, nothing is sent here, and the later
                // USER_PRESENT broadcast sends false.
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                    b.b(this.sessionManager, false);
                }
            }
        }
    }
}
