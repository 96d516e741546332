/*
 * VoiceConfig holds every setting of the voice input UI: timings, colors, messages, jingle sounds,
 * visibility flags, window layout parameters and a nested RecognizerConfig. The Context
 * constructor fills defaults from app resources, and chained setters that return this override
 * them. Some setters and getters pass straight through to fields of recognizerConfig instead of
 * fields of this class. It implements Parcelable so it can cross Intent or Bundle boundaries.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order and
 * with the same types.
 */
package jp.co.weltalin.android.voice.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/** VoiceUIの設定情報を管理するクラス */
public class VoiceConfig implements Parcelable {

    /**
     * Holds the factory for the window parameters that the Context constructor uses as its default
     * layoutParams.
     */
    public static class LayoutParams {

        @NonNull
        public static WindowManager.LayoutParams getDefault() {
            // Builds an application-level window with flags 0 and a translucent pixel format. Each
            // call creates a new instance, so a caller that changes the result does not affect
            // other configs.
            return new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
        }
    }

    public static class ResultTextGravity {
        /**
         * Combines two Gravity bit flags with OR, so the result text is placed at the leading edge
         * and the top.
         */
        public static final int DEFAULT = Gravity.START | Gravity.TOP;
    }

    public static class ResultTextSize {
        /**
         * The constructor stores this as the initial resultTextSize, and the setResultTextSize
         * javadoc names it as the standard value.
         */
        public static final float DEFAULT = 30f;
    }

    //// Behaviour
    // メッセージを切り替えるまでの時間
    public long delayChangeMessage;
    // ヘルプ表示開始までの時間
    public long delayShowHelp;
    // 画面消失のアニメーション時間
    public long vanishingDuration;
    // 検出結果アーク表示アニメーション時間
    public long arcDuration;
    // チェック表示までの時間
    public long checkDuration;
    // 音声認識中の音量アニメーション
    public boolean recognizeAnimationEnabled;
    // 音声認識の各種設定値を管理するConfig
    @NonNull public RecognizerConfig recognizerConfig;
    //// Resources
    // マイクアイコンを囲うthemeカラー
    @ColorInt public int accentColor;
    // 検出完了したときのカラー
    @ColorInt public int completeColor;
    // マイクのアイコンカラー
    @ColorInt public int micIconColor;
    // ダイアログの背景
    @ColorInt public int backgroundColor;
    // ヒント部の背景
    @ColorInt public int hintBackgroundColor;
    // ヒント部のアイコン
    @ColorInt public int hintIconColor;
    // ヒントの文言色
    @ColorInt public int hintTextColor;
    // 音声認識結果
    @ColorInt public int resultColor;
    // 文言Body色
    @ColorInt public int hintColor;
    // リトライ色
    @ColorInt public int retryColor;
    // アクションアイコンカラー
    @ColorInt public int actionIconColor;
    // Stringリソースのいずれか
    @StringRes public int recognizingMessageResId;
    /**
     * Each string resource id here pairs with the nullable String field of the same name further
     * down. applyHint gives the String priority and uses the id only when the String is null.
     */
    @StringRes public int listeningMessageResId;
    @StringRes public int notRecognizedMessageResId;
    @StringRes public int errorMessageResId;
    @StringRes public int hintMessageResId;
    // raw音源のリソースID
    public int startSoundResId;
    public int successSoundResId;
    public int failureSoundResId;
    public int cancelSoundResId;
    //// Text
    @Nullable public String recognizingMessage;
    @Nullable public String listeningMessage;
    @Nullable public String notRecognizedMessage;
    @Nullable public String errorMessage;
    @Nullable public String hintMessage;
    // 音声認識結果のテキストの大きさ
    public float resultTextSize;
    // 音声認識結果のテキストの表示位置
    public int resultTextGravity;
    // ViewのLayoutParams
    @NonNull public WindowManager.LayoutParams layoutParams;
    //// Visibility
    // 音を鳴らすか否か
    public boolean soundEnabled;
    /**
     * Its setter is annotated as needing the VIBRATE permission.
     */
    public boolean vibrateEnabled;
    // キーボード切り替えボタンを表示するか否か
    public boolean keyboardButtonEnabled;
    // ヘルプボタンを表示するか
    public boolean helpButtonEnabled;
    // ヒント部分を表示するか否か
    public boolean hintEnabled;
    // 設定を有効にするか否か
    public boolean settingsEnabled;
    /**
     * Set to 3 by default; its setter documents it as the number of example sentences in the hint
     * area.
     */
    public int exampleCount;
    /**
     * Set to 1 by default; its setter documents it as the number of hot words shown.
     */
    public int hotWordsCount;

