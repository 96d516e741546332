/*
 * Carries a logout url and moves it into and out of a Bundle under the key "url".
 */
package jp.co.weltalin.gyao.android.app.ui.auth

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

data class LogoutParams(
    val url: String
) : SceneParams {

    override fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LogoutParams {
            return LogoutParams(
                url = args.getString("url")!!
            )
        }
    }
}
