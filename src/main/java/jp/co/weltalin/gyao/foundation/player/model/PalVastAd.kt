/*
 * VAST ad that also carries a PAL NonceManager. Its title is replaced with a fixed label through a
 * copy before the VastAd base picks a media file, so the caller's Vast.Ad keeps its own title.
 */
package jp.co.weltalin.gyao.foundation.player.model

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.ads.interactivemedia.pal.NonceManager
import jp.co.weltalin.gyao.foundation.value.Vast

class PalVastAd(
        context: Context, val nonceManager: NonceManager,
        vastAd: Vast.Ad, currentBitrate: Int, maxBitrate: Int
) : VastAd(context, replaceAdTitle(vastAd), currentBitrate, maxBitrate) {
    companion object {
        @VisibleForTesting
        fun replaceAdTitle(vastAd: Vast.Ad): Vast.Ad {
            return vastAd.copy(title = "広告：")
        }
    }
}
