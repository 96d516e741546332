/*
 * Forwards each of the recognizer's four callbacks to whatever listener the public delegate field
 * holds when the event arrives. Changing that field redirects all later events without registering
 * anything new with the recognizer.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.yjvoice.YJVORecognizeListener;
import jp.co.weltalin.android.yjvoice.YJVORecognizeResult;
import jp.co.weltalin.android.yjvoice.YJVO_STATE;

/**
 * The recognizer's listener: passes every event on to delegate. VoiceScreen.tearDown points
 * delegate at NO_OP, so events that the recognizer still sends reach no screen.
 */
public final class DelegatingRecognizeListener implements YJVORecognizeListener {
    /**
     * An empty listener used both as the starting delegate and as the detached one, so forwarding
     * never needs a null check.
     */
    public static final YJVORecognizeListener NO_OP = new YJVORecognizeListener() {
        @Override
        public void onRecognizeResult(int state, @Nullable YJVORecognizeResult result) {
        }

        @Override
        public void onRecognizeState(@NonNull YJVO_STATE state) {
        }

        @Override
        public void onRecordingStart() {
        }

        @Override
        public void onVolumeChanged(short volume) {
        }
    };

    /**
     * The field is public and mutable. Each callback reads it again, with no locking and no change
     * of thread.
     */
    @NonNull
    public YJVORecognizeListener delegate = NO_OP;

    @Override
    public void onRecognizeResult(int state, @Nullable YJVORecognizeResult result) {
        delegate.onRecognizeResult(state, result);
    }

    @Override
    public void onRecognizeState(@NonNull YJVO_STATE state) {
        delegate.onRecognizeState(state);
    }

    @Override
    public void onRecordingStart() {
        delegate.onRecordingStart();
    }

    @Override
    public void onVolumeChanged(short volume) {
        delegate.onVolumeChanged(volume);
    }
}
