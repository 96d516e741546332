/*
 * Drives YJVORecognizer with microphone audio from Robolectric's ShadowAudioRecord source, or with
 * data handed to recognizeData. The listener records the states in order, each result as
 * status:first transcription, and the loudest volume level. recognize initialises at 16 kHz with a
 * timeout, asks for partial results and starts. It then polls until recognition has stopped and at
 * least two states are in, idling the main looper so posted callbacks run. tearDown destroys the
 * recognizer and clears the audio source.
 */
package jp.co.weltalin.android.yjvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class YJVORecognizerTest {

    private final List<YJVO_STATE> states = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private final AtomicInteger loudest = new AtomicInteger();
    private final YJVORecognizer recognizer = new YJVORecognizer();

    private final YJVORecognizeListener listener = new YJVORecognizeListener() {
        @Override
        public void onRecognizeState(@NonNull YJVO_STATE state) {
            states.add(state);
        }

        @Override
        public void onVolumeChanged(short level) {
            // accumulateAndGet with Math::max keeps the highest level reported so far; the speech
            // test requires it above 1000.
            loudest.accumulateAndGet(level, Math::max);
        }

        @Override
        public void onRecordingStart() {
        }

        @Override
        public void onRecognizeResult(int error, @NonNull YJVORecognizeResult result) {
            YJVONbestResult nbest = result.getNbestResult();
            // Stored as status, colon, first transcription, e.g. "RESULT_STATE_FINAL:ドラマ".
            results.add(nbest.status + ":" + nbest.getTranscribe(0));
        }
    };

    /** The microphone: silence, then speechMillis of a loud tone, then silence. */
    private static void microphone(int speechMillis) {
        AtomicInteger position = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // duplicate() writes to the same bytes starting at the caller's position without
                // moving that position; shorts are written in native byte order.
                ByteBuffer out = buffer.duplicate().order(ByteOrder.nativeOrder());
                for (int i = 0; i < sizeInBytes / 2; i++) {
                    // Position counts samples across all reads, at 16 samples per millisecond for
                    // 16 kHz; e.g. sample 8000 is millisecond 500, where speech begins.
                    int millis = position.getAndIncrement() / 16;
                    // Speech covers milliseconds 500 up to 500 + speechMillis, exclusive; a
                    // speechMillis of 0 gives silence throughout.
                    boolean speaking = millis >= 500 && millis < 500 + speechMillis;
                    // Amplitude 8000 times the sine of the millisecond count, so the value changes
                    // once per millisecond; silence is written as zeros.
                    out.putShort((short) (speaking ? 8000 * Math.sin(millis) : 0));
                }
                // Every read reports the full requested size as filled.
                return sizeInBytes;
            }
        });
    }

    private void recognize(int timeoutMillis) throws InterruptedException {
        recognizer.init(YJVO_SAMPLERATE.SAMPLERATE_16000, timeoutMillis, listener, RuntimeEnvironment.getApplication());
        recognizer.setResultPartial(true);
        assertEquals(0, recognizer.recognizeStart());
        // Runs for up to 20 s, continuing while recognition is active or while fewer than two
        // states have arrived, so it does not exit before recognition has even started.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && (recognizer.isRecognizing() || states.size() < 2); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more short wait and idle delivers callbacks posted just after isRecognizing turned
        // false.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Destroyed after each test, so the next test starts with a fresh recognizer from its
        // field initialiser.
        recognizer.destroy();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void speechFromTheMicrophoneIsTurnedIntoText() throws Exception {
        microphone(1000);
        recognize(5000);
        assertEquals(YJVO_STATE.RECOGNIZE_START, states.get(0));
        assertEquals(YJVO_STATE.PHRASE_START, states.get(1));
        assertEquals(YJVO_STATE.RECOGNIZE_FINISH, states.get(states.size() - 1));
        assertTrue(states.contains(YJVO_STATE.PHRASE_FINISH));
        assertEquals("RESULT_STATE_FINAL:ドラマ", results.get(results.size() - 1));
        assertTrue(results.get(0).startsWith("RESULT_STATE_PARTIAL"));
        assertTrue(loudest.get() > 1000);
    }

    @Test
    public void silenceTimesOutAndOverlongSpeechFails() throws Exception {
        microphone(0);
        recognize(2000);
        // Silence with a 2 s timeout yields exactly two states, start then timeout.
        assertEquals(List.of(YJVO_STATE.RECOGNIZE_START, YJVO_STATE.RECOGNIZE_TIMEOUT), states);

        states.clear();
        // 60 s of speech against a 2 s timeout: VOICE_TOO_LONG and RECOGNIZE_ERROR must be the
        // last two states.
        microphone(60000);
        recognize(2000);
        assertEquals(YJVO_STATE.VOICE_TOO_LONG, states.get(states.size() - 2));
        assertEquals(YJVO_STATE.RECOGNIZE_ERROR, states.get(states.size() - 1));
    }

    @Test
    public void dataRouteAndCancel() throws Exception {
        recognizer.init(YJVO_SAMPLERATE.SAMPLERATE_16000, 5000, listener, RuntimeEnvironment.getApplication());
        recognizer.setVoiceRoute(YJVO_VOICE_ROUTE.ROUTE_DATA);
        recognizer.recognizeStart();
        // 1600 16-bit samples make 3200 bytes, which is 0.1 s at 16 kHz, alternating between +6000
        // and -6000.
        ByteBuffer speech = ByteBuffer.allocate(3200).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 1600; i++) {
            speech.putShort((short) (i % 2 == 0 ? 6000 : -6000));
        }
        // flip sets the limit to 3200 and the position back to 0, so recognizeData reads the whole
        // buffer.
        speech.flip();
        assertEquals(0, recognizer.recognizeData(speech, 3200, YJVO_CODEC.LPCM, YJVO_ENDIAN.ENDIAN_LITTLE,
                YJVO_SAMPLERATE.SAMPLERATE_16000, YJVO_SAMPLEBIT.REC_16BIT, (short) 1, (short) 2));
        // Cancelling during recognition returns 0. The loop below waits for it to stop without
        // idling the looper, so the idle after it delivers the queued callbacks.
        assertEquals(0, recognizer.recognizeCancel());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && recognizer.isRecognizing(); ) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(YJVO_STATE.RECOGNIZE_START, YJVO_STATE.PHRASE_START, YJVO_STATE.RECOGNIZE_CANCEL), states);
        // Once recognition has ended, a second cancel returns -1.
        assertEquals(-1, recognizer.recognizeCancel());
    }
}
