/*
 * Builds and drives an overlay screen for voice input that is attached straight to the activity's
 * window manager. The constructor inflates the layout, binds the buttons and pre-inflates one
 * suggestion row per example and hot-word slot. show attaches the root, saves and locks the screen
 * orientation, then applies the config's colours and tints. reset puts the screen into its
 * listening state, showStartButton into its idle state, and showSuggestions fills the rows with
 * random examples and hot words and fades them in one after another. The listener fields start as
 * empty implementations, so callbacks can be invoked without null checks.
 */
package jp.co.weltalin.android.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.weltalin.android.voice.ui.internal.util.DrawableUtils;
import jp.co.weltalin.android.voice.ui.internal.util.OrientationUtils;
import jp.co.weltalin.android.voice.ui.internal.util.ViewLayoutUtils;
import jp.co.weltalin.android.voice.ui.internal.view.BeatingView;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;
import jp.co.weltalin.android.voice.ui.internal.view.SettingsView;

import unnamed.ViewPostRunnable;
import unnamed.ClickDispatcher4;
import unnamed.ClickDispatcher5;
import unnamed.ViewClickListener2;
import unnamed.ActionClickListener;
import unnamed.PlaybackSpeedClickListener;
import unnamed.SettingsButtonClickListener;
import unnamed.HelpButtonClickListener;
import unnamed.ScreenKeyListener;

public class VoiceScreenView {

    /**
     * Default for listener; every callback does nothing, so the view can call it before a real
     * listener is set.
     */
    @NonNull
    public static final VoiceScreenListener EMPTY_LISTENER = new VoiceScreenListener() {
        @Override
        public void onRetryClick() {
        }

        @Override
        public void onCloseClick() {
        }

        @Override
        public void onCancelClick() {
        }

        @Override
        public void onBackPress() {
        }

        @Override
        public void onHelpClick() {
        }

        @Override
        public void onSettingsClick() {
        }

        @Override
        public void onKeyboardClick() {
        }

        @Override
        public void onSuggestionClick(@NonNull String text) {
        }
    };

    @NonNull
    public final Activity activity;

    /**
     * Pixel distance from a dimension resource; animateIn starts views this far down. The last
     * suggestion row also gets the same dimension, in whole pixels, as its bottom margin.
     */
    public final float animationDistance;
    @NonNull
    public VoiceConfig config;
    /**
     * Filled once in the constructor with exampleCount + hotWordsCount rows; nothing shown here
     * adds or removes rows later.
     */
    @NonNull
    public final List<SuggestionViewHolder> suggestions = new ArrayList();

    @Nullable
    public SettingsView settingsView;
    /**
     * Stays unspecified until the first show. It then holds the orientation requested before the
     * screen was locked.
     */
    public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Source pools for suggestions; showSuggestions works on copies, so picking text never shrinks
     * these lists.
     */
    @NonNull
    public final List<String> examples = new ArrayList();
    @NonNull
    public final List<String> hotWords = new ArrayList();
    @NonNull
    public final Random random = new Random();

    @NonNull
    public VoiceScreenListener listener = EMPTY_LISTENER;

    @NonNull
    public VoiceScreenStateListener stateListener = EMPTY_STATE_LISTENER;

    @NonNull
    public SettingsDismissListener settingsListener = EMPTY_SETTINGS_LISTENER;

    @NonNull
    public final WindowManager windowManager;
    @NonNull
    public final BeatingView beatingView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout suggestionContainer;
    @NonNull
    public final ImageView helpButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RevealAnimationLayout revealLayout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final ImageView startButton;
    @NonNull
    public final ImageView keyboardButton;
    /**
     * May be null when the layout has no scroll view, so showSuggestions checks it before
     * scrolling.
     */
    @Nullable
    public final HorizontalScrollView suggestionScroll;

    @NonNull
    public static final VoiceScreenStateListener EMPTY_STATE_LISTENER;
    @NonNull
    public static final SettingsDismissListener EMPTY_SETTINGS_LISTENER;

