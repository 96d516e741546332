/*
 * Wraps a DeviceView as a RecyclerView row. The view is both the holder's itemView and a kept
 * field, so bind passes each Device straight to it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.devices.DeviceView;
import jp.co.weltalin.gyao.foundation.value.Device;

// Holds a registered-device row.
public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    private final DeviceView deviceView;

    public DeviceViewHolder(DeviceView deviceView) {
        super(deviceView);
        this.deviceView = deviceView;
    }

    /**
     * A static accessor to the private view.
     */
    public static DeviceView getDeviceView(DeviceViewHolder holder) {
        return holder.deviceView;
    }

    public void bind(Device device) {
        deviceView.bind(device);
    }
}
