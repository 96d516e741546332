/*
 * Rental history scene parameters carry nothing; toBundle returns a new empty Bundle each call.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

object StoreRentalHistoryParams : SceneParams {
    override fun toBundle(): Bundle {
        return Bundle()
    }
}
