/*
 * Runs a full-screen voice recognition overlay on top of an Activity. It creates a VoiceScreenView
 * lazily, drives a recognizer session, and posts delayed hint and help updates on the main looper.
 * Start methods check the audio permission and the examples, hand the view to a start action, then
 * start recognizing and schedule hints. End methods either tear everything down at once or start
 * an end animation with a callback built from this screen, then stop listening right away.
 * Examples and hot words live here and are copied into each new view, and the view's visible state
 * can be saved to and restored from a Bundle.
 */
package jp.co.weltalin.android.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.weltalin.android.voice.ui.internal.EffectService;
import jp.co.weltalin.android.voice.ui.internal.InternalVoiceScreenEventListener;
import jp.co.weltalin.android.voice.ui.internal.InternalVoiceScreenEventListenerAdapter;
import jp.co.weltalin.android.voice.ui.internal.UserSettings;
import jp.co.weltalin.android.voice.ui.internal.debug.VoiceScreenDebugAdapter;
import jp.co.weltalin.android.voice.ui.internal.debug.VoiceScreenDebugListener;
import jp.co.weltalin.android.voice.ui.internal.view.SettingsView;
import jp.co.weltalin.android.yjvoice.YJVORecognizer;
import jp.co.weltalin.android.yjvoice.YJVO_CODEC;
import jp.co.weltalin.android.yjvoice.YJVO_ENDIAN;

import unnamed.ClickDispatcher;
import unnamed.RecognitionSession;
import unnamed.CircleStartAction;
import unnamed.FadeStartAction;
import unnamed.CompositeListener;
import unnamed.ProcessingEndAtPointCallback;
import unnamed.ProcessingEndWithViewCallback;
import unnamed.MultiInterfaceCallback;
import unnamed.ContinuationAdapter;
import unnamed.SessionCallback;
import unnamed.FadeEndCallback;
import unnamed.DelegatingRecognizeListener;

public class VoiceScreen {
    /**
     * Shared fallback listeners, created once in the static initializer. The setters substitute
     * them when given null, so the four listener fields below never hold null.
     */
    @NonNull
    public static final RecognizerActionListener defaultActionListener;
    @NonNull
    public static final InternalVoiceScreenEventListener defaultInternalListener;
    @NonNull
    public static final RecognizerEventListener defaultEventListener;
    @NonNull
    public static final ScreenEventListener defaultScreenListener;
    /**
     * Used for permission checks, for building the view and settings, and by the effect service.
     */
    @NonNull
    public final Activity activity;
    @NonNull
    public final VoiceConfig config;
    @NonNull
    public final EffectService effectService;
    /**
     * Declared with the interface type, but the constructor always assigns a
     * VoiceRecognizerSession, and every use in this class casts back to it.
     */
    @NonNull
    public final RecognitionSession session;
    /**
     * Bundle keys written by saveInstanceState and read by restoreInstanceState. Both methods must
     * use the same key for each value.
     */
    private static final String KEY_RESULT = "KEY_RESULT";
    private static final String KEY_RESULT_HINT = "KEY_RESULT_HINT";
    private static final String KEY_CONFIG = "KEY_CONFIG";
    private static final String KEY_BEATING_VISIBLE = "KEY_BEATING_VISIBLE";
    private static final String KEY_KEYBOARD_VISIBLE = "KEY_KEYBOARD_VISIBLE";
    private static final String KEY_HELP_VISIBLE = "KEY_HELP_VISIBLE";
    private static final String KEY_HINTS = "KEY_HINTS";
    private static final String KEY_EXAMPLE_COUNT = "KEY_EXAMPLE_COUNT";
    private static final String KEY_SETTINGS_ENABLED = "KEY_SETTINGS_ENABLED";
    private static final String KEY_HINT_ENABLED = "KEY_HINT_ENABLED";
    /**
     * Null until ensureScreenView builds it, and null again after tearDown. isVisible treats null
     * as hidden.
     */
    @Nullable
    public VoiceScreenView screenView;
    @NonNull
    public RecognizerActionListener recognizerActionListener = defaultActionListener;
    @NonNull
    public RecognizerEventListener recognizerEventListener = defaultEventListener;
    @NonNull
    public ScreenEventListener screenEventListener = defaultScreenListener;
    @NonNull
    public InternalVoiceScreenEventListener internalEventListener = defaultInternalListener;
    /**
     * Kept on the screen so that every newly built view is filled from it. Starting requires it to
     * be non-empty while hints are enabled.
     */
    @NonNull
    public final List<String> examples = new ArrayList();
    @NonNull
    public final List<String> hotWords = new ArrayList();
    /**
     * Bound to the main looper, so the hint runnables touch views on the UI thread whichever
     * thread schedules them.
     */
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public VoiceScreenDebugListener debugListener = new VoiceScreenDebugAdapter();
    /**
     * Posted by scheduleHints after the configured change-message delay. It reads screenView with
     * no null check, so hideScreenView (which cancels it) must run before the view is dropped, as
     * tearDown does.
     */
    @NonNull
    public final Runnable changeHintRunnable = new Runnable() {
        @Override
        public void run() {
            VoiceScreenView view = VoiceScreen.this.screenView;
            VoiceConfig voiceConfig = view.config;
            voiceConfig.applyHint(view.resultText, voiceConfig.listeningMessageResId, voiceConfig.listeningMessage);
            view.animateIn(view.resultText, 0L);
        }
    };
    /**
     * Posted only when hints are enabled. The help button cancels it, because it shows the
     * suggestions itself.
     */
    @NonNull
    public final Runnable showHelpRunnable = new Runnable() {
        @Override
        public void run() {
            VoiceScreen.this.screenView.showSuggestions();
        }
    };
    /**
     * A field initializer, so it runs before the constructor body and is non-null when handed to
     * the session.
     */
    public SessionCallback emptyCallback = new ScreenCallbackImpl(this);