    /**
     * 以下のコンストラクタでDefallutの設定
     *
     * @param context Context
     **/
    public VoiceConfig(@NonNull Context context) {
        // Jingles, vibration and settings start disabled. The keyboard button, help button, hint
        // area and volume animation start enabled.
        this.soundEnabled = false;
        this.vibrateEnabled = false;
        this.keyboardButtonEnabled = true;
        this.helpButtonEnabled = true;
        this.hintEnabled = true;
        this.settingsEnabled = false;
        this.recognizeAnimationEnabled = true;

        this.exampleCount = 3;
        this.hotWordsCount = 1;
        // These durations are in milliseconds, as the matching setters state. By default help
        // appears after 4000 ms and the message changes after 2000 ms.
        this.delayShowHelp = 4000L;
        this.delayChangeMessage = 2000L;
        this.vanishingDuration = 200L;
        this.checkDuration = 400L;
        this.arcDuration = 300L;
        this.resultTextSize = ResultTextSize.DEFAULT;
        this.resultTextGravity = ResultTextGravity.DEFAULT;
        // A new LayoutParams per config means two configs built from defaults do not share one
        // mutable window params object.
        this.layoutParams = LayoutParams.getDefault();
        // recognizerConfig starts as a new instance, so the pass-through setters such as setDomain
        // can write into it without a null check.
        this.recognizerConfig = new RecognizerConfig();
        // Colors are resolved to ARGB ints once, here, through ContextCompat. Later resource or
        // theme changes do not reach an existing config, and only the ints are parceled.
        this.accentColor = ContextCompat.getColor(context, R.color.voice_ui_icon);
        this.completeColor = ContextCompat.getColor(context, R.color.voice_ui_ok);
        this.micIconColor = ContextCompat.getColor(context, android.R.color.white);
        this.backgroundColor = ContextCompat.getColor(context, android.R.color.white);
        this.hintBackgroundColor = ContextCompat.getColor(context, R.color.voice_ui_bg_hint);
        this.hintIconColor = ContextCompat.getColor(context, R.color.voice_ui_icon_hint);
        this.hintTextColor = ContextCompat.getColor(context, R.color.voice_ui_text_main);
        this.resultColor = ContextCompat.getColor(context, R.color.voice_ui_text_main);
        this.hintColor = ContextCompat.getColor(context, R.color.voice_ui_text_hint);
        this.retryColor = ContextCompat.getColor(context, R.color.voice_ui_text_sub);
        this.actionIconColor = ContextCompat.getColor(context, R.color.voice_ui_text_hint);
        // Only the resource ids are set here, and the String message fields stay null. applyHint
        // therefore shows these default strings until a String is set.
        this.recognizingMessageResId = R.string.voice_ui_title_hint_default;
        this.listeningMessageResId = R.string.voice_ui_title_hint_listening;
        this.notRecognizedMessageResId = R.string.voice_ui_title_hint_not_recognized;
        this.errorMessageResId = R.string.voice_ui_title_hint_error;
        this.hintMessageResId = R.string.voice_ui_title_hint_suggestion;
        // getIdentifier finds a raw resource by name in the app's own package at runtime and
        // returns 0 if none exists. An app can therefore supply or leave out each jingle file
        // without a compile-time reference.
        this.startSoundResId =
                context.getResources()
                        .getIdentifier(
                                "voice_ui_jingle_start", "raw", context.getPackageName());
        this.successSoundResId =
                context.getResources()
                        .getIdentifier(
                                "voice_ui_jingle_success", "raw", context.getPackageName());
        this.failureSoundResId =
                context.getResources()
                        .getIdentifier(
                                "voice_ui_jingle_error", "raw", context.getPackageName());
        this.cancelSoundResId =
                context.getResources()
                        .getIdentifier(
                                "voice_ui_jingle_cancel", "raw", context.getPackageName());
    }

