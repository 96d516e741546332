/*
 * Wraps a YJVORecognizer for one voice screen. The recognizer is built lazily on first use and
 * wired to a listener hub through a delegating listener. The session's recognizer config is
 * applied again before every start. startRecognizing is the entry point, and isRecognizing reports
 * false until a recognizer exists. The private mappers translate this module's filter, mode and
 * domain values into the engine's, falling back to the first engine option for any other value.
 */
package jp.co.weltalin.android.voice.ui;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.voice.ui.internal.debug.VoiceScreenDebugListener;
import jp.co.weltalin.android.yjvoice.YJVORecognizeListener;
import jp.co.weltalin.android.yjvoice.YJVORecognizer;
import jp.co.weltalin.android.yjvoice.YJVO_DOMAIN;
import jp.co.weltalin.android.yjvoice.YJVO_FILTER;
import jp.co.weltalin.android.yjvoice.YJVO_MODE;
import jp.co.weltalin.android.yjvoice.YJVO_SAMPLERATE;
import jp.co.weltalin.android.yjvoice.YJVO_VOICE_ROUTE;

import unnamed.DelegatingRecognizeListener;
import unnamed.RecognitionSession;
import unnamed.SessionCallback;

public class VoiceRecognizerSession implements RecognitionSession {

    @NonNull
    public final Context context;

    @NonNull
    public final VoiceScreenRecognizeListener listenerHub;

    @NonNull
    public final RecognizerConfig config;

    /**
     * Passed to recognizer.init together with the 16 kHz sample rate, so it only affects a
     * recognizer built after it is set; it is final, so that means every recognizer this session
     * builds.
     */
    @IntRange(
        from = 2000L,
        to = 20000L
    )
    public final int timeoutMillis;

    /**
     * Read in two places: once when the recognizer is built, to pick its route, and again on every
     * start, to decide music muting. A route set after the first build therefore changes muting
     * but not the existing recognizer's route. Null leaves the engine's route unset.
     */
    @Nullable
    public VoiceRoute voiceRoute;

    @Nullable
    public YJVORecognizer recognizer;

    /**
     * The object handed to init; the engine calls this, and it forwards to its delegate, which is
     * the listener hub.
     */
    @Nullable
    public DelegatingRecognizeListener recognizeListener;

    @NonNull
    public ApplicationData applicationData;

    /**
     * Set back to 0 each time a new recognizer is built.
     */
    public long lastStartTime;

    /**
     * When the screen last cancelled recognition; VoiceScreen.tearDown puts off destroying the
     * recognizer until a second after it.
     */
    public long lastCancelTimeMillis;

    public VoiceRecognizerSession(@NonNull Context context, @NonNull ApplicationData applicationData, @NonNull RecognizerConfig config, @NonNull SessionCallback callback, @IntRange(
        from = 2000L,
        to = 20000L
    ) int timeoutMillis, @NonNull VoiceScreenDebugListener debugListener) {
        this.context = context;
        this.applicationData = applicationData;
        this.config = config;
        this.listenerHub = new VoiceScreenRecognizeListener(callback, debugListener, config);
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Builds the recognizer only when none exists and returns the same instance on every later
     * call. Setup runs in this order: init with sample rate, timeout, listener and context; then
     * application data; then partial results; then the optional route.
     */
    @NonNull
    public final YJVORecognizer getOrCreateRecognizer() {
        if (this.recognizer == null) {
            this.lastStartTime = 0L;
            YJVORecognizer recognizer = new YJVORecognizer();
            this.recognizeListener = new DelegatingRecognizeListener();
            YJVORecognizeListener listener = this.listenerHub;
            this.recognizeListener.delegate = listener == null ? DelegatingRecognizeListener.NO_OP : listener;
            recognizer.init(YJVO_SAMPLERATE.SAMPLERATE_16000, this.timeoutMillis, this.recognizeListener, this.context);
            recognizer.setApplicationData(this.applicationData.getName(), this.applicationData.getVersion());
            // Partial results are enabled, so the listener hub receives interim text as well as
            // final results.
            recognizer.setResultPartial(true);
            if (this.voiceRoute != null) {
                // Only DATA selects ROUTE_DATA; MICROPHONE and any other value select
                // ROUTE_MICROPHONE.
                switch(this.voiceRoute) {
                    case MICROPHONE:
                        recognizer.setVoiceRoute(YJVO_VOICE_ROUTE.ROUTE_MICROPHONE);
                        break;
                    case DATA:
                        recognizer.setVoiceRoute(YJVO_VOICE_ROUTE.ROUTE_DATA);
                        break;
                    default:
                        recognizer.setVoiceRoute(YJVO_VOICE_ROUTE.ROUTE_MICROPHONE);
                }
            }
            // Only published once fully set up
            this.recognizer = recognizer;
        }

        return this.recognizer;
    }

    @Override
    public boolean isRecognizing() {
        return this.recognizer != null && this.recognizer.isRecognizing();
    }

    /**
     * Filter, mode, domain, wake-up offset, muting and log storing are set on every call, so
     * config changes made between starts take effect at the next start.
     */
    @Override
    public void startRecognizing() {
        YJVORecognizer recognizer = this.getOrCreateRecognizer();
        RecognizerConfig config = this.config;
        recognizer.setFilter(this.mapFilter(config.filter));
        recognizer.setMode(this.mapMode(config.mode));
        recognizer.setDomain(this.mapDomain(config.domain));
        // config.timeout is what goes into the wake-up offset; timeoutMillis went into init
        // instead.
        recognizer.setWakeUpOffset(config.timeout);
        // Music is never muted when the voice comes from data
        recognizer.setMuteMusicInRecognizing(this.voiceRoute == VoiceRoute.DATA ? false : config.noSound);
        // soundEnabled drives the engine's log store, not a sound setting.
        recognizer.setLogStore(config.soundEnabled);
        // Returns the same instance fetched above, because the recognizer now exists.
        this.getOrCreateRecognizer().recognizeStart();
    }

    private YJVO_DOMAIN mapDomain(@NonNull RecognizerParams.Domain domain) {
        switch(domain) {
            case SEARCH:
                return YJVO_DOMAIN.SEARCH;
            case SEARCH_8K:
                return YJVO_DOMAIN.SEARCH_8K;
            case TALK:
                return YJVO_DOMAIN.TALK;
            case TALK_8K:
                return YJVO_DOMAIN.TALK_8K;
            case CARNAVI:
                return YJVO_DOMAIN.CARNAVI;
            case CARNAVI_8K:
                return YJVO_DOMAIN.CARNAVI_8K;
            default:
                return YJVO_DOMAIN.SEARCH;
        }
    }

    private YJVO_MODE mapMode(@NonNull RecognizerParams.Mode mode) {
        switch(mode) {
            case PHRASE:
                return YJVO_MODE.PHRASE;
            case CONTINUOUS:
                return YJVO_MODE.CONTINUOUS;
            default:
                return YJVO_MODE.PHRASE;
        }
    }

    private YJVO_FILTER mapFilter(@NonNull RecognizerParams.Filter filter) {
        switch(filter) {
            case NORMAL:
                return YJVO_FILTER.NORMAL;
            case NUMBER:
                return YJVO_FILTER.NUMBER;
            case SENTENCE:
                return YJVO_FILTER.SENTENCE;
            default:
                return YJVO_FILTER.NORMAL;
        }
    }
}
