package jp.co.weltalin.yconnect.sso.logout

import java.util.EventListener

/**
 * ログアウトダイアログのイベントを通知するリスナー
 */
interface LogoutDialogListener : EventListener {

    /**
     * ログアウトするボタンが選択されると呼ばれるコールバック
     */
    fun onLogoutClicked()

    /**
     * 別のIDでログインするボタンが選択されると呼ばれるコールバック
     */
    fun onLoginAnotherAccountClicked()

    /**
     * キャンセルするボタンが選択されると呼ばれるコールバック
     */
    fun onCancelClicked()

    /**
     * ボタン以外でキャンセルされると呼ばれるコールバック
     */
    fun onCancelWithoutButton()

}
