/*
 * Plays one VAST ad as a SimplePlayerController that also satisfies AdPlayerController. create is
 * the only way to build one, because the constructor is private. It builds a Media from the ad's
 * media file, attaches a VastBeaconTask for tracking beacons, and adds a PAL view logger only when
 * the ad is a PalVastAd. The ad view is attached through setAdPlayerView, which hands it to the
 * plain setPlayerView.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.player.model.PalVastAd
import jp.co.weltalin.gyao.foundation.player.model.VastAd
import jp.co.weltalin.gyao.foundation.value.Media
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * Vast 広告用の [PlayerController]
 */
internal class VastAdPlayerController private constructor(context: Context,
                                      private val ad: Vast.Ad,
                                      media: Media,
                                      taskList: List<PlayerTask>,
                                      info: Player.Info,
                                      endForeground: Boolean,
                                      override val loggerList: List<AdViewLogger>) : SimplePlayerController(context,
    media,
    taskList,
    info,
    endForeground), AdPlayerController {


    /**
     * Every instance gets the same options, built with false; what the flag controls is defined in
     * AdBasePlayerView.ViewOptions.
     */
    override val viewOptions: AdBasePlayerView.ViewOptions = AdBasePlayerView.ViewOptions(false)

    override val vastAd: Vast.Ad
        get() = ad

    override fun setAdPlayerView(adPlayerView: AdBasePlayerView) {
        setPlayerView(adPlayerView)
    }

    companion object {

        fun create(context: Context, ad: VastAd): VastAdPlayerController {
            val vastAd = ad.vastAd
            // An ad without a media file cannot be played, so create throws IllegalStateException
            // instead of returning a controller.
            val mediaFile = ad.mediaFile ?: throw IllegalStateException("VastAd has no MediaFile")
            val media = Media(vastAd.id, mediaFile.url, vastAd.title, emptyList(), true)
            val taskList = listOf(VastBeaconTask(vastAd, BeaconSender.getInstance(), mediaFile))
            val loggerList = if (ad is PalVastAd) {
                listOf(AdViewLogger.PalViewLogger(ad.nonceManager))
            } else {
                emptyList<AdViewLogger>()
            }
            // These ads always start from a fresh Player.Info and are prepared at once: the flag is
            // SimplePlayerController's prepare, and nothing prepares an ad player later.
            return VastAdPlayerController(context, vastAd, media, taskList, Player.Info(), true, loggerList)
        }
    }
}
