/*
 * Keeps URLs starting with the search-page prefix loading inside the web view and sends any other
 * URL, null included, to the fragment's router, cancelling its load.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword

import android.webkit.WebView
import android.webkit.WebViewClient

class KeywordSearchWebViewClient(
    private val fragment: KeywordSearchFragment
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (url?.startsWith("https://videos.example/search") == true) {
            false
        } else {
            fragment.router.route(url)
            true
        }
    }
}
