/*
 * Sets SessionTracker's rootContext from a Context. getInstance_ builds a new object on each call,
 * and rebind replaces the stored context and copies it into rootContext again.
 */
package jp.co.weltalin.gyao.android.app.track;

import android.content.Context;

public final class SessionTracker_ extends SessionTracker {
    private Context context;

    private SessionTracker_(Context context) {
        this.context = context;
        initFields();
    }

    private void initFields() {
        rootContext = context;
    }

    public static SessionTracker_ getInstance_(Context context) {
        return new SessionTracker_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initFields();
    }
}
