/*
 * Turns recognizer callbacks into screen behavior. Each n-best result is converted by
 * RecognitionText into a display string, which is shown at once, and a result string, which is
 * held in pendingText. State events drive sound, vibration, listener calls and view changes on the
 * VoiceScreen reached through the screen callback. The recognizing flag is set on RECOGNIZE_START
 * and cleared by the first end state, so each session's end handling runs once. pendingText is
 * reset at start and at end, so a finish only succeeds with text received after the latest start.
 */
package jp.co.weltalin.android.voice.ui;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.core.math.MathUtils;

import jp.co.weltalin.android.voice.ui.internal.debug.VoiceScreenDebugListener;
import jp.co.weltalin.android.yjvoice.YJVONbestResult;
import jp.co.weltalin.android.yjvoice.YJVORecognizeListener;
import jp.co.weltalin.android.yjvoice.YJVORecognizeResult;
import jp.co.weltalin.android.yjvoice.YJVO_STATE;
import jp.co.weltalin.android.yjvoice.YJVO_TYPE;

import unnamed.SessionCallback;

/**
 * YJVO recognition listener
 *
 * <p>
 * Translate recognition events to screen behavior.
 * </p>
 *
 */
public class VoiceScreenRecognizeListener implements YJVORecognizeListener {

    /**
     * Screen callback
     */
    @NonNull
    public final SessionCallback screenCallback;

    /**
     * Debug event listener
     */
    @NonNull
    public final VoiceScreenDebugListener debugListener;

    /**
     * Recognizer parameters
     */
    @NonNull
    public final RecognizerConfig config;

    /**
     * Whether speech recognition is in progress
     */
    public boolean recognizing;

    /**
     * Pending result text
     */
    @Nullable
    @VisibleForTesting
    public String pendingText;

    /**
     * コンストラクタ
     *
     * @param screenCallback 画面コールバック
     * @param debugListener デバッグイベントリスナー
     * @param config 認識条件設定
     */
    public VoiceScreenRecognizeListener(
        @NonNull final SessionCallback screenCallback,
        @NonNull final VoiceScreenDebugListener debugListener,
        @NonNull final RecognizerConfig config
    ) {
        this.screenCallback = screenCallback;
        this.debugListener = debugListener;
        this.config = config;
    }

    @MainThread
    @Override
    public void onRecognizeResult(int state, @Nullable final YJVORecognizeResult result) {
        // The debug listener sees every call, including null results and results later skipped as
        // empty.
        debugListener.onRecognizeResult(state, result);
        if (result != null) {
            final YJVO_TYPE type = result.type;
            // Only n-best results are handled and other types are ignored; the cast below depends
            // on this type check.
            if (type == YJVO_TYPE.NBEST) {
                final YJVONbestResult nbest = (YJVONbestResult) result;
                if (nbest.getNbestResult() != null) {
                    // Built again for every partial and final result, so the last usable result
                    // before the end state is the one stored.
                    final RecognitionText recognitionText = new RecognitionText(nbest, config.ngMaskedMode);
                    // matches needs the whole string to be dots, so "..." is skipped but "a." is
                    // shown; when skipped, pendingText keeps its earlier value.
                    if (TextUtils.isEmpty(recognitionText.screenText) || recognitionText.screenText.matches("\\.*")) {
                        // Results that are empty or made only of "." are not shown
                        return;
                    }
                    // screenCallback must be a VoiceScreen.ScreenCallbackImpl or this cast throws
                    // ClassCastException; every handler repeats the same cast.
                    final VoiceScreen screen = ((VoiceScreen.ScreenCallbackImpl) screenCallback).screen;
                    screen.ensureScreenView().setResultText(recognitionText.screenText);
                    // screenText is shown now, but resultText is only stored and acted on when an
                    // end state arrives; in SCREEN mode the two differ, masked versus plain
                    // transcription.
                    pendingText = recognitionText.resultText;
                }
            }
        }
    }

