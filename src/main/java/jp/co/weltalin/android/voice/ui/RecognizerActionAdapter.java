/*
 * Implements every RecognizerActionListener callback by returning false, so a subclass overrides
 * only the actions it handles and every other action reports that the listener did not handle the
 * event.
 */
package jp.co.weltalin.android.voice.ui;

import androidx.annotation.NonNull;

public class RecognizerActionAdapter implements RecognizerActionListener {
	@Override
	public boolean onHintSelect(@NonNull VoiceScreen screen, @NonNull String hint) {
		return false;
	}

	@Override
	public boolean onRecognize(@NonNull VoiceScreen screen, @NonNull String text) {
		return false;
	}

	@Override
	public boolean onRequestTextInput(@NonNull VoiceScreen screen) {
		return false;
	}

	@Override
	public boolean onClose(@NonNull VoiceScreen screen) {
		return false;
	}
}
