/*
 * Keeps one identifier string in the app's private preferences under the key "uuid". load returns
 * the stored value, or creates a random UUID, saves it and returns it when none is stored; setUuid
 * overwrites it with any given string.
 */
package jp.co.weltalin.gyao.foundation

import android.content.Context
import java.util.UUID

object Uuid {

    @JvmStatic
    fun load(context: Context): String {
        val prefName = context.getString(R.string.preferences_name)
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        var id = preferences.getString("uuid", "")!!
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            preferences.edit().putString("uuid", id).apply()
        }
        return id
    }

    fun setUuid(context: Context, uuid: String) {
        val prefName = context.getString(R.string.preferences_name)
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        preferences.edit().putString("uuid", uuid).apply()
    }
}
