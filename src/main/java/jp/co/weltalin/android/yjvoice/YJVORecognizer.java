/*
 * Runs one speech recognition session at a time over a DCWrap data client that init creates, so
 * init must come before recognizeStart. recognizeStart starts the client and a DataClientMonitor
 * thread. With the microphone route it also starts a recording thread. Audio reaches the client
 * through sendAudio, from record or from recognizeData. The client's events come back through
 * stateChanged and become listener calls. The four ending events clear the shared volatile
 * recognizing flag, which gates recognizeStart, recognizeData and recognizeCancel.
 */
package jp.co.weltalin.android.yjvoice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Speech recogniser: records from the microphone (or takes the audio given to recognizeData),
 * streams it to the speech engine's data client and reports its states, volume and results to
 * the listener. States and results arrive on the main thread, volume on the worker thread.
 */
public class YJVORecognizer implements DataClientCallback {

    /**
     * States and results are posted through this handler, so the listener gets them on the main
     * thread whatever thread raised the event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DCWrap wrap;
    private YJVORecognizeListener listener;
    private Context context;
    /**
     * Holds 16000 until init maps the enum; record derives its frame size from this value.
     */
    private int sampleRate = 16000;
    private int timeoutMillis;
    private YJVO_VOICE_ROUTE voiceRoute = YJVO_VOICE_ROUTE.ROUTE_MICROPHONE;
    private YJVO_DOMAIN domain = YJVO_DOMAIN.SEARCH;
    private YJVO_MODE mode = YJVO_MODE.PHRASE;
    private YJVO_FILTER filter = YJVO_FILTER.NORMAL;
    private boolean resultPartial;
    private boolean muteMusic;
    private boolean logStore;
    private int wakeUpOffset;
    private String appName;
    private String appVersion;
    /**
     * Volatile because the caller's threads read and set it while end clears it on the monitor
     * thread.
     */
    private volatile boolean recognizing;
    private DataClientMonitor monitor;

    public int init(@NonNull YJVO_SAMPLERATE sampleRate, int timeoutMillis, @NonNull YJVORecognizeListener listener,
                    @NonNull Context context) {
        // Any value other than SAMPLERATE_8000 gives 16000 Hz.
        this.sampleRate = sampleRate == YJVO_SAMPLERATE.SAMPLERATE_8000 ? 8000 : 16000;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
        // Keeps the application context rather than the caller's, so no Activity is held past its
        // life.
        this.context = context.getApplicationContext();
        this.wrap = new DCWrap();
        wrap.init(this.sampleRate, timeoutMillis);
        return 0;
    }

    public void setApplicationData(String name, String version) {
        this.appName = name;
        this.appVersion = version;
    }

    public void setResultPartial(boolean partial) {
        this.resultPartial = partial;
    }

    public void setVoiceRoute(@NonNull YJVO_VOICE_ROUTE route) {
        this.voiceRoute = route;
    }

    public void setFilter(@NonNull YJVO_FILTER filter) {
        this.filter = filter;
    }

    public void setMode(@NonNull YJVO_MODE mode) {
        this.mode = mode;
    }

    public void setDomain(@NonNull YJVO_DOMAIN domain) {
        this.domain = domain;
    }

    public void setWakeUpOffset(int offset) {
        this.wakeUpOffset = offset;
    }

    public void setMuteMusicInRecognizing(boolean mute) {
        this.muteMusic = mute;
    }

    public void setLogStore(boolean logStore) {
        this.logStore = logStore;
    }

    public boolean isRecognizing() {
        return recognizing;
    }

    /**
     * @return 0 when recognition starts, -1 when not initialised or already recognising
     */
    public int recognizeStart() {
        // wrap is null before init and after destroy, and a running session must end before
        // another starts.
        if (wrap == null || recognizing) {
            return -1;
        }
        // Set before the threads start so that recognizeData accepts audio at once and a second
        // recognizeStart call gets -1.
        recognizing = true;
        // Read again on each start, so setResultPartial takes effect from the next session on.
        wrap.setPartial(resultPartial);
        wrap.start();
        monitor = new DataClientMonitor(this);
        monitor.thread = new Thread(monitor, "YJVORecognizer-monitor");
        monitor.thread.start();
        postState(YJVO_STATE.RECOGNIZE_START);
        // With any other route nothing records, and the caller must feed audio through
        // recognizeData.
        if (voiceRoute == YJVO_VOICE_ROUTE.ROUTE_MICROPHONE) {
            new Thread(this::record, "YJVORecognizer-record").start();
        }
        return 0;
    }

