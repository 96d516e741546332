/*
 * Base for player views that show a VAST ad; subclasses get the ad, its display options and the
 * loggers through setAd.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.util.AttributeSet
import jp.co.weltalin.gyao.foundation.value.Vast

abstract class AdBasePlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs) {
    abstract fun setAd(ad: Vast.Ad?, options: ViewOptions, loggerList: List<AdViewLogger>)

    data class ViewOptions (
        val requiresSimpleDisplay: Boolean = false
    )
}
