/*
 * Holds the autoplay flag, start position and custom data for loading media on a Cast device, and
 * turns them into MediaLoadOptions. Instances come only from create, and copy changes just the
 * autoplay flag.
 */
package jp.co.weltalin.gyao.foundation.cast.player

import com.google.android.gms.cast.MediaLoadOptions
import jp.co.weltalin.gyao.foundation.value.Vast
import org.json.JSONObject

class CastPlayerOptions private constructor(val autoPlay: Boolean, val playPosition: Long, private val customData: JSONObject) {
  fun copy(autoPlay: Boolean): CastPlayerOptions {
    // The same customData object is passed on, so the copy and the original share it.
    return CastPlayerOptions(autoPlay, playPosition, customData)
  }

  fun toMediaLoadOptions(): MediaLoadOptions {
    return MediaLoadOptions.Builder()
        .setAutoplay(autoPlay)
        .setPlayPosition(playPosition)
        .setCustomData(customData)
        .build()
  }

  companion object {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun create(
        autoPlay: Boolean,
        playPosition: Long = 0,
        preRollVastList: List<Vast> = emptyList()
    ): CastPlayerOptions {
      val customData = JSONObject()
      return CastPlayerOptions(autoPlay, playPosition, customData)
    }
  }
}