    /**
     * Feeds audio while recognising through ROUTE_DATA. Only 16-bit LPCM is taken; channels after
     * the first are dropped.
     */
    public int recognizeData(@NonNull ByteBuffer data, int length, YJVO_CODEC codec, YJVO_ENDIAN endian,
                             YJVO_SAMPLERATE rate, YJVO_SAMPLEBIT bit, short numberOfChannels, short blockAlign) {
        // Only the sample width is checked; the sample step comes from blockAlign.
        if (!recognizing || bit != YJVO_SAMPLEBIT.REC_16BIT) {
            return -1;
        }
        // The byte order is set on a duplicate so the caller's buffer keeps its own order and
        // position.
        ByteBuffer buffer = data.duplicate();
        buffer.order(endian == YJVO_ENDIAN.ENDIAN_BIG ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The step is blockAlign but at least two bytes. For example, stereo 16-bit audio has
        // blockAlign 4, so 3200 bytes give 800 samples, each the first channel of its frame, and a
        // leftover partial frame is dropped.
        int frames = length / Math.max(blockAlign, 2);
        short[] samples = new short[frames];
        for (int i = 0; i < frames; i++) {
            // Absolute reads from the current position, so the caller's buffer position never
            // moves.
            samples[i] = buffer.getShort(buffer.position() + i * Math.max(blockAlign, 2));
        }
        wrap.sendAudio(samples, frames);
        return 0;
    }

    public int recognizeCancel() {
        if (wrap == null || !recognizing) {
            return -1;
        }
        // recognizing stays true until the client reports EVENT_CANCEL and end clears it.
        wrap.cancel();
        return 0;
    }

    public void destroy() {
        if (monitor != null) {
            monitor.thread = null;
        }
        if (wrap != null) {
            wrap.destroy();
            wrap = null;
        }
        // Cleared directly, with no state posted to the listener.
        recognizing = false;
    }

    @Override
    public DCWrap getDataClientWrapper() {
        return wrap;
    }

    /** Events of the data client, on the monitor thread. */
    @Override
    public void stateChanged(int event, int value) {
        // Volume is delivered straight on the monitor thread; every other event is posted to the
        // main thread.
        switch (event) {
            case DCWrap.EVENT_VOLUME:
                listener.onVolumeChanged((short) value);
                break;
            case DCWrap.EVENT_PHRASE_START:
                postState(YJVO_STATE.PHRASE_START);
                break;
            case DCWrap.EVENT_PHRASE_FINISH:
                postState(YJVO_STATE.PHRASE_FINISH);
                break;
            case DCWrap.EVENT_RESULT: {
                // The client's word strings become a single candidate, with each string used for
                // both word fields.
                List<YJVONbestResult.Word> words = new ArrayList<>();
                for (String word : wrap.result()) {
                    words.add(new YJVONbestResult.Word(word, word, false));
                }
                List<List<YJVONbestResult.Word>> candidates = new ArrayList<>();
                candidates.add(words);
                // Any value other than RESULT_FINAL is reported as a partial result.
                YJVONbestResult result = new YJVONbestResult(value == DCWrap.RESULT_FINAL
                        ? YJVONbestResult.YJVO_STATE_RESULT.RESULT_STATE_FINAL
                        : YJVONbestResult.YJVO_STATE_RESULT.RESULT_STATE_PARTIAL, candidates);
                mainHandler.post(() -> listener.onRecognizeResult(0, result));
                break;
            }
            case DCWrap.EVENT_VOICE_TOO_LONG:
                postState(YJVO_STATE.VOICE_TOO_LONG);
                break;
            case DCWrap.EVENT_FINISH:
                end(YJVO_STATE.RECOGNIZE_FINISH);
                break;
            case DCWrap.EVENT_CANCEL:
                end(YJVO_STATE.RECOGNIZE_CANCEL);
                break;
            case DCWrap.EVENT_TIMEOUT:
                end(YJVO_STATE.RECOGNIZE_TIMEOUT);
                break;
            case DCWrap.EVENT_ERROR:
                end(YJVO_STATE.RECOGNIZE_ERROR);
                break;
            default:
        }
    }

    private void end(YJVO_STATE state) {
        // Cleared before posting, so a listener that reacts to the ending state already sees
        // isRecognizing false and can call recognizeStart again.
        recognizing = false;
        postState(state);
    }

    private void postState(YJVO_STATE state) {
        mainHandler.post(() -> listener.onRecognizeState(state));
    }

    /** Records 100 ms frames from the microphone while the data client listens. */
    private void record() {
        // A local copy, so the loop keeps using this session's client even if destroy clears the
        // field meanwhile.
        DCWrap client = wrap;
        // One frame is 100 ms: 1600 samples (3200 bytes) at 16000 Hz, or 800 samples at 8000 Hz.
        int frame = sampleRate / 10;
        // getMinBufferSize may be smaller than one frame or a negative error code; the max ensures
        // the buffer holds at least one full frame.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), frame * 2);
        ExAudioRecord recorder = null;
        try {
            recorder = new ExAudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            recorder.startRecording();
            // Called on the recording thread, not the main thread.
            listener.onRecordingStart();
            // Native order matches how AudioRecord lays out 16-bit PCM in memory on the device.
            ByteBuffer buffer = ByteBuffer.allocateDirect(frame * 2).order(ByteOrder.nativeOrder());
            short[] samples = new short[frame];
            // Recording goes on until the client stops being active, for example after it
            // finishes, times out or is cancelled.
            while (client != null && client.isActive()) {
                buffer.clear();
                int read = recorder.read(buffer, frame * 2);
                // A negative count is an AudioRecord error code, so the session is failed instead
                // of sending bad data.
                if (read < 0) {
                    client.fail();
                    break;
                }
                // Reading into a ByteBuffer leaves its position unchanged, and rewind makes the
                // short view start at byte 0 anyway; an odd trailing byte is dropped by read / 2.
                buffer.rewind();
                buffer.asShortBuffer().get(samples, 0, read / 2);
                client.sendAudio(samples, read / 2);
            }
        } catch (RuntimeException e) {
            if (client != null) {
                client.fail();
            }
        } finally {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (IllegalStateException ignored) {
                    // the recorder never started
                }
                // Released on every path once the recorder was created, including after errors.
                recorder.release();
            }
        }
    }
}
