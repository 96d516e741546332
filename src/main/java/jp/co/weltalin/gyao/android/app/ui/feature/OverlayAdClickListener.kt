/*
 * Forwards ad URLs and onIMarkClicked URLs to the fragment's page model, so the fragment's
 * onActivityCreated must run before any click arrives.
 */
package jp.co.weltalin.gyao.android.app.ui.feature

import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener

class OverlayAdClickListener(
    private val fragment: FeatureWebViewPageFragment
) : DisplayAdClickListener {
    override fun onAdClicked(adUrl: String) {
        fragment.viewModel.clickOverlayAd(adUrl)
    }

    override fun onIMarkClicked(url: String) {
        fragment.viewModel.clickOverlayAdImark(url)
    }
}
