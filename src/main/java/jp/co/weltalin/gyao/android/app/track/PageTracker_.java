/*
 * Builds PageTracker instances whose superclass receives the sender created by
 * CustomLoggerSenderFactoryImpl over the application object, with null as its second argument.
 * initFields then fills yConnectManager from YConnectManager_ and rootContext from the stored
 * context.
 */
package jp.co.weltalin.gyao.android.app.track;

import android.app.Application;
import android.content.Context;

import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

public final class PageTracker_ extends PageTracker {
    private Context context;

    private PageTracker_(Context context) {
        super(new CustomLoggerSenderFactoryImpl((Application) context.getApplicationContext()).create(), null);
        this.context = context;
        initFields();
    }

    private void initFields() {
        yConnectManager = YConnectManager_.getInstance_(context);
        rootContext = context;
    }

    /**
     * Each call builds a new object; rebind reuses one with a new context.
     */
    public static PageTracker_ getInstance_(Context context) {
        return new PageTracker_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initFields();
    }
}