    /**
     * Applies a message as the TextView hint. An explicit text wins over a resource id, and resId
     * 0 means no id. When text is null and resId is 0, the existing hint is left as it was.
     */
    public final void applyHint(@NonNull TextView textView, @StringRes int resId, @Nullable String text) {
        // Example: after setErrorMessage("Retry"), errorMessage is "Retry", so that text is used
        // even though errorMessageResId still holds the default id.
        if (text != null) {
            textView.setHint(text);
        } else if (resId != 0) {
            textView.setHint(resId);
        }
    }

    /**
     * 音声認識中のボリュームアニメーションを動作させるか否かを設定
     *
     * @param enabled 音声認識中のボリュームアニメーションの動作フラグ
     */
    @NonNull
    public VoiceConfig setRecognizeAnimationEnabled(boolean enabled) {
        // Read back by isRecognizeAnimationEnabled and written to the parcel with the other
        // visibility flags.
        recognizeAnimationEnabled = enabled;
        return this;
    }

    /**
     * 音声認識中のボリュームアニメーションの設定を取得
     *
     * @return 音声認識中のボリュームアニメーションの動作フラグ
     */
    public boolean isRecognizeAnimationEnabled() {
        return recognizeAnimationEnabled;
    }

    /**
     * 音声認識中に音楽をミュートするか否かを設定
     *
     * @param enabled 音楽をミュートするフラグ
     */
    @NonNull
    public VoiceConfig setMuteMusicInRecognizing(boolean enabled) {
        // Stored as recognizerConfig.noSound, and isMuteMusicInRecognizing reads that same field
        // back.
        recognizerConfig.noSound = enabled;
        return this;
    }

    /**
     * ログを保存するか否かを設定
     *
     * @param enabled ログ保存フラグ
     */
    @NonNull
    public VoiceConfig setLogStore(boolean enabled) {
        // Writes recognizerConfig.soundEnabled, which isLogStore reads. This is separate from
        // this.soundEnabled, which setSoundEnabled sets.
        recognizerConfig.soundEnabled = enabled;
        return this;
    }

    /**
     * vibration の設定
     *
     * @param enabled 端末を振動するフラグ
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public VoiceConfig setVibrateEnabled(boolean enabled) {
        // Returns this for chaining like the other setters, but it carries the permission
        // annotation, so lint expects callers to hold VIBRATE.
        vibrateEnabled = enabled;
        return this;
    }

    /**
     * JINGLEを鳴らすか否かを設定
     *
     * @param enabled JINGLEを鳴らすフラグ
     */
    @NonNull
    public VoiceConfig setSoundEnabled(boolean enabled) {
        // Only this flag is covered by the "JINGLE" javadoc. Clearing it leaves the sound resource
        // ids in place.
        soundEnabled = enabled;
        return this;
    }

    /**
     * 音声認識対象コンテキストを設定
     *
     * @param domain domain フラグ
     */
    @NonNull
    public VoiceConfig setDomain(@Nullable RecognizerParams.Domain domain) {
        // Null is accepted and stored as is in recognizerConfig.
        recognizerConfig.domain = domain;
        return this;
    }

    /**
     * フィルタリング設定
     *
     * @param filter フィルタ
     */
    @NonNull
    public VoiceConfig setFilter(@Nullable RecognizerParams.Filter filter) {
        // Null is accepted and stored in recognizerConfig.filter.
        recognizerConfig.filter = filter;
        return this;
    }