    /**
     * The session's way back to this screen: VoiceScreenRecognizeListener reads the screen from
     * it.
     */
    public static final class ScreenCallbackImpl implements SessionCallback {
        @NonNull
        public final VoiceScreen screen;

        public ScreenCallbackImpl(@NonNull VoiceScreen screen) {
            this.screen = screen;
        }
    }

    /**
     * Lets the caller name the target view only when the end animation needs it, instead of when
     * the end method is called.
     */
    public interface GetViewCallback {
        @Nullable
        View onGetView();
    }

    static {
        // Default listeners that the setters fall back to on null.
        defaultActionListener = new RecognizerActionAdapter();
        defaultEventListener = new RecognizerEventAdapter();
        defaultScreenListener = new ScreenEventAdapter();
        defaultInternalListener = new InternalVoiceScreenEventListenerAdapter();
    }

    public VoiceScreen(@NonNull Activity activity, @NonNull String appName, @NonNull String appVersion) {
        // Wraps the name and version in ApplicationData and uses the 12000 ms default timeout.
        this(activity, new ApplicationData(appName, appVersion));
    }

    public VoiceScreen(@NonNull Activity activity, @NonNull String appName, @NonNull String appVersion, @IntRange(from = 2000, to = 20000) int timeoutMillis) {
        this(activity, new ApplicationData(appName, appVersion), timeoutMillis);
    }

    public VoiceScreen(@NonNull Activity activity, @NonNull ApplicationData appData) {
        // The 12000 ms default lies inside the 2000..20000 range that the timeout parameter
        // declares.
        this(activity, appData, 12000);
    }

    public VoiceScreen(@NonNull Activity activity, @NonNull ApplicationData appData, @IntRange(from = 2000, to = 20000) int timeoutMillis) {
        this.activity = activity;
        UserSettings userSettings = new UserSettings(this.activity);
        VoiceConfig voiceConfig = new VoiceConfig(this.activity);
        // The user setting is copied once, at construction. The config keeps this value even if
        // the setting changes later.
        voiceConfig.recognizerConfig.soundEnabled = userSettings.isLogStore();
        this.config = voiceConfig;
        RecognizerConfig recognizerConfig = this.config.recognizerConfig;
        SessionCallback sessionCallback = this.emptyCallback;
        // Needs this.config to be assigned first, because the recognizer config passed here is
        // read from it.
        session = new VoiceRecognizerSession(activity, appData, recognizerConfig, sessionCallback, timeoutMillis, new CompositeListener(this));
        // Built after the config so that it sees the sound setting applied above.
        this.effectService = new EffectService(activity, this.config);
    }

