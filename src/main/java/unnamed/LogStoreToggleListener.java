/*
 * Stores a switch's checked state as the log-store user setting each time it changes.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import jp.co.weltalin.android.voice.ui.internal.UserSettings;

public final class LogStoreToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public LogStoreToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A fresh UserSettings is built from the held context on every change.
        new UserSettings(this.context).setLogStore(isChecked);
    }
}
