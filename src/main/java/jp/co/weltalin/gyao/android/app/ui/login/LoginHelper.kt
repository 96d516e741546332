/*
 * Supplies the login library with a customized view builder and with file URLs for drawables. The
 * builder gets fixed image URLs, number pairs and color resource ids. Each of the four path
 * getters turns a drawable id into the same android_res drawable URL form through one private
 * helper.
 */
package jp.co.weltalin.gyao.android.app.ui.login

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.yconnect.sso.CustomizeViewBuilder

object LoginHelper {

    /**
     * SmartLoginライブラリ用のカスタマイズViewを生成します。
     */
    @JvmStatic
    fun buildUserSelectView(context: Context): CustomizeViewBuilder {
        // The number pairs go to the builder as written. Colors are passed as R.color ids, not
        // resolved color values.
        return CustomizeViewBuilder.Builder(context)
            .setAppLogo("file:///android_res/drawable/logo.png", 396, 108)
            .setImg("file:///android_res/drawable/login_view_deep_link.png", 200, 95)
            .setImgBgColor(R.color.login_view_background)
            .setBtnCharColor(R.color.transparent)
            .setBtnBgColor(R.color.gyao_pink)
            .build()
    }

    @JvmStatic
    fun getHistoryImagePath(res: Resources): String {
        return resolveDrawablePath(res, R.drawable.login_view_history)
    }

    @JvmStatic
    fun getLogoImagePath(res: Resources): String {
        return resolveDrawablePath(res, R.drawable.logo)
    }

    @JvmStatic
    fun getPurchaseImagePath(res: Resources): String {
        return resolveDrawablePath(res, R.drawable.login_view_purchased)
    }

    @JvmStatic
    fun getWatchImagePath(res: Resources): String {
        return resolveDrawablePath(res, R.drawable.login_view_favorite)
    }

    /**
     * SmartLoginライブラリにリソースを渡す用ヘルパー
     */
    private fun resolveDrawablePath(resources: Resources, @DrawableRes id: Int): String {
        return "file:///android_res/drawable/${resources.getResourceEntryName(id)}.png"
    }
}