    /**
     * Returns the existing view unchanged. Otherwise it builds a new one, copies in the examples
     * and hot words, and wires the listeners. Because of this, the listeners are attached once per
     * view, and applyConfig runs once per view.
     */
    @NonNull
    @VisibleForTesting
    public VoiceScreenView ensureScreenView() {
        VoiceScreenView view = this.screenView;
        if (view != null) {
            return view;
        }
        this.effectService.applyConfig();
        this.screenView = new VoiceScreenView(this.activity, this.config);
        this.screenView.examples.clear();
        this.screenView.examples.addAll(this.examples);
        this.screenView.hotWords.clear();
        this.screenView.hotWords.addAll(this.hotWords);
        // Each click is first reported to screenEventListener. Actions that may end the screen
        // then ask recognizerActionListener, and a false return ends the screen at once.
        this.screenView.listener = new VoiceScreenView.VoiceScreenListener() {
            @Override
            public void onSuggestionClick(@NonNull String suggestion) {
                // Vibrates before the listener sees the suggestion. If the listener returns true,
                // the screen stays open and handling it is up to the listener.
                VoiceScreen.this.effectService.vibrateSuccessPatternIfNeeded();
                if (!VoiceScreen.this.recognizerActionListener.onHintSelect(VoiceScreen.this, suggestion)) {
                    VoiceScreen.this.endImmediately();
                }
            }

            @Override
            public void onRetryClick() {
                // The event is reported even when recognition is already running, in which case
                // the retry does nothing more.
                VoiceScreen.this.screenEventListener.onRestartClick();
                if (((VoiceRecognizerSession) VoiceScreen.this.session).isRecognizing()) {
                    return;
                }
                ((VoiceRecognizerSession) VoiceScreen.this.session).startRecognizing();
                VoiceScreenView view = VoiceScreen.this.ensureScreenView();
                view.reset();
                view.animateIn(view.resultText, 0L);
                VoiceScreen.this.scheduleHints();
            }

            @Override
            public void onCancelClick() {
                VoiceScreen.this.screenEventListener.onCancelClick();
                // Stops listening and cancels hints, but leaves the window attached. Removing the
                // window is left to later teardown.
                VoiceScreen.this.hideScreenView();
                if (((VoiceRecognizerSession) VoiceScreen.this.session).isRecognizing()) {
                    VoiceRecognizerSession recognizerSession = (VoiceRecognizerSession) VoiceScreen.this.session;
                    YJVORecognizer recognizer = recognizerSession.recognizer;
                    if (recognizer != null) {
                        recognizer.recognizeCancel();
                        // Records the time of the cancel so that tearDown can delay destroying the
                        // recognizer until a second after it.
                        recognizerSession.lastCancelTimeMillis = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onSettingsClick() {
                VoiceScreen.this.screenEventListener.onSettingsClick();
                // Reads screenView directly, because this click can only come from a view that
                // already exists.
                VoiceScreenView view = VoiceScreen.this.screenView;
                Context context = view.activity;
                VoiceConfig voiceConfig = view.config;
                SettingsView settingsView = new SettingsView(context, voiceConfig);
                settingsView.setOnBackButtonClickListener(new ContinuationAdapter(view, 1));
                // The start button's elevation value is scaled by display density for the settings
                // panel.
                settingsView.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, view.startButton.getElevation(),
                        context.getResources().getDisplayMetrics()));
                // Kept on the view and added to its root container, so the settings panel sits
                // over the voice screen.
                view.settingsView = settingsView;
                view.rootContainer.addView(settingsView);
                VoiceScreen.this.internalEventListener.onSettingsOpen();
            }

            @Override
            public void onCloseClick() {
                VoiceScreen.this.screenEventListener.onCloseClick();
                // Close and back share the same onClose decision. False ends the screen
                // immediately.
                if (!VoiceScreen.this.recognizerActionListener.onClose(VoiceScreen.this)) {
                    VoiceScreen.this.endImmediately();
                }
            }

            @Override
            public void onBackPress() {
                VoiceScreen.this.screenEventListener.onBackPress();
                if (!VoiceScreen.this.recognizerActionListener.onClose(VoiceScreen.this)) {
                    VoiceScreen.this.endImmediately();
                }
            }

            @Override
            public void onHelpClick() {
                VoiceScreen.this.screenEventListener.onHelpClick();
                // Shows the suggestions now and drops the pending runnables, so the help is not
                // shown again by the delayed post.
                VoiceScreen.this.screenView.showSuggestions();
                VoiceScreen.this.cancelScheduledHints();
            }

            @Override
            public void onKeyboardClick() {
                VoiceScreen.this.screenEventListener.onKeyboardClick();
                // False from onRequestTextInput ends the screen. True leaves it open for the
                // listener.
                if (!VoiceScreen.this.recognizerActionListener.onRequestTextInput(VoiceScreen.this)) {
                    VoiceScreen.this.endImmediately();
                }
            }
        };
        // Maps the view's show and hide to onShow and onDismiss. tearDown calls onHide directly
        // when it removes the window itself.
        this.screenView.stateListener = new VoiceScreenView.VoiceScreenStateListener() {
            @Override
            public void onShow() {
                VoiceScreen.this.screenEventListener.onShow();
            }

            @Override
            public void onHide() {
                VoiceScreen.this.screenEventListener.onDismiss();
            }
        };
        this.screenView.settingsListener = new ClickDispatcher(this);
        return this.screenView;
    }

    /**
     * Removes both hint runnables. It has no effect when nothing is queued, so it can be called on
     * every exit path.
     */
    public final void cancelScheduledHints() {
        this.handler.removeCallbacks(this.changeHintRunnable);
        this.handler.removeCallbacks(this.showHelpRunnable);
    }

    /**
     * Cancels first so that repeated calls don't stack posts. If called twice within the delay,
     * only the second set of posts remains.
     */
    public final void scheduleHints() {
        cancelScheduledHints();
        this.handler.postDelayed(this.changeHintRunnable, this.config.getDelayChangeMessage());
        if (this.config.isHintEnabled()) {
            this.handler.postDelayed(this.showHelpRunnable, this.config.getDelayShowHelp());
        }
    }

    /**
     * Order: check the permission, check the examples, ignore the call if already recognizing,
     * give the view to the consumer, start recognition, then schedule hints.
     */
    public final void startRecognitionWith(@NonNull Consumer<VoiceScreenView> consumer) {
        // checkSelfPermission returns PERMISSION_GRANTED (0) only when the permission is granted.
        // Any other result throws.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.RECORD_AUDIO") != 0) {
            throw new IllegalStateException("Manifest.permission.RECORD_AUDIO must be granted in advance.");
        }
        VoiceConfig voiceConfig = this.config;
        List<String> list = this.examples;
        if (voiceConfig.isHintEnabled() && list.isEmpty()) {
            throw new IllegalStateException("Examples must be set. Call VoiceScreen#setExample() to set examples or turn the hintEnabled settings off by calling VoiceConfig#setHintEnabled() with the argument to false.");
        }
        // Returns silently, so a second start call neither reruns the start action nor restarts
        // the session.
        if (((VoiceRecognizerSession) this.session).isRecognizing()) {
            return;
        }
        // The consumer gets the view, created here if needed, before recognition starts.
        consumer.accept(ensureScreenView());
        ((VoiceRecognizerSession) this.session).startRecognizing();
        scheduleHints();
    }

