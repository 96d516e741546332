/*
 * Listens for Cast events but overrides only the device-name change. Each such change is forwarded
 * to h() on the expanded controller activity given at construction, and every other Cast.Listener
 * callback keeps the base behaviour.
 */
package unnamed;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ExpandedControllerListener extends Cast.Listener {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerListener(final ExpandedControllerActivity expandedControllerActivity) {
        super();
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onDeviceNameChanged() {
        final ExpandedControllerActivity expandedControllerActivity = this.activity;
        final int n = ExpandedControllerActivity.m0;
        expandedControllerActivity.h();
    }
}
