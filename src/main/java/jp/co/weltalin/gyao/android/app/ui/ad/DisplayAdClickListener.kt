/*
 * Receives taps on a display ad's body with its URL, and on its IMark with a URL.
 */
package jp.co.weltalin.gyao.android.app.ui.ad

interface DisplayAdClickListener {

    fun onAdClicked(adUrl: String)

    fun onIMarkClicked(url: String)
}