    /**
     * Steps in order: stop listening and cancel hints; remove the window and restore orientation
     * if shown; drop the view and release effects; report a cancel if still recognizing; detach
     * the listener and destroy the recognizer; finally notify onRecognizeEnd.
     */
    public void tearDown() {
        hideScreenView();
        VoiceScreenView view = this.screenView;
        if (view != null) {
            if (view.isShowing()) {
                // Removes the window synchronously, then restores the orientation the view saved
                // and reports the hide.
                view.windowManager.removeViewImmediate(view.rootContainer);
                view.activity.setRequestedOrientation(view.savedOrientation);
                view.stateListener.onHide();
            }
            // Effects are released only when a view existed, matching applyConfig, which runs only
            // when a view is built.
            this.screenView = null;
            this.effectService.release();
        }
        // A cancel is reported only if the session is still recognizing at teardown, not after a
        // normal finish.
        if (((VoiceRecognizerSession) this.session).isRecognizing()) {
            this.recognizerEventListener.onRecognizeCancel();
        }
        VoiceRecognizerSession recognizerSession = (VoiceRecognizerSession) this.session;
        if (recognizerSession.recognizer != null) {
            DelegatingRecognizeListener holder = recognizerSession.recognizeListener;
            if (holder != null) {
                // Points the still-registered holder at NO_OP, so late recognizer callbacks reach
                // nothing on this screen.
                holder.delegate = DelegatingRecognizeListener.NO_OP;
                recognizerSession.recognizeListener = null;
            }
            recognizerSession.listenerHub.pendingText = null;
            // Example: a cancel at time t and teardown at t+300 give elapsed 300, so destroy is
            // posted 700 ms later. Teardown at t+1500 destroys at once.
            long elapsed = System.currentTimeMillis() - recognizerSession.lastCancelTimeMillis;
            if (elapsed > 1000L) {
                recognizerSession.recognizer.destroy();
                recognizerSession.recognizer = null;
            } else {
                // Destroying right after a cancel is deferred until a second has passed.
                YJVORecognizer recognizer = recognizerSession.recognizer;
                // The no-argument Handler binds to the calling thread's looper, so this branch
                // needs tearDown to run on a thread that has one.
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(recognizer::destroy, 1000L - elapsed);
                // Cleared in both branches, so later calls see no recognizer even while a delayed
                // destroy is pending.
                recognizerSession.recognizer = null;
            }
        }
        this.internalEventListener.onRecognizeEnd();
    }

