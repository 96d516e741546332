/*
 * Wraps one SharedPreferences file for typed reads and writes. initialize must run first, and
 * until it does every put does nothing. The context argument of the get and put methods is not
 * used.
 */
package app.cookie

import android.content.Context
import android.content.SharedPreferences
import app.cookie2.PrefStore

class PreferenceStore : PrefStore{
    var preferences: SharedPreferences? = null

    /**
     * 指定したSharedPreferencesのnameを設定する。
     * ライブラリ呼び出し側でinitializeメソッドを呼ばないとSharedPreferencesを使用できない。
     *
     * @param prefsName SharedPreferencesのname
     * @param prefsMode SharedPreferencesのmode
     */
    override fun initialize(context: Context, prefsName: String, prefsMode: Int) {
        // The first successful call wins. Later calls with a different name or mode are ignored
        // and keep the original file.
        if (this.preferences != null) {
            return
        }
        this.preferences = context.getSharedPreferences(prefsName, prefsMode)
    }

    /**
     * PreferenceStoreに指定したkey-valueをセットする
     */
    override fun putInt(context: Context, key: String, value: Int) {
        // apply writes to disk asynchronously, but the new value can be read back through the
        // getters at once.
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * PreferenceStoreに指定したkey-valueをセットする
     */
    override fun putLong(context: Context, key: String, value: Long) {
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    /**
     * PreferenceStoreに指定したkey-valueをセットする
     */
    override fun putBoolean(context: Context, key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * PreferenceStoreに指定したkey-valueをセットする
     */
    override fun putString(context: Context, key: String, value: String?) {
        // Passing a null value removes the key, as SharedPreferences.Editor does for null strings.
        preferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * PreferenceStoreから指定したkeyの値を取得する
     */
    override fun getInt(context: Context, key: String, defValue: Int): Int {
        return preferences?.getInt(key, defValue) ?: 0
    }

    /**
     * PreferenceStoreから指定したkeyの値を取得する
     */
    override fun getLong(context: Context, key: String, defValue: Long): Long {
        return preferences?.getLong(key, defValue) ?: 0
    }

    /**
     * PreferenceStoreから指定したkeyの値を取得する
     */
    override fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
        return preferences?.getBoolean(key, defValue) ?: false
    }

    /**
     * PreferenceStoreから指定したkeyの値を取得する
     */
    override fun getString(context: Context, key: String, defValue: String?): String? {
        // Once initialized, defValue is returned for a key that is absent.
        return preferences?.getString(key, defValue)
    }
}
