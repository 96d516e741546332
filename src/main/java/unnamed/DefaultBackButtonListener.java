package unnamed;

import androidx.annotation.NonNull;

import jp.co.weltalin.android.voice.ui.internal.view.SettingsView;

/**
 * SettingsView's back button before a listener is set: does nothing.
 */
public final class DefaultBackButtonListener implements SettingsView.OnBackButtonClickListener {
    public static final DefaultBackButtonListener INSTANCE = new DefaultBackButtonListener();

    @Override
    public void onBackButtonClick(@NonNull SettingsView self) {
    }
}
