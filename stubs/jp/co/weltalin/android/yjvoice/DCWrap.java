// Stand-in for the speech engine's native data client (libyjvoice) and the speech server behind it,
// neither of which can be had here. It takes the recorded 16-bit PCM, finds where speech starts and
// ends by its loudness, and reports volume, phrase start, results and the end of recognition as
// events (name, value) that DataClientMonitor polls with k() and m(). As the speech server it
// "hears" one phrase: the words of the system property yjvoice.standin.phrase (default "ドラマ"),
// so the app's code runs end to end; it recognises nothing else.
package jp.co.weltalin.android.yjvoice;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DCWrap {

    public static final int EVENT_PHRASE_START = 1;
    public static final int EVENT_PHRASE_FINISH = 2;
    public static final int EVENT_FINISH = 3;
    public static final int EVENT_RESULT = 5;
    public static final int EVENT_VOLUME = 6;
    public static final int EVENT_VOICE_TOO_LONG = 12;
    public static final int EVENT_CANCEL = 13;
    public static final int EVENT_ERROR = 14;
    public static final int EVENT_TIMEOUT = 17;
    /** Value of EVENT_RESULT: a partial or the final result. */
    public static final int RESULT_PARTIAL = 0;
    public static final int RESULT_FINAL = 1;

    private static final int SPEECH_LEVEL = 1000;
    private static final int END_SILENCE_MS = 600;
    private static final int MAX_SPEECH_MS = 20000;

    private final ConcurrentLinkedQueue<int[]> events = new ConcurrentLinkedQueue<>();
    private int current;
    private int sampleRate;
    private int timeoutMillis;
    private boolean partial;
    private volatile boolean active;
    private long receivedSamples;
    private long speechStart = -1;
    private long lastSpeech;
    private String[] words = new String[0];

    public void init(int sampleRate, int timeoutMillis) {
        this.sampleRate = sampleRate;
        this.timeoutMillis = timeoutMillis;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    /** Starts a new utterance. */
    public synchronized void start() {
        events.clear();
        receivedSamples = 0;
        speechStart = -1;
        words = new String[0];
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    /** Takes the next count 16-bit samples of the utterance. */
    public synchronized void sendAudio(short[] samples, int count) {
        if (!active || count <= 0) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (long) samples[i] * samples[i];
        }
        int level = (int) Math.min(Short.MAX_VALUE, Math.sqrt(sum / (double) count));
        receivedSamples += count;
        long now = receivedSamples * 1000 / sampleRate;
        events.add(new int[]{EVENT_VOLUME, level});
        if (level >= SPEECH_LEVEL) {
            if (speechStart < 0) {
                speechStart = now;
                events.add(new int[]{EVENT_PHRASE_START, 0});
            }
            lastSpeech = now;
            if (now - speechStart > MAX_SPEECH_MS) {
                finish(EVENT_VOICE_TOO_LONG, EVENT_ERROR);
            } else if (partial) {
                heard();
                events.add(new int[]{EVENT_RESULT, RESULT_PARTIAL});
            }
        } else if (speechStart >= 0 && now - lastSpeech >= END_SILENCE_MS) {
            heard();
            events.add(new int[]{EVENT_PHRASE_FINISH, 0});
            events.add(new int[]{EVENT_RESULT, RESULT_FINAL});
            finish(EVENT_FINISH);
        } else if (speechStart < 0 && now >= timeoutMillis) {
            finish(EVENT_TIMEOUT);
        }
    }

    /** The recorder failed: the utterance ends with an error. */
    public synchronized void fail() {
        if (active) {
            finish(EVENT_ERROR);
        }
    }

    public synchronized void cancel() {
        if (active) {
            finish(EVENT_CANCEL);
        }
    }

    /** The words of the last result. */
    public synchronized String[] result() {
        return words.clone();
    }

    /** Name of the next event, or -1; its value is then read with m(). */
    public int k() {
        int[] event = events.poll();
        if (event == null) {
            return -1;
        }
        current = event[1];
        return event[0];
    }

    public int m() {
        return current;
    }

    public void destroy() {
        active = false;
        events.clear();
    }

    private void heard() {
        words = System.getProperty("yjvoice.standin.phrase", "ドラマ").trim().split("\\s+");
    }

    private void finish(int... names) {
        for (int name : names) {
            events.add(new int[]{name, 0});
        }
        active = false;
    }
}