    /**
     * 音声認識結果のNGワードマスクモードの設定
     *
     * @param ngMaskedMode NGワードマスクモード
     */
    @NonNull
    public VoiceConfig setNgMaskedMode(@NonNull RecognizerParams.NgMaskedMode ngMaskedMode) {
        // Stored in recognizerConfig.ngMaskedMode, and getNgMaskedMode returns it from there.
        recognizerConfig.ngMaskedMode = ngMaskedMode;
        return this;
    }

    /**
     * キーボードボタンを表示するか否かの設定
     *
     * @param enabled ボタン表示フラグ
     */
    @NonNull
    public VoiceConfig setKeyboardButtonEnabled(boolean enabled) {
        keyboardButtonEnabled = enabled;
        return this;
    }

    /**
     * ヘルプボタンを表示するか否かの設定
     *
     * @param enabled ボタン表示フラグ
     */
    @NonNull
    public VoiceConfig setHelpButtonEnabled(boolean enabled) {
        helpButtonEnabled = enabled;
        return this;
    }

    /**
     * ヒントを表示するか否かの設定
     *
     * @param enabled ヒント表示フラグ
     */
    @NonNull
    public VoiceConfig setHintEnabled(boolean enabled) {
        hintEnabled = enabled;
        return this;
    }

    /**
     * ホットワードの表示数の設定
     *
     * @param hotWordsCount ホットワード表示数
     */
    @NonNull
    public VoiceConfig setHotWordsCount(int hotWordsCount) {
        this.hotWordsCount = hotWordsCount;
        return this;
    }

    /**
     * 設定を有効にするか否かの設定
     *
     * @param enabled 設定有効フラグ
     */
    @NonNull
    public VoiceConfig setSettingsEnabled(boolean enabled) {
        settingsEnabled = enabled;
        return this;
    }

    /**
     * ヒント部分に表示する例文数の設定
     *
     * @param exampleCount ヒント部分に表示する例文数
     */
    @NonNull
    public VoiceConfig setExampleCount(int exampleCount) {
        this.exampleCount = exampleCount;
        return this;
    }

    /**
     * 音声認識のウェイクアップオフセットを設定
     *
     * @param wakeUpOffset ウェイクアップオフセット
     */
    @NonNull
    public VoiceConfig setWakeUpOffset(int wakeUpOffset) {
        // The wake-up offset is kept in recognizerConfig.timeout, and getWakeUpOffset reads that
        // field.
        recognizerConfig.timeout = wakeUpOffset;
        return this;
    }

    /**
     * 背景色の設定
     *
     * @param color 背景色
     */
    @NonNull
    public VoiceConfig setBackgroundColor(int color) {
        // Expects an already resolved ARGB color value, matching the @ColorInt field, not a color
        // resource id. The same holds for the other color setters below.
        backgroundColor = color;
        return this;
    }

    /**
     * ヒント部の背景色の設定
     *
     * @param color ヒント部の背景色
     */
    @NonNull
    public VoiceConfig setHintBackgroundColor(int color) {
        hintBackgroundColor = color;
        return this;
    }

    /**
     * ヒント部アイコン色の設定
     *
     * @param color ヒント部のアイコン色
     */
    @NonNull
    public VoiceConfig setHintIconColor(int color) {
        hintIconColor = color;
        return this;
    }

    /**
     * ヒント部文言色の設定
     *
     * @param color ヒント部文言色
     */
    @NonNull
    public VoiceConfig setHintTextColor(int color) {
        hintTextColor = color;
        return this;
    }

    /**
     * アクセントカラーの設定
     *
     * @param color アクセントカラー
     */
    @NonNull
    public VoiceConfig setAccentColor(int color) {
        accentColor = color;
        return this;
    }

    /**
     * レコグナイタの結果テキスト色の設定
     *
     * @param color レコグナイザの結果テキスト色
     */
    @NonNull
    public VoiceConfig setResultColor(int color) {
        resultColor = color;
        return this;
    }

    /**
     * 文言色の設定
     *
     * @param color 文言色
     */
    @NonNull
    public VoiceConfig setHintColor(int color) {
        hintColor = color;
        return this;
    }

