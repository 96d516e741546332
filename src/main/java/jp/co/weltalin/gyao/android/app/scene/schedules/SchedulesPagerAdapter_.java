/*
 * Creates SchedulesPagerAdapter instances bound to a given Context and copies that context into
 * the base class's context field.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;

public final class SchedulesPagerAdapter_
    extends SchedulesPagerAdapter
{

    private Context context_;

    private SchedulesPagerAdapter_(Context context) {
        context_ = context;
        assignContext();
    }

    /**
     * Returns a new adapter on every call; nothing is shared between callers.
     */
    public static SchedulesPagerAdapter_ getInstance_(Context context) {
        return new SchedulesPagerAdapter_(context);
    }

    private void assignContext() {
        context = context_;
    }

    /**
     * Points an existing adapter at another Context; pages built after this call use the new one.
     */
    public void rebind(Context context) {
        context_ = context;
        assignContext();
    }

}
