/*
 * Keeps one random UUID per app install in private SharedPreferences, created on the first load
 * and reused after that.
 */
package jp.co.weltalin.gyao.foundation.provider

import android.content.Context
import android.text.TextUtils
import java.util.UUID
import jp.co.weltalin.gyao.foundation.R

object Uuid {
    private const val KEY_UUID = "uuid"

    /**
     * UUID を読み込む
     * SharedPreferences に保存しているので保存されている場合はそこから読み取り
     * なければ生成して保存
     */
    @JvmStatic
    fun load(context: Context): String {
        val sharedPreferences = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE)
        // A missing or null value becomes empty, so a fresh UUID is generated and saved.
        var uuid = sharedPreferences.getString(KEY_UUID, "") ?: ""
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            sharedPreferences.edit().putString(KEY_UUID, uuid).apply()
        }
        return uuid
    }
}
