package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Obstruction view that user can put in view which can prevent from measuring.
 * view: obstruction view.
 * type: obstruction type.
 * reason: a reason of limiting obstruction.
 */
public class YJFriendlyObstruction {
    /**
     * Equality and hashing use obstructionView, so it must not change while the object sits in a
     * hash-based collection.
     */
    public View obstructionView;
    public YJFriendlyObstructionType type;
    public String reason;

    /**
     * Constructs an instance with obstruction view, type and reason.
     *
     * @param view A view configured as a friendly obstruction
     * @param type Reason for view being configured as a friendly obstruction
     * @param reason A text based reason for why the view was setup as a friendly obstruction
     */
    public YJFriendlyObstruction(View view, YJFriendlyObstructionType type, String reason) {
        obstructionView = view;
        this.type = type;
        this.reason = reason;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Only the identity of the view decides equality; type and reason are ignored. Two entries
        // for the same view are therefore equal even with different reasons.
        return o instanceof YJFriendlyObstruction && ((YJFriendlyObstruction) o).getObstructionView() == obstructionView;
    }

    public View getObstructionView() {
        return obstructionView;
    }

    public void setObstructionView(View obstructionView) {
        this.obstructionView = obstructionView;
    }

    public YJFriendlyObstructionType getType() {
        return type;
    }

    public void setType(YJFriendlyObstructionType type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int hashCode() {
        // This matches equals: only the view contributes to the hash.
        return obstructionView.hashCode();
    }
}
