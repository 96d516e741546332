/*
 * Implements each RecognizerEventListener callback as an empty method, so a subclass overrides
 * only the recognition events it needs.
 */
package jp.co.weltalin.android.voice.ui;

public class RecognizerEventAdapter implements RecognizerEventListener {
	@Override
	public void onRecognizeStart() {

	}

	@Override
	public void onRecognizeError() {

	}

	@Override
	public void onRecognizeFinish() {

	}

	@Override
	public void onNotRecognized() {

	}

	@Override
	public void onRecognizeCancel() {

	}
}
