/*
 * Creates SchedulesToolbarSpinnerAdapter instances and keeps the given Context; initialize does
 * nothing.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;

public final class SchedulesToolbarSpinnerAdapter_
    extends SchedulesToolbarSpinnerAdapter
{

    private Context context;

    private SchedulesToolbarSpinnerAdapter_(Context context) {
        this.context = context;
        initialize();
    }

    /**
     * Returns a new adapter on every call, so selections are not shared between fragments.
     */
    public static SchedulesToolbarSpinnerAdapter_ getInstance_(Context context) {
        return new SchedulesToolbarSpinnerAdapter_(context);
    }

    private void initialize() {
    }

    /**
     * Replaces only the stored Context; the activity set by init is left as it is.
     */
    public void rebind(Context context) {
        this.context = context;
        initialize();
    }

}
