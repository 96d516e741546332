/*
 * Converts an optional VAST ad into something the player can display. The result is either Empty
 * or an Ad that carries the title, click targets, icon and button text.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.foundation.value.Vast

sealed class PlayerExternalAd {
    object Empty : PlayerExternalAd()
    data class Ad(
        val adTitle: String,
        val clickThrough: String,
        val principal: String,
        val iconResource: String,
        val iconClickThrough: String,
        val buttonText: String
    ) : PlayerExternalAd()

    companion object {
        fun from(vastAd: Vast.Ad?): PlayerExternalAd {
            return when {
                // Empty is returned in two cases: when there is no ad, and when the extension's
                // button text is empty, even if every other field is filled.
                vastAd == null -> Empty
                vastAd.yahooJapanExtension.buttonText.isEmpty() -> Empty
                else -> Ad(
                    vastAd.title,
                    vastAd.clickThrough,
                    vastAd.yahooJapanExtension.principal,
                    vastAd.yahooJapanExtension.icon.resource.url,
                    vastAd.yahooJapanExtension.icon.clickThrough,
                    vastAd.yahooJapanExtension.buttonText
                )
            }
        }
    }
}