    /**
     * リトライ文言色の設定
     *
     * @param color リトライ文言色
     */
    @NonNull
    public VoiceConfig setRetryColor(int color) {
        retryColor = color;
        return this;
    }

    /**
     * アクションアイコン色の設定
     *
     * @param color アクションアイコン色
     */
    @NonNull
    public VoiceConfig setActionIconColor(int color) {
        actionIconColor = color;
        return this;
    }

    /**
     * マイクアイコンの色の設定
     *
     * @param color マイクアイコンの色
     */
    @NonNull
    public VoiceConfig setMicIconColor(int color) {
        micIconColor = color;
        return this;
    }

    /**
     * 検出完了時の色
     *
     * @param color 完了色
     */
    @NonNull
    public VoiceConfig setCompleteColor(int color) {
        completeColor = color;
        return this;
    }

    /**
     * 録音前メッセージの設定
     *
     * @param resourceId 録音前メッセージ
     */
    @NonNull
    public VoiceConfig setRecognizingMessage(@StringRes int resourceId) {
        // Clears the String override so that applyHint falls back to this id. Without this, an
        // earlier setRecognizingMessage(String) would keep hiding the new id.
        recognizingMessageResId = resourceId;
        recognizingMessage = null;
        return this;
    }

    /**
     * 録音前メッセージの設定
     *
     * @param text 録音前メッセージ
     */
    @NonNull
    public VoiceConfig setRecognizingMessage(@Nullable String text) {
        // Leaves recognizingMessageResId as it is. Passing null restores the resource id message,
        // for example the default set by the constructor.
        recognizingMessage = text;
        return this;
    }

    /**
     * 録音中メッセージの設定
     *
     * @param resourceId 録音中メッセージ
     */
    @NonNull
    public VoiceConfig setListeningMessage(@StringRes int resourceId) {
        // Clears any text set earlier so the new id takes effect in applyHint.
        listeningMessageResId = resourceId;
        listeningMessage = null;
        return this;
    }

    /**
     * 録音中メッセージの設定
     *
     * @param text 録音中メッセージ
     */
    @NonNull
    public VoiceConfig setListeningMessage(@Nullable String text) {
        // A non-null value overrides listeningMessageResId, and null falls back to it.
        listeningMessage = text;
        return this;
    }

    /**
     * 未認識メッセージの設定
     *
     * @param resourceId 未認識時のメッセージ
     */
    @NonNull
    public VoiceConfig setNotRecognizedMessage(@StringRes int resourceId) {
        // Clears notRecognizedMessage for the same reason as the other id setters.
        notRecognizedMessageResId = resourceId;
        notRecognizedMessage = null;
        return this;
    }

    /**
     * 未認識メッセージの設定
     *
     * @param text 未認識時のメッセージ
     */
    @NonNull
    public VoiceConfig setNotRecognizedMessage(@Nullable String text) {
        // The id stays in place as the fallback when this is null.
        notRecognizedMessage = text;
        return this;
    }

    /**
     * エラーハンドリング時のメッセージの設定
     *
     * @param resourceId エラーハンドリング時のメッセージ
     */
    @NonNull
    public VoiceConfig setErrorMessage(@StringRes int resourceId) {
        // Clears errorMessage so this id is the one shown.
        errorMessageResId = resourceId;
        errorMessage = null;
        return this;
    }

    /**
     * エラーハンドリング時のメッセージの設定
     *
     * @param text エラーハンドリング時のメッセージ
     */
    @NonNull
    public VoiceConfig setErrorMessage(@Nullable String text) {
        // Null reverts to errorMessageResId.
        errorMessage = text;
        return this;
    }

    /**
     * サジェスト文言の設定
     *
     * @param resourceId サジェスト文言
     */
    @NonNull
    public VoiceConfig setHintMessage(@StringRes int resourceId) {
        // Clears hintMessage so applyHint uses the new id.
        hintMessageResId = resourceId;
        hintMessage = null;
        return this;
    }