    /**
     * Does nothing while the screen is hidden, so repeated end calls are harmless.
     */
    public void endImmediately() {
        if (!isVisible()) {
            return;
        }
        tearDown();
    }

    /**
     * Starts the fade with a callback built from this screen, then stops listening at once instead
     * of waiting for the animation to finish.
     */
    public void endWithFadeTransition() {
        if (!isVisible()) {
            return;
        }
        VoiceScreenView view = ensureScreenView();
        FadeEndCallback fadeEndCallback = new FadeEndCallback(this);
        view.revealLayout.hideWithFade(fadeEndCallback);
        hideScreenView();
    }

    /**
     * Same as the fade end, but the reveal shrinks toward the given screen point.
     */
    public void endWithCircleTransition(float x0, float y0) {
        if (!isVisible()) {
            return;
        }
        VoiceScreenView view = ensureScreenView();
        FadeEndCallback circleEndCallback = new FadeEndCallback(this);
        view.revealLayout.hideWithCircle(x0, y0, circleEndCallback);
        hideScreenView();
    }

    /**
     * Plays the beating view's end animation without a target point.
     */
    public void endWithProcessingTransition() {
        if (!isVisible()) {
            return;
        }
        VoiceScreenView view = ensureScreenView();
        MultiInterfaceCallback endCallback = new MultiInterfaceCallback(this);
        view.beatingView.startEndAnimation(endCallback);
        hideScreenView();
    }

    /**
     * Like the plain processing end, but passes the target point to the callback.
     */
    public void endWithProcessingTransition(float x0, float y0) {
        if (!isVisible()) {
            return;
        }
        VoiceScreenView view = ensureScreenView();
        ProcessingEndAtPointCallback endCallback = new ProcessingEndAtPointCallback(this, x0, y0);
        view.beatingView.startEndAnimation(endCallback);
        hideScreenView();
    }

    /**
     * Falls back to the pointless processing end when the view is null or has no visible area.
     */
    public void endWithProcessingTransition(@Nullable View view) {
        if (!isVisible()) {
            return;
        }
        Point viewCenterOnScreen = getViewCenterOnScreen(view);
        if (viewCenterOnScreen == null) {
            endWithProcessingTransition();
        } else {
            endWithProcessingTransition(viewCenterOnScreen.x, viewCenterOnScreen.y);
        }
    }

    /**
     * The callback is given the caller's GetViewCallback, so the target view is looked up only
     * when the end animation calls back.
     */
    public void endWithProcessingTransition(@NonNull GetViewCallback callback) {
        if (!isVisible()) {
            return;
        }
        VoiceScreenView view = ensureScreenView();
        ProcessingEndWithViewCallback endCallback = new ProcessingEndWithViewCallback(this, callback);
        view.beatingView.startEndAnimation(endCallback);
        hideScreenView();
    }

