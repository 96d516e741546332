/*
 * Wraps a Cast MediaInfo and reads the content id, the cast permission, the duration and the title
 * back from its custom data and metadata. The nested Builder goes the other way and turns a Media
 * value into a MediaInfo. It picks a stream through the shared source-finder chain, writes the
 * same custom-data keys the constructor reads, and attaches a stream log rebuilt for the Cast
 * receiver. Instances compare and hash by id alone.
 */
package jp.co.weltalin.gyao.foundation.cast

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideo
import jp.co.weltalin.gyao.foundation.value.Image
import jp.co.weltalin.gyao.foundation.value.Media
import org.json.JSONObject

class GyaoMediaInfo(
    val mediaInfo: MediaInfo
) {
    val id: String
    val isCastable: Boolean
    val streamDuration: Long
    val title: String

    init {
        val customData = mediaInfo.customData ?: JSONObject()

        // These are the keys Builder.build writes; castDisabled is stored inverted and flipped
        // back here.
        id = customData.getString("mediaId")
        isCastable = !customData.getBoolean("castDisabled")
        streamDuration = mediaInfo.streamDuration
        // The title falls back to empty when the metadata or its title is absent.
        title = mediaInfo.metadata?.getString(MediaMetadata.KEY_TITLE) ?: ""
    }

    companion object {
        /**
         * Built once and shared by all builders; the search starts at the Widevine finder, and the
         * two HLS finders are chained after it in that order through setNext.
         */
        private val sourceFinder = BrightcoveVideo.WidevineSourceFinder().apply {
            setNext(BrightcoveVideo.HlsV3SourceFinder())
                .setNext(BrightcoveVideo.HlsSourceFinder())
        }
    }

    /**
     * streamLog must be called before build, since build requires the identifiers to be non-null;
     * media must also carry a brightcoveVideo.
     */
    class Builder(private val media: Media) {
        private var streamLogMap: MutableMap<String, Any?> = mutableMapOf()
        private var identifiers: DataLakeClient.Identifiers? = null

        fun streamLog(streamLogMap: Map<String, Any?>, dataLakeIdentifiers: DataLakeClient.Identifiers): Builder = apply {
            this.streamLogMap.putAll(streamLogMap)
            identifiers = dataLakeIdentifiers
        }

        fun build(): GyaoMediaInfo {
            val url = media.url
            // The type follows media.url, not the chosen source URL: a url containing .mpd
            // anywhere gives DASH, and anything else gives HLS.
            val contentType = if (url.contains(".mpd")) "application/dash+xml" else "application/x-mpegurl"

            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC).apply {
                putString(MediaMetadata.KEY_TITLE, media.title)
                addImage(
                    WebImage(
                        Uri.parse(Image.suitableImage(media.imageList, Int.MAX_VALUE, Int.MAX_VALUE, 1.0f).component3())
                    )
                )
            }

            val streamLog = createCastStreamLog(streamLogMap, identifiers!!)

            val customData = JSONObject().apply {
                put("mediaId", media.id)
                put("castDisabled", !media.externalPlaybackPermission)
                put("maxBitrate", media.maxBitrate)
                put("streamLog", JSONObject(streamLog))

                // The license URL is added only for hosts other than this one, and only when it is
                // non-empty.
                if (Uri.parse(media.url).host != "vod01.cdn.example") {
                    if (media.brightcoveVideo!!.licenseUrl.length > 0) {
                        put("licenseUrl", media.brightcoveVideo!!.licenseUrl)
                    }
                }
            }

            val hlsSource = sourceFinder.findPlayableSource((media.brightcoveVideo!!).video)
            // Building fails with IllegalStateException when no finder in the chain yields a
            // source.
            val mediaInfo = MediaInfo.Builder(hlsSource?.url ?: throw IllegalStateException("no castable source has found."))
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentType)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build()

            return GyaoMediaInfo(mediaInfo)
        }

        @VisibleForTesting
        fun createCastStreamLog(
            localStreamLog: Map<String, Any?>,
            dataLakeIdentifiers: DataLakeClient.Identifiers
        ): Map<String, Any?> {
            // With map plus, the right side wins, so the device keys are overwritten while the
            // original values move to castfrom_ keys. Example: apptype web, dev pc, os win becomes
            // apptype app, dev cast, os android, castfrom_apptype web, castfrom_dev pc,
            // castfrom_os win; absent keys give null castfrom_ values.
            val dataBody = localStreamLog + mapOf(
                "apptype"   to "app",
                "dev"       to "cast",
                "os"        to "android",
                "castfrom_apptype" to localStreamLog["apptype"],
                "castfrom_dev"     to localStreamLog["dev"],
                "castfrom_os"      to localStreamLog["os"])
            val castDataLakeIdentifiers = mapOf(
                "project" to dataLakeIdentifiers.project,
                "dataset" to dataLakeIdentifiers.dataset,
                "token"   to dataLakeIdentifiers.token
            )
            return mapOf(
                "dataLakeIdentifiers" to castDataLakeIdentifiers,
                "data" to dataBody
            )
        }

        companion object
    }

    /**
     * Equality uses id only, so two infos for the same content with different URLs or titles are
     * equal; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GyaoMediaInfo

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
