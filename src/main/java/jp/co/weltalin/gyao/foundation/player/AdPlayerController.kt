/*
 * Extends PlayerController with the state of ad playback: the VAST ad now playing, the ad view and
 * its display options, and the impression loggers for that ad.
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.Vast

interface AdPlayerController : PlayerController {
    /**
     * 再生中のVAST広告またはnull。
     */
    val vastAd: Vast.Ad?

    /**
     * Ad再生の表示に関わる設定をセットする
     */
    fun setAdPlayerView(adPlayerView: AdBasePlayerView)

    val viewOptions: AdBasePlayerView.ViewOptions

    /**
     * 現在の広告再生に紐づくログオブジェクト。
     */
    val loggerList: List<AdViewLogger>
}
