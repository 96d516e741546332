package jp.co.weltalin.gyao.foundation.provider

import android.view.View

import java.util.EventListener

/**
 * Marker interface EventListener adds nothing; onClick is the only callback.
 */
interface OnClickAdIconListener : EventListener {
    /**
     * アイコンがクリックされ、遷移先URLが取得された時に呼ばれる
     *
     * @param view 広告再生領域
     * @param url 遷移先URL
     */
    fun onClick(view: View, url: String)
}
