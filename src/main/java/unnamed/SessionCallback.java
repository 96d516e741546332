package unnamed;

/**
 * What the recognition session hands back to its screen. VoiceScreenRecognizeListener reaches the
 * screen through VoiceScreen.ScreenCallbackImpl, the implementation VoiceScreen gives.
 */
public interface SessionCallback {
}
