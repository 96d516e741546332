/*
 * Callbacks reporting whether a Custom Tabs warm-up and prefetch succeeded.
 */
package jp.co.weltalin.yconnect.sso.chrome;

import java.util.EventListener;

public interface ChromeCustomTabsClientListener extends EventListener {
    void onWarmUpSuccess();
    void onWarmUpFailure();
}
