/*
 * Passes an ad's i-mark opt-out URL to a click handler when kind is 0.
 */
package unnamed

import android.view.View
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener

/**
 * kind 0 reports an i-mark click.
 */
class IMarkClickListener(val owner: Any?, val payload: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // A null owner makes the click a no-op, and payload is then never cast.
            0 -> (owner as DisplayAdClickListener?)?.onIMarkClicked((payload as YJNativeAdData).imarkOptoutUrl)
        }
    }
}