    public void startWithFadeTransition() {
        startRecognitionWith(FadeStartAction.INSTANCE);
    }

    /**
     * The coordinates are passed unchanged to the circle start action.
     */
    public void startWithCircleTransition(@Dimension float x, @Dimension float y) {
        startRecognitionWith(new CircleStartAction(x, y));
    }

    /**
     * Falls back to a fade when the view has no visible area, since the circle needs a center.
     */
    public void endWithCircleTransition(@Nullable View view) {
        if (!isVisible()) {
            return;
        }
        Point viewCenterOnScreen = getViewCenterOnScreen(view);
        if (viewCenterOnScreen == null) {
            endWithFadeTransition();
        } else {
            endWithCircleTransition(viewCenterOnScreen.x, viewCenterOnScreen.y);
        }
    }

    /**
     * Same fallback rule as the circle end: no visible center means a fade start.
     */
    public void startWithCircleTransition(@Nullable View view) {
        Point viewCenterOnScreen = getViewCenterOnScreen(view);
        if (viewCenterOnScreen == null) {
            startWithFadeTransition();
        } else {
            startWithCircleTransition(viewCenterOnScreen.x, viewCenterOnScreen.y);
        }
    }

    /**
     * Returns the center of the view's visible part, relative to the window's visible display
     * frame, or null for a null view or an empty visible rect. Example: a visible rect of
     * (100,300)-(300,500) with a frame top of 72 gives (200, 328).
     */
    @Nullable
    public final Point getViewCenterOnScreen(@Nullable View view) {
        if (view == null) {
            return null;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (rect.width() != 0 && rect.height() != 0) {
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            return new Point(rect.centerX() - frame.left, rect.centerY() - frame.top);
        }
        return null;
    }

    /**
     * Stops the view listening and cancels hints, but does not remove or hide the window. Works
     * when no view exists.
     */
    public final void hideScreenView() {
        VoiceScreenView view = this.screenView;
        if (view != null) {
            view.stopListening();
        }
        cancelScheduledHints();
    }

    /**
     * Null restores the default listener. Each setter returns this for chaining.
     */
    @NonNull
    public VoiceScreen setRecognizerActionListener(@Nullable RecognizerActionListener listener) {
        this.recognizerActionListener = listener == null ? defaultActionListener : listener;
        return this;
    }

    @NonNull
    public VoiceScreen setRecognizerEventListener(@Nullable RecognizerEventListener listener) {
        this.recognizerEventListener = listener == null ? defaultEventListener : listener;
        return this;
    }

    @NonNull
    public VoiceScreen setScreenEventListener(@Nullable ScreenEventListener listener) {
        this.screenEventListener = listener == null ? defaultScreenListener : listener;
        return this;
    }

    @NonNull
    public VoiceScreen setInternalVoiceScreenEventListener(@Nullable InternalVoiceScreenEventListener listener) {
        this.internalEventListener = listener == null ? defaultInternalListener : listener;
        return this;
    }

    /**
     * Updates both the screen's list and, if present, the current view's copy, so a shown view
     * picks up new examples at once.
     */
    @NonNull
    public VoiceScreen setExample(@NonNull @Size(min = 1) Collection<String> hints) {
        this.examples.clear();
        this.examples.addAll(hints);
        VoiceScreenView view = this.screenView;
        if (view != null) {
            view.examples.clear();
            view.examples.addAll(hints);
        }
        return this;
    }

    /**
     * Mirrors setExample: the view's copy is replaced too when a view exists.
     */
    @NonNull
    public VoiceScreen setHotWords(@NonNull Collection<String> hotWords) {
        this.hotWords.clear();
        this.hotWords.addAll(hotWords);
        VoiceScreenView view = this.screenView;
        if (view != null) {
            view.hotWords.clear();
            view.hotWords.addAll(hotWords);
        }
        return this;
    }

    @Deprecated
    public void setDebugListener(@NonNull VoiceScreenDebugListener listener) {
        this.debugListener = listener;
    }

    @NonNull
    public VoiceConfig getConfig() {
        return this.config;
    }

    public void setVoiceRoute(@NonNull VoiceRoute voiceRoute) {
        ((VoiceRecognizerSession) this.session).voiceRoute = voiceRoute;
    }

    public void setApplicationData(@NonNull String name, @NonNull String version) {
        setApplicationData(new ApplicationData(name, version));
    }

    /**
     * Stores the data on the session and also pushes name and version straight to the recognizer
     * from getOrCreateRecognizer.
     */
    public void setApplicationData(@NonNull ApplicationData applicationData) {
        VoiceRecognizerSession recognizerSession = (VoiceRecognizerSession) this.session;
        recognizerSession.applicationData = applicationData;
        recognizerSession.getOrCreateRecognizer().setApplicationData(recognizerSession.applicationData.getName(), recognizerSession.applicationData.getVersion());
    }

    /**
     * True only when a view exists and reports itself showing.
     */
    public boolean isVisible() {
        VoiceScreenView view = this.screenView;
        return view != null && view.isShowing();
    }

    public boolean isRecognizing() {
        return ((VoiceRecognizerSession) this.session).isRecognizing();
    }

    /**
     * Feeds caller-supplied audio to the current recognizer. The call is ignored when no
     * recognizer is held, for example after tearDown.
     */
    public void recognizeData(@NonNull ByteBuffer data, @IntRange(from = 0) int length, @NonNull SampleRate sampleRate, @NonNull SampleBit sampleBit, short numberOfChannels, short blockAlign) {
        YJVORecognizer recognizer = ((VoiceRecognizerSession) this.session).recognizer;
        if (recognizer == null) {
            return;
        }
        // The codec is always linear PCM and little-endian. Only the rate, bit depth, channels and
        // block alignment come from the caller.
        YJVO_CODEC yjvo_codec = YJVO_CODEC.LPCM;
        YJVO_ENDIAN yjvo_endian = YJVO_ENDIAN.ENDIAN_LITTLE;
        recognizer.recognizeData(data, length, yjvo_codec, yjvo_endian, sampleRate.yjvoValue, sampleBit.yjvoValue, numberOfChannels, blockAlign);
    }

    /**
     * Stricter than startRecognitionWith: it throws unless the view is shown and idle, and it
     * resets the view in place instead of running a start transition.
     */
    public void restartRecognizer() {
        if (!isVisible()) {
            throw new IllegalStateException("VoiceScreen must be shown.");
        }
        if (((VoiceRecognizerSession) this.session).isRecognizing()) {
            throw new IllegalStateException("VoiceScreen must be stopped.");
        }
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.RECORD_AUDIO") != 0) {
            throw new IllegalStateException("Manifest.permission.RECORD_AUDIO must be granted in advance.");
        }
        VoiceConfig voiceConfig = this.config;
        List<String> examples = this.examples;
        if (voiceConfig.isHintEnabled() && examples.isEmpty()) {
            throw new IllegalStateException("Examples must be set. Call VoiceScreen#setExample() to set examples or turn the hintEnabled settings off by calling VoiceConfig#setHintEnabled() with the argument to false.");
        }
        if (((VoiceRecognizerSession) this.session).isRecognizing()) {
            return;
        }
        VoiceScreenView view = ensureScreenView();
        // The view is reset and animated before recognition starts, the reverse of the retry
        // click's order.
        view.reset();
        view.animateIn(view.resultText, 0L);
        ((VoiceRecognizerSession) this.session).startRecognizing();
        scheduleHints();
    }

