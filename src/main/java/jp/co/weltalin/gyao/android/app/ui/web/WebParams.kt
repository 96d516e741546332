/*
 * Carries an optional URL as a scene parameter and round-trips it through a Bundle under the key
 * "url".
 */
package jp.co.weltalin.gyao.android.app.ui.web

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams

data class WebParams(
    val url: String?
) : SceneParams {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("url", url)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): WebParams {
            // A missing key yields a null url.
            return WebParams(args.getString("url"))
        }
    }


}
