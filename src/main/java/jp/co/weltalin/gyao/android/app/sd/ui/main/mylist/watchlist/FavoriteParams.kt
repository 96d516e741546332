/*
 * Favorites scene parameters carry no values, so toBundle returns an empty Bundle.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

object FavoriteParams : SceneParams {
    override fun toBundle() = Bundle()
}
