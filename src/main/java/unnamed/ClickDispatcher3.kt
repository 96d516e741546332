/*
 * One click listener whose kind decides how first and second are cast and combined: kinds 1 and 2
 * forward an ad's landing page URL, while kind 3 and any other kind pass second to the first
 * function.
 */
package unnamed

import android.view.View
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreProgram
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack

class ClickDispatcher3(
		val first: Any?,
		val second: Any?,
		val kind: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (kind) {
			1 -> {
				first as (String) -> Unit
				second as YJNativeAdData

				// ad tap
				first(second.lpUrl)
			}
			2 -> {
				// first may be null, and then the tap does nothing.
				first as DisplayAdClickListener?
				second as YJNativeAdData

				// ad tap
				first?.onAdClicked(second.lpUrl)
			}
			3 -> {
				first as (NextPlaybackPack.SinglePack) -> Unit
				second as NextPlaybackPack.SinglePack

				first(second)
			}
			else -> {
				first as (SubGenreProgram) -> Unit
				second as SubGenreProgram

				first(second)
			}
		}
	}

}