    @MainThread
    @Override
    public void onRecognizeState(@NonNull final YJVO_STATE state) {
        switch (state) {
            case RECOGNIZE_START: {
                final VoiceScreen screen = ((VoiceScreen.ScreenCallbackImpl) screenCallback).screen;
                screen.effectService.playStartSoundIfNeeded();
                screen.effectService.vibrateStartPatternIfNeeded();
                screen.recognizerEventListener.onRecognizeStart();
                screen.internalEventListener.onRecognizeStart();
                final VoiceScreenView recognitionScreen = screen.ensureScreenView();
                recognitionScreen.startRecognizeAnimation();
                // Setting the flag arms the end handling below, and clearing pendingText drops any
                // text left from an earlier session.
                recognizing = true;
                pendingText = null;
                break;
            }
            case PHRASE_START: {
                final VoiceScreen screen = ((VoiceScreen.ScreenCallbackImpl) screenCallback).screen;
                screen.ensureScreenView().hideHelpAndSuggestions();
                // Once a phrase starts, help, suggestions and any scheduled hints are removed.
                screen.cancelScheduledHints();
                break;
            }
            case RECOGNIZE_FINISH:
            case RECOGNIZE_ERROR:
            case RECOGNIZE_CANCEL:
            case VOICE_TOO_LONG:
            case RECOGNIZE_TIMEOUT: {
                final VoiceScreen screen = ((VoiceScreen.ScreenCallbackImpl) screenCallback).screen;
                // Hints are cancelled for every end state, even when no session is active.
                screen.cancelScheduledHints();
                // A second end event for the same session, or one with no preceding
                // RECOGNIZE_START, stops here, so sounds and listener calls are not repeated.
                if (!recognizing) {
                    break;
                }
                // Cancel returns to the start button and, if hints are enabled, the suggestions;
                // no message is shown.
                if (state == YJVO_STATE.RECOGNIZE_CANCEL) {
                    screen.ensureScreenView().stopListening();
                    screen.effectService.playCancelSoundIfNeeded();
                    screen.effectService.vibrateCancelPatternIfNeeded();
                    screen.recognizerEventListener.onRecognizeCancel();
                    screen.internalEventListener.onRecognizeEnd();
                    final VoiceScreenView recognitionScreen = screen.ensureScreenView();
                    recognitionScreen.showStartButton();
                    if (recognitionScreen.config.isHintEnabled()) {
                        recognitionScreen.showSuggestions();
                    }
                } else if (state == YJVO_STATE.RECOGNIZE_ERROR || state == YJVO_STATE.VOICE_TOO_LONG) {
                    screen.ensureScreenView().stopListening();
                    screen.effectService.playFailureSoundIfNeeded();
                    screen.effectService.vibrateFailurePatternIfNeeded();
                    screen.recognizerEventListener.onRecognizeError();
                    screen.internalEventListener.onRecognizeEnd();
                    final VoiceScreenView recognitionScreen = screen.ensureScreenView();
                    final VoiceConfig voiceConfig = recognitionScreen.config;
                    voiceConfig.applyHint(recognitionScreen.resultText, voiceConfig.errorMessageResId, voiceConfig.errorMessage);
                    recognitionScreen.hideHelpAndSuggestions();
                    recognitionScreen.resultText.setText("");
                    recognitionScreen.animateIn(recognitionScreen.resultText, 0L);
                    recognitionScreen.showStartButton();
                } else {
                    // FINISH and TIMEOUT both land here, and any non-empty pendingText counts as
                    // success, so a timeout after a usable result is handled like a finish.
                    if (!TextUtils.isEmpty(pendingText)) {
                        final String text = pendingText;
                        screen.ensureScreenView().stopListening();
                        // In SCREEN mode the view keeps the masked text already shown, and only
                        // the action listener gets the unmasked transcription.
                        if (config.ngMaskedMode != RecognizerParams.NgMaskedMode.SCREEN) {
                            screen.ensureScreenView().setResultText(text);
                        }
                        screen.effectService.playSuccessSoundIfNeeded();
                        screen.effectService.vibrateSuccessPatternIfNeeded();
                        screen.recognizerEventListener.onRecognizeFinish();
                        screen.internalEventListener.onRecognizeEnd();
                        // A false return ends the screen with the processing transition; on true
                        // the screen is left open here.
                        if (!screen.recognizerActionListener.onRecognize(screen, text)) {
                            screen.endWithProcessingTransition();
                        }
                    } else {
                        // No usable text arrived in this session, so the not-recognized message is
                        // shown in the same way as on the error path.
                        screen.ensureScreenView().stopListening();
                        screen.effectService.playFailureSoundIfNeeded();
                        screen.effectService.vibrateFailurePatternIfNeeded();
                        screen.recognizerEventListener.onNotRecognized();
                        screen.internalEventListener.onRecognizeEnd();
                        final VoiceScreenView recognitionScreen = screen.ensureScreenView();
                        final VoiceConfig voiceConfig = recognitionScreen.config;
                        voiceConfig.applyHint(recognitionScreen.resultText, voiceConfig.notRecognizedMessageResId, voiceConfig.notRecognizedMessage);
                        recognitionScreen.hideHelpAndSuggestions();
                        recognitionScreen.resultText.setText("");
                        recognitionScreen.animateIn(recognitionScreen.resultText, 0L);
                        recognitionScreen.showStartButton();
                    }
                }
                // Both fields are reset on every handled end state, so further end events are
                // ignored until the next RECOGNIZE_START.
                pendingText = null;
                recognizing = false;
                break;
            }
            default:
                // Do nothing
        }
    }

