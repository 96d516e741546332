/*
 * IMA-backed ad holding its ads manager, video ad player and container view; equality compares all
 * three.
 */
package jp.co.weltalin.gyao.foundation.player.model

import com.google.ads.interactivemedia.v3.api.AdsManager
import jp.co.weltalin.gyao.foundation.ad.ImaContainerView
import jp.co.weltalin.gyao.foundation.player.ImaVideoAdPlayer

data class ImaAd(
        val adsManager: AdsManager,
        val videoAdPlayer: ImaVideoAdPlayer,
        val containerView: ImaContainerView
) : Ad()
