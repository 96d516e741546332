package jp.co.weltalin.android.voice.ui.internal;

import androidx.annotation.NonNull;

/**
 * Adapter of internal voice screen event listener
 */
public class InternalVoiceScreenEventListenerAdapter implements InternalVoiceScreenEventListener {

    /**
     * Every callback does nothing; subclass this and override only the events needed.
     */
    @Override
    public void onSettingsOpen() {
        // Do nothing
    }

    @Override
    public void onSettingsClose(@NonNull UserSettings settings) {
        // Do nothing
    }

    @Override
    public void onRecognizeStart() {
        // Do nothing
    }

    @Override
    public void onRecognizeEnd() {
        // Do nothing
    }
}
