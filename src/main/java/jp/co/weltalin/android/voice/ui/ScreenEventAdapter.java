/*
 * Implements every ScreenEventListener callback as an empty method, so a subclass overrides only
 * the screen events it reacts to, such as onShow or onBackPress.
 */
package jp.co.weltalin.android.voice.ui;

public class ScreenEventAdapter implements ScreenEventListener {
	@Override
	public void onShow() {

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onCloseClick() {

	}

	@Override
	public void onSettingsClick() {

	}

	@Override
	public void onRestartClick() {

	}

	@Override
	public void onCancelClick() {

	}

	@Override
	public void onHelpClick() {

	}

	@Override
	public void onBackPress() {

	}

	@Override
	public void onKeyboardClick() {

	}

	@Override
	public void onProcessingAnimationEnd() {

	}
}
