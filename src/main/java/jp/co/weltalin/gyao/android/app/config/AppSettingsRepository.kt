/*
 * Wraps one private SharedPreferences file in typed, per-key accessors. Each public property is an
 * anonymous subclass that binds a fixed key to the shared get, set and remove helpers of its base
 * class. AppConfig reads prefPlaybackUrl and prefForceUpdateUrlIsStaging. Writes use apply(), so
 * the value is visible in memory at once and saved to disk in the background.
 */
package jp.co.weltalin.gyao.android.app.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class AppSettingsRepository(app: Application) {

    /**
     * Every accessor shares this single file. Renaming it or a key would orphan values already
     * stored on devices.
     */
    private val preferences: SharedPreferences
            = app.getSharedPreferences("AppSettingsRepository", Context.MODE_PRIVATE)

    /**
     * The class is inner so its helpers can reach the outer preferences field. A key that was
     * never set reads as null.
     */
    abstract inner class StringPreferenceImpl {

        abstract fun get(): String?

        abstract fun set(value: String)

        abstract fun unset()

        fun getPreference(key: String): String? {
            return preferences.getString(key, null)
        }

        fun setPreference(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }

        // After removal, get() returns null again, which AppConfig treats as "no override".
        fun unsetPreference(key: String) {
            preferences.edit().remove(key).apply()
        }
    }

    val prefTopUrl: StringPreferenceImpl = object : StringPreferenceImpl() {
        val key = "top_url"

        override fun get(): String? = getPreference(key)

        override fun set(value: String) = setPreference(key, value)

        override fun unset() = unsetPreference(key)
    }

    abstract inner class BooleanPreferenceImpl {

        abstract fun get(): Boolean

        abstract fun set(value: Boolean)

        abstract fun unset()

        /**
         * A missing key reads as false, so unset() and set(false) cannot be told apart by get().
         */
        fun getPreference(key: String): Boolean {
            return preferences.getBoolean(key, false)
        }

        fun setPreference(key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }

        fun unsetPreference(key: String) {
            preferences.edit().remove(key).apply()
        }
    }

    val prefPlaybackUrl: StringPreferenceImpl = object : StringPreferenceImpl() {
        val key = "playback_url"

        override fun get(): String? = getPreference(key)

        override fun set(value: String) = setPreference(key, value)

        override fun unset() = unsetPreference(key)
    }

    /**
     * Until this flag is set to true, AppConfig picks the prod force-update path.
     */
    val prefForceUpdateUrlIsStaging: BooleanPreferenceImpl = object : BooleanPreferenceImpl() {
        val key = "force_update_is_staging"

        override fun get(): Boolean = getPreference(key)

        override fun set(value: Boolean) = setPreference(key, value)

        override fun unset() = unsetPreference(key)
    }

    companion object
}