    @WorkerThread
    @Override
    public void onRecordingStart() {
        // nop
    }

    @WorkerThread
    @Override
    public void onVolumeChanged(final short volume) {
        final VoiceScreen screen = ((VoiceScreen.ScreenCallbackImpl) screenCallback).screen;
        // Volume is scaled so that 10000 maps to 1, and the 0.7 power lifts quieter input. For
        // example, 5000 gives 0.5^0.7 ≈ 0.62, and 20000 gives about 1.62, which is clamped to 1.
        screen.ensureScreenView().beatingView.beat(MathUtils.clamp((float) Math.pow(volume / 10000.0F, 0.7), 0.0F, 1.0F));
    }

    /**
     * Picks the screen and result strings from one n-best result according to the masking mode.
     */
    @VisibleForTesting
    public static class RecognitionText {

        /**
         * Recognition result to be displayed on the screen
         */
        @NonNull
        public final String screenText;

        /**
         * Recognition result to be passed to recognizer action listener
         */
        @NonNull
        public final String resultText;

        public RecognitionText(
            @NonNull final YJVONbestResult result,
            @NonNull final RecognizerParams.NgMaskedMode ngMaskedMode
        ) {
            // The caller's result object is changed here: its delimiter is cleared before any text
            // is read from it.
            result.delimiter = "";
            final boolean isPartialResult = result.status == YJVONbestResult.YJVO_STATE_RESULT.RESULT_STATE_PARTIAL;
            final String pronounceResult = result.getPronounce(0);
            final String transcribeResult = result.getTranscribe(0);
            final String ngMaskedResult = result.getNgMaskedTranscribe();

            // SCREEN shows the masked text but passes on the plain transcription, and
            // SCREEN_AND_RESULT uses the masked text for both. Any other mode uses the
            // pronunciation for partial results and the transcription otherwise, the same string
            // for both fields.
            switch (ngMaskedMode) {
                case SCREEN:
                    screenText = ngMaskedResult;
                    resultText = transcribeResult;
                    break;
                case SCREEN_AND_RESULT:
                    screenText = ngMaskedResult;
                    resultText = ngMaskedResult;
                    break;
                default:
                    screenText = isPartialResult ? pronounceResult : transcribeResult;
                    resultText = isPartialResult ? pronounceResult : transcribeResult;
            }
        }
    }
}