    static {
        // Empty listeners, so onShow and onDismiss can be called unconditionally.
        EMPTY_STATE_LISTENER = new VoiceScreenStateListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }
        };
        EMPTY_SETTINGS_LISTENER = new SettingsDismissListener() {
            @Override
            public void onDismiss() {
            }
        };
    }


    /**
     * The layout is inflated against the decor view without attaching to it; show adds it to the
     * window manager instead. The root is made focusable in touch mode and given focus so that its
     * key listener receives key events.
     */
    public VoiceScreenView(@NonNull Activity activity, @NonNull VoiceConfig config) {
        this.activity = activity;
        this.config = config;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        this.rootContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.voice_ui_view_screen, root, false);
        this.revealLayout = (RevealAnimationLayout) this.rootContainer.findViewById(R.id.voice_ui_root);
        this.resultText = (TextView) this.rootContainer.findViewById(R.id.voice_ui_result_text);
        this.beatingView = (BeatingView) this.rootContainer.findViewById(R.id.voice_ui_beating_view);
        this.suggestionScroll = (HorizontalScrollView) this.rootContainer.findViewById(R.id.voice_ui_suggestion_scroll);
        this.suggestionContainer = (LinearLayout) this.rootContainer.findViewById(R.id.voice_ui_suggestion_container);
        this.startButton = (ImageView) this.rootContainer.findViewById(R.id.voice_ui_start_button);
        this.keyboardButton  = (ImageView) this.rootContainer.findViewById(R.id.voice_ui_keyboard_button);
        this.helpButton = (ImageView) this.rootContainer.findViewById(R.id.voice_ui_help_button);
        this.settingsButton = (ImageView) this.rootContainer.findViewById(R.id.voice_ui_settings_button);
        this.messageText = (TextView) this.rootContainer.findViewById(R.id.voice_ui_message);
        this.closeButton = (ImageView) this.rootContainer.findViewById(R.id.voice_ui_close_button);
        this.closeButton.setOnClickListener(new PlaybackSpeedClickListener(this, 0));
        this.beatingView.setOnClickListener(new ActionClickListener(this, 0));
        this.startButton.setOnClickListener(new ViewClickListener2(this, 0));
        this.helpButton.setOnClickListener(new HelpButtonClickListener(this, 0));
        this.settingsButton.setOnClickListener(new SettingsButtonClickListener(this, 0));
        this.keyboardButton.setOnClickListener(new ClickDispatcher4(this, 0));
        LayoutInflater inflater = activity.getLayoutInflater();
        // One row per possible suggestion; for example, 3 examples and 2 hot words make 5 rows.
        // With both counts at 0, no rows are made and the margin step below is skipped.
        int maxShow = this.config.getExampleCount() + this.config.getHotWordsCount();
        for (int i = 0; i < maxShow; i++) {
            View view = inflater.inflate(R.layout.voice_ui_item_suggestion, this.suggestionContainer, false);
            SuggestionViewHolder holder = new SuggestionViewHolder(view);
            view.setOnClickListener(new ClickDispatcher5(this, holder, 0));
            this.suggestions.add(holder);
            this.suggestionContainer.addView(view);
        }
        List<SuggestionViewHolder> list = this.suggestions;
        SuggestionViewHolder last = list.isEmpty() ? null : (SuggestionViewHolder) list.get(list.size() - 1);
        if (last != null) {
            ViewLayoutUtils.setBottomMargin(last.itemView, activity.getResources().getDimensionPixelSize(R.dimen.voice_ui_animation_distance));
        }
        this.animationDistance = activity.getResources().getDimension(R.dimen.voice_ui_animation_distance);
        this.windowManager = activity.getWindowManager();
        this.rootContainer.setFocusableInTouchMode(true);
        this.rootContainer.requestFocus();
        this.rootContainer.setOnKeyListener(new ScreenKeyListener(this));
    }


    /**
     * Does nothing while already attached, so repeated calls neither add the root twice nor
     * overwrite the saved orientation. The start button and every row must have GradientDrawable
     * backgrounds, or the casts below throw.
     */
    public final void show() {
        if (!isShowing()) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(this.config.getLayoutParams());
            this.windowManager.addView(this.rootContainer, params);
            // Read before locking, so the stored value is the orientation the activity asked for
            // and not the locked one.
            this.savedOrientation = this.activity.getRequestedOrientation();
            OrientationUtils.lockScreenOrientation(this.activity);
            this.beatingView.setConfig(this.config);
            this.rootContainer.setBackgroundColor(this.config.getBackgroundColor());
            DrawableUtils.setTint(this.startButton.getDrawable(), this.config.getAccentColor());
            DrawableUtils.setTint(this.closeButton.getDrawable(), this.config.getActionIconColor());
            DrawableUtils.setTint(this.helpButton.getDrawable(), this.config.getActionIconColor());
            DrawableUtils.setTint(this.settingsButton.getDrawable(), this.config.getActionIconColor());
            DrawableUtils.setTint(this.keyboardButton.getDrawable(), this.config.getActionIconColor());

            this.resultText.setHintTextColor(this.config.getHintColor());
            this.resultText.setTextColor(this.config.getResultColor());
            this.resultText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.config.getResultTextSize());
            this.resultText.setGravity(this.config.getResultTextGravity());
            this.messageText.setTextColor(this.config.getRetryColor());
            ((GradientDrawable) this.startButton.getBackground()).setColor(this.config.getMicIconColor());
            for (SuggestionViewHolder holder : this.suggestions) {
                ((GradientDrawable) holder.itemView.getBackground()).setColor(this.config.getHintBackgroundColor());
                holder.textView.setTextColor(this.config.getHintTextColor());
                holder.iconView.setColorFilter(this.config.getHintIconColor());
            }
            this.stateListener.onShow();
        }
    }

    /**
     * Caps the configured count by the available examples; for example, exampleCount 3 with 2
     * examples gives 2.
     */
    public final int visibleExampleCount() {
        return Math.min(this.config.getExampleCount(), this.examples.size());
    }

    /**
     * Examples plus capped hot words; for example, 2 visible examples, hotWordsCount 2 and 5 hot
     * words give 4. Because each part is capped by its list size, showSuggestions never picks more
     * entries than a pool holds.
     */
    public final int visibleSuggestionCount() {
        return visibleExampleCount() + Math.min(this.config.getHotWordsCount(), this.hotWords.size());
    }

    public final void hideHelpAndSuggestions() {
        // View.INVISIBLE keeps the layout space.
        this.helpButton.setVisibility(View.INVISIBLE);
        for (SuggestionViewHolder holder : this.suggestions) {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Does nothing when no settings view is open. Otherwise it copies the view's log-store choice
     * into recognizerConfig.soundEnabled before removing the view, then notifies settingsListener.
     * The settings view is expected to be a child of rootContainer.
     */
    public final void dismissSettings() {
        SettingsView view = this.settingsView;
        if (view != null) {
            this.config.recognizerConfig.soundEnabled = view.isLogStore();
            this.rootContainer.removeView(this.settingsView);
            this.settingsView = null;
            this.settingsListener.onDismiss();
        }
    }

    /**
     * The root has a parent only while the window manager holds it, so this is true between show
     * and removal.
     */
    public boolean isShowing() {
        return this.rootContainer.getParent() != null;
    }

    // True when the hint is not the idle hint or some result text is shown
    public final boolean hasResultText() {
        Context context = this.activity;
        VoiceConfig voiceConfig = this.config;
        // The idle hint is the string hintMessage when set, otherwise the text of
        // hintMessageResId.
        return !TextUtils.equals(this.resultText.getHint(), voiceConfig.hintMessage != null ? voiceConfig.hintMessage : context.getString(voiceConfig.hintMessageResId)) || !TextUtils.isEmpty(this.resultText.getText());
    }

    // Takes a random entry out of the list, but keeps the last one
    @NonNull
    public final String pickRandom(List<String> list) {
        // Example: for [a, b, c] with nextInt(3) returning 1, it returns b and leaves [a, c]. An
        // empty list makes nextInt(0) throw, so callers must only pick while the count they use is
        // above 0.
        return list.size() == 1 ? list.get(0) : list.remove(this.random.nextInt(list.size()));
    }

    /**
     * Puts the screen into its listening state: the recognizing hint, empty text, a fresh beating
     * view, and hidden buttons, message and rows. The help button is only ever made visible here;
     * when help is disabled its current visibility is left as it is.
     */
    public final void reset() {
        VoiceConfig voiceConfig = config;
        voiceConfig.applyHint(this.resultText, voiceConfig.recognizingMessageResId, voiceConfig.recognizingMessage);
        this.resultText.setText("");
        this.beatingView.reset();
        this.beatingView.setVisibility(View.VISIBLE);
        this.startButton.setVisibility(View.INVISIBLE);
        this.keyboardButton.setVisibility(View.INVISIBLE);
        if (config.isHelpButtonEnabled()) {
            this.helpButton.setVisibility(View.VISIBLE);
        }
        this.settingsButton.setVisibility(View.INVISIBLE);
        this.messageText.setVisibility(View.INVISIBLE);
        for (SuggestionViewHolder holder : suggestions) {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If a view Animation is attached, it is cleared and the view is put straight into its final
     * position and opacity, so new text is not shown half faded or offset.
     */
    public void setResultText(@NonNull String text) {
        TextView textView = this.resultText;
        if (textView.getAnimation() != null) {
            textView.clearAnimation();
            textView.setTranslationY(0.0f);
            textView.setAlpha(1.0f);
        }
        this.resultText.setText(text);
    }

    public final void setVisibleOrHidden(@NonNull View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Scrolls the suggestion strip back to its start before refilling it.
     */
    public void showSuggestions() {
        HorizontalScrollView scrollView = suggestionScroll;
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }

        // Resets to the idle hint and replays the slide-in only when something other than the idle
        // hint is on screen, so an already idle screen does not animate again.
        if (hasResultText()) {
            VoiceConfig voiceConfig = this.config;
            voiceConfig.applyHint(this.resultText, voiceConfig.hintMessageResId, voiceConfig.hintMessage);
            this.resultText.setText("");
            animateIn(this.resultText, 0L);
        }

        if (this.config.isHintEnabled()) {
            int visibleExampleCount = visibleExampleCount();
            int visibleSuggestionCount = visibleSuggestionCount();
            // Copies, because pickRandom removes entries; this keeps any one pass free of repeats
            // while leaving the stored pools whole.
            final List<String> shuffledExamples = new ArrayList<>(this.examples);
            final List<String> shuffledHotWords = new ArrayList<>(this.hotWords);

            // Rows below visibleExampleCount get examples with the search icon, and the rest get
            // hot words. For example, with 2 examples and 2 hot words, rows 0 and 1 show examples
            // and rows 2 and 3 show hot words.
            for (int i = 0; i < visibleSuggestionCount; i++) {
                SuggestionViewHolder holder = this.suggestions.get(i);
                if (i < visibleExampleCount) {
                    holder.iconView.setImageResource(R.drawable.voice_ui_ic_search);
                    holder.textView.setText(pickRandom(shuffledExamples));
                } else {
                    holder.iconView.setImageResource(R.drawable.voice_ui_ic_buzz);
                    holder.textView.setText(pickRandom(shuffledHotWords));
                }
            }
            // The delay grows by 100 ms before each row, so the first row starts at 100 ms and the
            // fourth at 400 ms, giving a staggered entrance.
            long delay = 0L;
            int suggestionCount = visibleSuggestionCount();
            for (int i = 0; i < suggestionCount; i++) {
                SuggestionViewHolder holder = this.suggestions.get(i);
                holder.itemView.setVisibility(View.VISIBLE);
                delay += 100;
                animateIn(holder.itemView, delay);
            }
        }
    }

    /**
     * Switches to the idle state: the start button replaces the beating view. When settings are
     * enabled, the settings button takes the help button's place; otherwise help shows only if it
     * is enabled.
     */
    public final void showStartButton() {
        this.beatingView.setVisibility(View.INVISIBLE);
        this.startButton.setVisibility(View.VISIBLE);
        if (this.config.isKeyboardButtonEnabled()) {
            this.keyboardButton.setVisibility(View.VISIBLE);
        }
        if (this.config.isSettingsEnabled()) {
            this.helpButton.setVisibility(View.INVISIBLE);
            this.settingsButton.setVisibility(View.VISIBLE);
        } else if (this.config.isHelpButtonEnabled()) {
            this.helpButton.setVisibility(View.VISIBLE);
        }
        this.messageText.setVisibility(View.VISIBLE);
        // The message fades from fully transparent to opaque over 300 ms.
        this.messageText.setAlpha(0.0f);
        this.messageText.animate().alpha(1.0f).setDuration(300).start();
    }

    /**
     * Starts the view animationDistance pixels lower and fully transparent, then slides it up into
     * place while fading it in over 300 ms after the given delay.
     */
    public final void animateIn(@NonNull View view, long delay) {
        view.setTranslationY(this.animationDistance);
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).translationY(0.0f).setDuration(300L).setStartDelay(delay).start();
    }

    /**
     * Stops the beat of the listening animation; the screen stays as it is.
     */
    public void stopListening() {
        this.beatingView.stopBeat();
    }

    /**
     * Does nothing when the recognize animation is disabled; otherwise the work is posted to the
     * beating view's message queue instead of running immediately.
     */
    public void startRecognizeAnimation() {
        if (this.config.isRecognizeAnimationEnabled()) {
            BeatingView view = this.beatingView;
            view.post(new ViewPostRunnable(view, 1));
        }
    }

    /**
     * Holds the icon and text views of one inflated suggestion row, found once so they are not
     * looked up again on each refill.
     */
    public static class SuggestionViewHolder {
        @NonNull
        public final ImageView iconView;
        @NonNull
        public final View itemView;
        @NonNull
        public final TextView textView;

        public SuggestionViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            this.iconView = (ImageView) itemView.findViewById(R.id.voice_ui_icon);
            this.textView = (TextView) itemView.findViewById(R.id.voice_ui_text);
        }
    }

    public interface SettingsDismissListener {
        void onDismiss();
    }

    public interface VoiceScreenStateListener {
        void onHide();

        void onShow();
    }

    public interface VoiceScreenListener {
        void onBackPress();

        void onCancelClick();

        void onCloseClick();

        void onHelpClick();

        void onKeyboardClick();

        void onRetryClick();

        void onSettingsClick();

        void onSuggestionClick(@NonNull String str);
    }


    /**
     * The overlay's root view: it is added to the window manager in show, and its parent is what
     * isShowing checks.
     */
    @NonNull
    public final ViewGroup rootContainer;
}
