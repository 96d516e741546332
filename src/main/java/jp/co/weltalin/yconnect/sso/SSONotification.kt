/*
 * Relays SSO lifecycle events to an optional AppLoginListener. For login, logout and account
 * switch outcomes it also posts a map to liveData, whose "event" key names the callback. Browser
 * sync, cookie, deep link, token update, yid selection, login start and ult callbacks go only to
 * the listener. With no listener set, those calls do nothing, and the others only post to
 * liveData.
 */
package jp.co.weltalin.yconnect.sso

import androidx.lifecycle.MutableLiveData

import jp.co.weltalin.yconnect.core.ult.LinkData

/**
 * The listener is mutable, so it can be set or cleared after construction. The caller may supply
 * its own liveData.
 */
class SSONotification(
    var listener: AppLoginListener? = null,
    val liveData: MutableLiveData<Map<String, Any>> = MutableLiveData()
) {
    fun onBrowserSyncSuccess() {
        listener?.onBrowserSyncSuccess()
    }

    fun onBrowserSyncFailure(isCanceled: Boolean) {
        listener?.onBrowserSyncFailure(isCanceled)
    }

    fun onCancelDeepLinkLogin() {
        listener?.onCancelDeepLinkLogin()
    }

    fun onFinishedUpdateToV2Token() {
        listener?.onFinishedUpdateToV2Token()
    }

    fun failuredLogin(loginTypeDetail: SSOLoginTypeDetail) {
        // postValue works from any thread. If several events are posted before the main thread
        // runs, observers see only the last map.
        liveData.postValue(
            mapOf(
                "event" to "onLoginFailure",
                "login_type_detail" to loginTypeDetail
            )
        )
        listener?.onLoginFailure(loginTypeDetail)
    }

    fun finishedLogin(loginTypeDetail: SSOLoginTypeDetail) {
        liveData.postValue(
            mapOf(
                "event" to "onLoginSuccess",
                "login_type_detail" to loginTypeDetail
            )
        )
        listener?.onLoginSuccess(loginTypeDetail)
    }

    fun finishedLoginForWebView(loginTypeDetail: SSOLoginTypeDetail, serviceUrl: String) {
        liveData.postValue(
            mapOf(
                "event" to "onLoginSuccessForWebView",
                "login_type_detail" to loginTypeDetail,
                "service_url" to serviceUrl
            )
        )
        listener?.onLoginSuccessForWebView(loginTypeDetail, serviceUrl)
    }

    fun failuredLogout() {
        liveData.postValue(
            mapOf("event" to "onLogoutFailure")
        )
        listener?.onLogoutFailure()
    }

    fun finishedLogout() {
        liveData.postValue(
            mapOf("event" to "onLogoutSuccess")
        )
        listener?.onLogoutSuccess()
    }

    fun finishedIssueCookie() {
        listener?.onIssueCookieSuccess()
    }

    fun failuredIssueCookie(error: IssueCookieError) {
        listener?.onIssueCookieFailure(error)
    }

    /**
     * Returns null when no listener is set, so callers must handle null separately from true and
     * false.
     */
    fun onSelectYid(selectedYid: String, src: Boolean): Boolean? {
        return listener?.onSelectYid(selectedYid, src)
    }

    fun onStartLogin() {
        listener?.onStartLogin()
    }

    fun failuredSwitch(error: SwitchAccountError) {
        // The error object itself is stored under "error", next to the event name.
        liveData.postValue(
            mapOf(
                "event" to "onSwitchFailure",
                "error" to error
            )
        )
        listener?.onSwitchFailure(error)
    }

    fun finishedSwitch() {
        liveData.postValue(
            mapOf("event" to "onSwitchSuccess")
        )
        listener?.onSwitchSuccess()
    }

    fun onUltEventParameter(
        eventName: String, ultParameter: Map<String, String>
    ) {
        listener?.onUltEventParameter(eventName, ultParameter)
    }

    fun onUltClickParameter(sec: String, slk: String, pos: String) {
        listener?.onUltClickParameter(sec, slk, pos)
    }

    fun onUltViewParameter(ultParameter: Map<String, String>, linkDataList: List<LinkData>) {
        listener?.onUltViewParameter(ultParameter, linkDataList)
    }

}
