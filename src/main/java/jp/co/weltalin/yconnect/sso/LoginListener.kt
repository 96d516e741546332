/*
 * Callbacks for login screen visibility, success, web-view success with a URL, and failure.
 */
package jp.co.weltalin.yconnect.sso

interface LoginListener {
    fun onDisplayScreen()
    fun onHideScreen()
    fun onSuccessLogin()
    fun onSuccessLoginForWebView(serviceUrl:String)
    fun onFailureLogin(e: YJLoginException)
}
