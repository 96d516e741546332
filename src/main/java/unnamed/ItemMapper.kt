/*
 * Rx mapping function whose kind picks the mapping: kind 0 returns a list's first element as an ad
 * and throws on an empty list, while any other kind derives the content type of a player view.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.foundation.player.PlayerView

class ItemMapper(val kind: Int) : Function<Any, Any> {

	override fun apply(t: Any): Any = when (kind) {
		0 -> (t as List<*>).first() as YJNativeAdData
		else -> ContentType.with(t as PlayerView)
	}

	companion object {
		val FIRST_ITEM_MAPPER = ItemMapper(0)
		val CONTENT_TYPE_MAPPER = ItemMapper(1)
	}

}
