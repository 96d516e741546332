/*
 * On click, passes one of the ad data's URLs to the callback: data.lpUrl for kind 0 and
 * data.imarkOptoutUrl for any other kind.
 */
package unnamed

import android.view.View

import jp.co.weltalin.android.ads.data.YJNativeAdData

class NativeAdUrlClickListener(
    val clickListener: (String) -> Unit,
    val data: YJNativeAdData,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> clickListener(data.lpUrl)

            else -> clickListener(data.imarkOptoutUrl)
        }
    }
}
