/*
 * Creates LogoutViewModel instances for a Context and injects YConnectManager; rebind replaces the
 * context and injects again.
 */
package jp.co.weltalin.gyao.android.app.scene.logout;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

public final class LogoutViewModel_ extends LogoutViewModel {
    /**
     * Used only to obtain beans; the view model itself receives no context field.
     */
    private Context context;

    private LogoutViewModel_(Context context) {
        this.context = context;
        injectBeans();
    }

    public static LogoutViewModel_ getInstance_(Context context) {
        return new LogoutViewModel_(context);
    }

    private void injectBeans() {
        yConnectManager = YConnectManager_.getInstance_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        injectBeans();
    }
}
