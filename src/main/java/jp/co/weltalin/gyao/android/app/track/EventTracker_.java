/*
 * Builds EventTracker instances from a Context. The superclass gets the application object plus
 * the launch status checker and getAdjust result from GyaoApplication. initFields then sets
 * trackingId from string resources and rootContext from the stored context.
 */
package jp.co.weltalin.gyao.android.app.track;

import android.app.Application;
import android.content.Context;

import jp.co.weltalin.gyao.android.app.GyaoApplication;

import jp.co.weltalin.gyao.android.app.R;

public final class EventTracker_ extends EventTracker {
    private Context context;

    private EventTracker_(Context context) {
        super((Application) context.getApplicationContext(),
                GyaoApplication.get(context).getLaunchStatusChecker(),
                GyaoApplication.get(context).getAdjust());
        this.context = context;
        initFields();
    }

    private void initFields() {
        trackingId = context.getResources().getString(R.string.tracking_id);
        rootContext = context;
    }

    /**
     * Returns a new tracker on every call, so callers that need one shared tracker must keep the
     * reference themselves.
     */
    public static EventTracker_ getInstance_(Context context) {
        return new EventTracker_(context);
    }

    /**
     * Rerunning initFields after swapping the context reads trackingId again through the new
     * context's resources.
     */
    public void rebind(Context context) {
        this.context = context;
        initFields();
    }
}
