/*
 * Map accessor whose configuration adds the Android map API path to the shared base-class
 * settings.
 */
package jp.co.weltalin.approach.accessor;

import android.content.Context;

public class MapDataAccessor extends BaseMapDataAccessor {

    public MapDataAccessor(Context context) {
        super(context);
    }

    @Override
    protected void setConfiguration() {
        super.setConfiguration();
        mPath = "/v1/map/android";
    }
}