    /**
     * サジェスト文言の設定
     *
     * @param text サジェスト文言
     */
    @NonNull
    public VoiceConfig setHintMessage(@Nullable String text) {
        // Null reverts to hintMessageResId.
        hintMessage = text;
        return this;
    }

    /**
     * メッセージを切り替えるまでの時間
     *
     * @param milliSecond 待ち時間[ms]
     */
    @NonNull
    public VoiceConfig setDelayChangeMessage(long milliSecond) {
        // Milliseconds; 2000 by default.
        delayChangeMessage = milliSecond;
        return this;
    }

    /**
     * ヘルプを表示するまでの時間
     *
     * @param milliSecond 待ち時間[ms]
     */
    @NonNull
    public VoiceConfig setDelayShowHelp(long milliSecond) {
        // Milliseconds; 4000 by default.
        delayShowHelp = milliSecond;
        return this;
    }

    /**
     * 消失時のアニメーション時間
     *
     * @param milliSecond 待ち時間[ms]
     */
    @NonNull
    public VoiceConfig setVanishingDuration(long milliSecond) {
        // Milliseconds; 200 by default.
        vanishingDuration = milliSecond;
        return this;
    }

    /**
     * 検出完了時のアークアニメーション時間
     *
     * @param milliSecond 待ち時間[ms]
     */
    @NonNull
    public VoiceConfig setArcDuration(long milliSecond) {
        // Milliseconds; 300 by default.
        arcDuration = milliSecond;
        return this;
    }

    /**
     * チェックアイコン表示までの時間
     *
     * @param milliSecond 待ち時間[ms]
     */
    @NonNull
    public VoiceConfig setCheckDuration(long milliSecond) {
        // Milliseconds; 400 by default.
        checkDuration = milliSecond;
        return this;
    }

    /**
     * 認識結果のテキストサイズを指定
     *
     * @param size テキストのスケール 標準値は{@link ResultTextSize#DEFAULT}
     */
    @NonNull
    public VoiceConfig setResultTextSize(float size) {
        // The value is stored without a range check. The units are whatever the reader of
        // getResultTextSize expects.
        resultTextSize = size;
        return this;
    }

    /**
     * 音声認識結果のテキストのGuravityを指定
     *
     * @param gravity テキストのGravity 標準値は{@link ResultTextGravity#DEFAULT}
     */
    @NonNull
    public VoiceConfig setResultTextGravity(int gravity) {
        // Gravity bit flags such as Gravity.CENTER may be combined with OR, as in
        // ResultTextGravity.DEFAULT.
        resultTextGravity = gravity;
        return this;
    }

    /**
     * ViewのLayoutParamsの設定 nullの場合は変更しない
     *
     * @param layoutParams ViewのLayoutParams 標準値は{@link LayoutParams#getDefault()}
     */
    @NonNull
    public VoiceConfig setLayoutParams(
            @NonNull WindowManager.LayoutParams layoutParams) {
        // A null argument leaves the current params unchanged instead of clearing them, so
        // layoutParams keeps a value.
        if (layoutParams != null) {
            this.layoutParams = layoutParams;
        }
        return this;
    }

    /**
     * 録音開始時に鳴らす音源のリソースID
     *
     * @param resourceId 音源のリソースID
     */
    @NonNull
    public VoiceConfig setStartSoundResId(int resourceId) {
        // The value is stored as given. A value of 0 matches what the constructor stores when the
        // named raw resource is missing.
        startSoundResId = resourceId;
        return this;
    }

    /**
     * 検出完了時に鳴らす音源のリソースID
     *
     * @param resourceId 音源のリソースID
     */
    @NonNull
    public VoiceConfig setSuccessSoundResId(int resourceId) {
        // Overrides the id that the constructor found by name.
        successSoundResId = resourceId;
        return this;
    }

    /**
     * 未認識時に鳴らす音源のリソースID
     *
     * @param resourceId 音源のリソースID
     */
    @NonNull
    public VoiceConfig setFailureSoundResId(int resourceId) {
        // Overrides the id that the constructor found by name.
        failureSoundResId = resourceId;
        return this;
    }

