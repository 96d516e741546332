package app.cookie2

import android.content.Context

/**
 * Key-value store of the library's state (implemented by app.cookie.PreferenceStore). A null
 * string removes the key.
 */
interface PrefStore {
    fun initialize(context: Context, prefsName: String, prefsMode: Int)
    fun putInt(context: Context, key: String, value: Int)
    fun putLong(context: Context, key: String, value: Long)
    fun putBoolean(context: Context, key: String, value: Boolean)
    fun putString(context: Context, key: String, value: String?)
    fun getInt(context: Context, key: String, defValue: Int): Int
    fun getLong(context: Context, key: String, defValue: Long): Long
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean
    fun getString(context: Context, key: String, defValue: String?): String?
}
