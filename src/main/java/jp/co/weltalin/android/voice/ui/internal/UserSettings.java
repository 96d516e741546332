package jp.co.weltalin.android.voice.ui.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * Application internal user settings
 */
public class UserSettings {

    /**
     * A Simple immutable entry for {@link SharedPreferences}
     */
    public static class PreferenceKey<T> {

        /**
         * Entry key
         */
        private final String key;

        /**
         * Default value
         */
        private final T defaultValue;

        /**
         * コンストラクタ
         *
         * @param key エントリーキー
         * @param defaultValue デフォルト値
         */
        public PreferenceKey(final String key, final T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * ログの保存
         */
        public static final PreferenceKey<Boolean> logStoreKey = new PreferenceKey<>("LOG_STORE", Boolean.TRUE);
    }

    /**
     * Preferences
     */
    @NonNull
    public final SharedPreferences preferences;

    /**
     * 初期化します
     *
     * @param context コンテキスト
     */
    public UserSettings(@NonNull Context context) {
        // All settings share the private "pref_voice_ui" file, so clearAll wipes every key in it.
        this(context.getSharedPreferences("pref_voice_ui", Context.MODE_PRIVATE));
    }

    /**
     * 全てのユーザー設定をクリアします
     */
    public void clearAll() {
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        preferences.edit().clear().apply();
    }

    /**
     * 音声認識結果をログ保存する設定
     *
     * @return true:利用，false:利用しない
     */
    public boolean isLogStore() {
        // Returns true when LOG_STORE was never saved or after clearAll.
        return preferences.getBoolean(PreferenceKey.logStoreKey.key, PreferenceKey.logStoreKey.defaultValue);
    }

    /**
     * 音声認識結果をログ保存する設定を保存します
     *
     * @param logStore true:利用，false:利用しない
     */
    public void setLogStore(final boolean logStore) {
        preferences.edit().putBoolean(PreferenceKey.logStoreKey.key, logStore).apply();
    }

    /**
     * UserSettings for unit tests
     *
     * @param preferences A preferences to be replaced
     */
    @VisibleForTesting
    public UserSettings(@NonNull final SharedPreferences preferences) {
        // Lets tests supply their own SharedPreferences instead of the named file.
        this.preferences = preferences;
    }
}