    /**
     * キャンセル時に鳴らす音源のリソースID
     *
     * @param resourceId 音源のリソースID
     */
    @NonNull
    public VoiceConfig setCancelSoundResId(int resourceId) {
        // Overrides the id that the constructor found by name.
        cancelSoundResId = resourceId;
        return this;
    }

    // Getter ここから
    public boolean isHelpButtonEnabled() {
        return helpButtonEnabled;
    }

    public int getRetryColor() {
        return retryColor;
    }

    public float getResultTextSize() {
        return resultTextSize;
    }

    public int getResultTextGravity() {
        return resultTextGravity;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public int getHintIconColor() {
        return hintIconColor;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public int getStartSoundResId() {
        return startSoundResId;
    }

    public int getCancelSoundResId() {
        return cancelSoundResId;
    }

    public long getDelayShowHelp() {
        return delayShowHelp;
    }

    public boolean isKeyboardButtonEnabled() {
        return keyboardButtonEnabled;
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    /**
     * Returns the stored instance itself, not a copy, so changing the result changes this config.
     */
    @NonNull
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getSuccessSoundResId() {
        return successSoundResId;
    }

    public int getFailureSoundResId() {
        return failureSoundResId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getHintBackgroundColor() {
        return hintBackgroundColor;
    }

    public int getResultColor() {
        return resultColor;
    }

    public int getCompleteColor() {
        return completeColor;
    }

    public long getDelayChangeMessage() {
        return delayChangeMessage;
    }

    public long getVanishingDuration() {
        return vanishingDuration;
    }

    public int getActionIconColor() {
        return actionIconColor;
    }

    public long getArcDuration() {
        return arcDuration;
    }

    public long getCheckDuration() {
        return checkDuration;
    }

    public int getMicIconColor() {
        return micIconColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    // RecognizerConfig
    public int getWakeUpOffset() {
        // Reads through to recognizerConfig, the counterpart of setWakeUpOffset.
        return recognizerConfig.timeout;
    }

    public int getHotWordsCount() {
        return hotWordsCount;
    }

    public int getExampleCount() {
        return exampleCount;
    }

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    @NonNull
    public RecognizerParams.NgMaskedMode getNgMaskedMode() {
        // Reads through to recognizerConfig, the counterpart of setNgMaskedMode.
        return recognizerConfig.ngMaskedMode;
    }

    public boolean isLogStore() {
        // Reads recognizerConfig.soundEnabled, which setLogStore sets, not the jingle flag.
        return recognizerConfig.soundEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public boolean isMuteMusicInRecognizing() {
        // Reads recognizerConfig.noSound, which setMuteMusicInRecognizing sets.
        return recognizerConfig.noSound;
    }

    // Getter ここまで

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * The write order here defines the parcel format. Any field added or reordered must change the
     * Parcel constructor in the same way, or every later read gets shifted values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Behaviour
        parcel.writeLong(delayChangeMessage);
        parcel.writeLong(delayShowHelp);
        parcel.writeLong(vanishingDuration);
        parcel.writeLong(arcDuration);
        parcel.writeLong(checkDuration);
        // Resource
        parcel.writeInt(accentColor);
        parcel.writeInt(completeColor);
        parcel.writeInt(micIconColor);
        parcel.writeInt(backgroundColor);
        parcel.writeInt(hintBackgroundColor);
        parcel.writeInt(hintIconColor);
        parcel.writeInt(hintTextColor);
        parcel.writeInt(resultColor);
        parcel.writeInt(hintColor);
        parcel.writeInt(retryColor);
        parcel.writeInt(actionIconColor);
        // Text
        parcel.writeInt(recognizingMessageResId);
        // Each message id is written just before its nullable String. Parcel.writeString accepts
        // null, and readString gives null back.
        parcel.writeString(recognizingMessage);
        parcel.writeInt(listeningMessageResId);
        parcel.writeString(listeningMessage);
        parcel.writeInt(notRecognizedMessageResId);
        parcel.writeString(notRecognizedMessage);
        parcel.writeInt(errorMessageResId);
        parcel.writeString(errorMessage);
        parcel.writeInt(hintMessageResId);
        parcel.writeString(hintMessage);
        parcel.writeFloat(resultTextSize);
        parcel.writeInt(resultTextGravity);
        // Written with class information so that readParcelable can rebuild it with the matching
        // class loader.
        parcel.writeParcelable(layoutParams, i);
        // Visibility
        parcel.writeByte(soundEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(vibrateEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(keyboardButtonEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(helpButtonEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(hintEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(settingsEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(recognizeAnimationEnabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(exampleCount);
        parcel.writeInt(hotWordsCount);
        // Resource - Sounds
        parcel.writeInt(startSoundResId);
        parcel.writeInt(successSoundResId);
        parcel.writeInt(failureSoundResId);
        parcel.writeInt(cancelSoundResId);
        // Config
        parcel.writeParcelable(recognizerConfig, i);
    }

    /**
     * Rebuilds a config without a Context because colors and sound ids were already resolved to
     * ints when written. Reads must follow writeToParcel field by field.
     */
    public VoiceConfig(@NonNull Parcel parcel) {
        // Behaviour
        delayChangeMessage = parcel.readLong();
        delayShowHelp = parcel.readLong();
        vanishingDuration = parcel.readLong();
        arcDuration = parcel.readLong();
        checkDuration = parcel.readLong();
        // Resource
        accentColor = parcel.readInt();
        completeColor = parcel.readInt();
        micIconColor = parcel.readInt();
        backgroundColor = parcel.readInt();
        hintBackgroundColor = parcel.readInt();
        hintIconColor = parcel.readInt();
        hintTextColor = parcel.readInt();
        resultColor = parcel.readInt();
        hintColor = parcel.readInt();
        retryColor = parcel.readInt();
        actionIconColor = parcel.readInt();
        // Text
        recognizingMessageResId = parcel.readInt();
        recognizingMessage = parcel.readString();
        listeningMessageResId = parcel.readInt();
        listeningMessage = parcel.readString();
        notRecognizedMessageResId = parcel.readInt();
        notRecognizedMessage = parcel.readString();
        errorMessageResId = parcel.readInt();
        errorMessage = parcel.readString();
        hintMessageResId = parcel.readInt();
        hintMessage = parcel.readString();
        resultTextSize = parcel.readFloat();
        resultTextGravity = parcel.readInt();
        // Uses the framework class loader for WindowManager.LayoutParams, so the parcel's class
        // information can be resolved.
        layoutParams = parcel.readParcelable(WindowManager.LayoutParams.class.getClassLoader());
        // Visibility
        soundEnabled = parcel.readByte() != 0;
        vibrateEnabled = parcel.readByte() != 0;
        keyboardButtonEnabled = parcel.readByte() != 0;
        helpButtonEnabled = parcel.readByte() != 0;
        hintEnabled = parcel.readByte() != 0;
        settingsEnabled = parcel.readByte() != 0;
        recognizeAnimationEnabled = parcel.readByte() != 0;
        exampleCount = parcel.readInt();
        hotWordsCount = parcel.readInt();
        // Resource - Sounds
        startSoundResId = parcel.readInt();
        successSoundResId = parcel.readInt();
        failureSoundResId = parcel.readInt();
        cancelSoundResId = parcel.readInt();
        // Config
        recognizerConfig =
                parcel.readParcelable(RecognizerConfig.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static CREATOR field so the framework can rebuild
     * VoiceConfig objects from a Parcel.
     */
    @NonNull
    public static final Creator<VoiceConfig> CREATOR =
            new Creator<VoiceConfig>() {
                @Override
                public VoiceConfig createFromParcel(Parcel in) {
                    // Passes straight to the Parcel constructor, which holds all the read logic.
                    return new VoiceConfig(in);
                }

                @Override
                public VoiceConfig[] newArray(int size) {
                    // Returns an array of nulls of the requested size, as Parcelable typed arrays
                    // need.
                    return new VoiceConfig[size];
                }
            };
}
