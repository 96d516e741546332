/*
 * A do-nothing implementation of VoiceScreenDebugListener that ignores every recognition result,
 * for places where a listener object is required.
 */
package jp.co.weltalin.android.voice.ui.internal.debug;

import androidx.annotation.Nullable;

import jp.co.weltalin.android.yjvoice.YJVORecognizeResult;

/**
 * 音声認識結果をモニターするAdapter
 */
public class VoiceScreenDebugAdapter implements VoiceScreenDebugListener {
    @Override
    public void onRecognizeResult(final int errorCode, @Nullable final YJVORecognizeResult result) {
        // Do Nothing
    }
}
