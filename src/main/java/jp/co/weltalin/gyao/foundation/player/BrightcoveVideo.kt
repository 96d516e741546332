package jp.co.weltalin.gyao.foundation.player

import com.brightcove.player.media.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import org.json.JSONObject

/**
 * A Brightcove catalog video with the source that the local player uses (HLS v3, then any HLS) and the
 * Widevine licence URL ("" when the video has no Widevine source).
 */
class BrightcoveVideo(val video: Video) {
    val url: String = HlsV3SourceFinder().apply { setNext(HlsSourceFinder()) }.findPlayableSource(video)?.url ?: ""

    val licenseUrl: String = WidevineSourceFinder().findPlayableSource(video)?.let { widevine(it)?.optString("license_url") } ?: ""

    /** A chain of finders: each asks the next when it finds no HTTPS source of its kind. */
    abstract class SourceFinder {
        private var next: SourceFinder? = null

        fun setNext(next: SourceFinder): SourceFinder {
            this.next = next
            return next
        }

        fun findPlayableSource(video: Video): Source? =
            video.sourceCollections[deliveryType]?.sources?.firstOrNull { it.url.startsWith("https:") && accepts(it) }
                ?: next?.findPlayableSource(video)

        protected abstract val deliveryType: DeliveryType
        protected abstract fun accepts(source: Source): Boolean
    }

    class WidevineSourceFinder : SourceFinder() {
        override val deliveryType = DeliveryType.DASH
        override fun accepts(source: Source) = widevine(source) != null
    }

    class HlsV3SourceFinder : SourceFinder() {
        override val deliveryType = DeliveryType.HLS
        override fun accepts(source: Source) = source.properties["ext_x_version"]?.toString() == "3"
    }

    class HlsSourceFinder : SourceFinder() {
        override val deliveryType = DeliveryType.HLS
        override fun accepts(source: Source) = true
    }

    companion object {
        private fun widevine(source: Source): JSONObject? =
            (source.properties["key_systems"] as? JSONObject)?.optJSONObject("com.widevine.alpha")
    }
}
