/*
 * Wraps a VAST ad and picks one playable media file during construction. supportMedia keeps files
 * with progressive or streaming delivery, a URL starting with "http" (so https passes too) and a
 * matching video type. suitableMediaFile passes the remaining files to one selector chosen from
 * the bitrate arguments. mediaFile is null when nothing remains or the selector returns none,
 * which hasMediaFile reports.
 */
package jp.co.weltalin.gyao.foundation.player.model

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.foundation.player.AdaptiveAdMediaSelector
import jp.co.weltalin.gyao.foundation.player.ResolutionAdMediaSelector
import jp.co.weltalin.gyao.foundation.player.UpperLimitAdMediaSelector
import jp.co.weltalin.gyao.foundation.value.Vast

open class VastAd(
    context: Context, val vastAd: Vast.Ad, currentBitrate: Int, maxBitrate: Int
) : Ad() {
    val mediaFile: Vast.Ad.MediaFile? = suitableMediaFile(vastAd.mediaFileList, currentBitrate,
        maxBitrate, context)

    fun hasMediaFile(): Boolean {
        return mediaFile != null
    }

    companion object {
        /**
         * The whole type must match. The suffix is case-insensitive, so "video/MP4" passes, but
         * "audio/mp4" fails, and the "video/" prefix is case-sensitive.
         */
        private const val SUPPORTED_VIDEO_TYPES = "video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)"
        fun suitableMediaFile(
            mediaList: List<Vast.Ad.MediaFile>,
            currentBitrate: Int,
            maxBitrate: Int,
            context: Context
        ): Vast.Ad.MediaFile? {
            var selectedMedia: Vast.Ad.MediaFile? = null
            val medias = supportMedia(mediaList)
            if (medias.isEmpty()) {
                return selectedMedia
            }
            // currentBitrate takes priority over maxBitrate. For example, (0, 2000) picks the
            // upper-limit selector, and (0, 0) falls back to the context-based resolution
            // selector.
            val selector =
                if (currentBitrate > 0) {
                    AdaptiveAdMediaSelector(currentBitrate)
                } else if (maxBitrate > 0) {
                    UpperLimitAdMediaSelector(maxBitrate)
                } else {
                    ResolutionAdMediaSelector(context)
                }
            selectedMedia = selector.select(medias)
            return selectedMedia
        }

        fun supportMedia(mediaFileList: List<Vast.Ad.MediaFile>): List<Vast.Ad.MediaFile> {
            return Observable.fromIterable(mediaFileList)
                .filter { mediaFile: Vast.Ad.MediaFile ->
                    (mediaFile.delivery == "progressive" || mediaFile.delivery == "streaming")
                            && mediaFile.url.startsWith("http")
                            && SUPPORTED_VIDEO_TYPES.toRegex()
                        .matches(mediaFile.type)
                }.toList().blockingGet()
        }
    }
}
