package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.devices.DescriptionView;

// Holds the description row that heads the registered-device list.
public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public DescriptionViewHolder(DescriptionView descriptionView) {
        super(descriptionView);
    }
}