    /**
     * Returns Bundle.EMPTY when no view exists. restoreInstanceState then finds no KEY_RESULT and
     * stops before showing anything.
     */
    @NonNull
    public Bundle saveInstanceState() {
        VoiceScreenView view = this.screenView;
        if (view == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESULT, view.resultText.getText().toString());
        bundle.putString(KEY_RESULT_HINT, view.resultText.getHint().toString());
        // Each flag records whether that widget was showing.
        bundle.putBoolean(KEY_BEATING_VISIBLE, view.beatingView.getVisibility() == View.VISIBLE);
        bundle.putBoolean(KEY_KEYBOARD_VISIBLE, view.keyboardButton.getVisibility() == View.VISIBLE);
        bundle.putBoolean(KEY_HELP_VISIBLE, view.helpButton.getVisibility() == View.VISIBLE);
        // Hint visibility is read from the first suggestion row, so the view must hold at least
        // one row.
        boolean hintsShown = view.suggestions.get(0).itemView.getVisibility() == View.VISIBLE;
        bundle.putBoolean(KEY_HINT_ENABLED, hintsShown);
        bundle.putBoolean(KEY_SETTINGS_ENABLED, view.settingsButton.getVisibility() == View.VISIBLE);
        // Saves the view's own config, which restore puts back on the view only.
        bundle.putParcelable(KEY_CONFIG, view.config);
        // The counts and hint texts are stored only when hints are showing, so restore rebuilds
        // the rows only in that case.
        if (hintsShown) {
            bundle.putInt(KEY_EXAMPLE_COUNT, view.visibleExampleCount());
            int visibleSuggestionCount = view.visibleSuggestionCount();
            String[] hints = new String[visibleSuggestionCount];
            for (int i = 0; i < visibleSuggestionCount; i++) {
                hints[i] = view.suggestions.get(i).textView.getText().toString();
            }
            bundle.putStringArray(KEY_HINTS, hints);
        }
        return bundle;
    }

    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Builds the view even for an empty bundle. It shows the view only when a saved result
        // text is present.
        VoiceScreenView view = ensureScreenView();
        String result = savedInstanceState.getString(KEY_RESULT);
        if (result == null) {
            return;
        }
        // Clears the view first, then reapplies each saved visibility flag on top.
        view.reset();
        view.hideHelpAndSuggestions();
        view.resultText.setText(result);
        view.resultText.setHint(savedInstanceState.getString(KEY_RESULT_HINT));
        boolean beatingVisible = savedInstanceState.getBoolean(KEY_BEATING_VISIBLE);
        // The beating view and the start button with its message are shown as opposites.
        view.setVisibleOrHidden(view.beatingView, beatingVisible);
        view.setVisibleOrHidden(view.startButton, !beatingVisible);
        view.setVisibleOrHidden(view.messageText, !beatingVisible);
        view.setVisibleOrHidden(view.keyboardButton, savedInstanceState.getBoolean(KEY_KEYBOARD_VISIBLE));
        view.setVisibleOrHidden(view.helpButton, savedInstanceState.getBoolean(KEY_HELP_VISIBLE));
        view.setVisibleOrHidden(view.settingsButton, savedInstanceState.getBoolean(KEY_SETTINGS_ENABLED));
        if (savedInstanceState.getBoolean(KEY_HINT_ENABLED)) {
            int exampleCount = savedInstanceState.getInt(KEY_EXAMPLE_COUNT);
            String[] hints = savedInstanceState.getStringArray(KEY_HINTS);
            // Saved hints are reapplied only if the same number of rows is visible now. For
            // example, 4 saved and 3 visible leaves the rows hidden.
            if (hints != null && hints.length == view.visibleSuggestionCount()) {
                int visibleSuggestionCount = view.visibleSuggestionCount();
                for (int i = 0; i < visibleSuggestionCount; i++) {
                    VoiceScreenView.SuggestionViewHolder suggestionViewHolder = view.suggestions.get(i);
                    suggestionViewHolder.itemView.setVisibility(View.VISIBLE);
                    // Rows before exampleCount get the search icon and the rest the buzz icon.
                    // With exampleCount 2 and 4 hints, rows 0 and 1 show search and rows 2 and 3
                    // show buzz.
                    suggestionViewHolder.iconView.setImageResource(i < exampleCount ? R.drawable.voice_ui_ic_search : R.drawable.voice_ui_ic_buzz);
                    suggestionViewHolder.textView.setText(hints[i]);
                }
            }
        }
        // Replaces only the view's config. this.config keeps its current value.
        VoiceConfig voiceConfig = (VoiceConfig) savedInstanceState.getParcelable(KEY_CONFIG);
        if (voiceConfig != null) {
            view.config = voiceConfig;
        }
        // Attaches the view, then shows the reveal layout without an entry animation argument.
        view.show();
        view.revealLayout.show();
    }
}
