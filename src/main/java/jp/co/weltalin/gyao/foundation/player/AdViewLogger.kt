/*
 * Reports ad impressions to loggers; the PAL variant passes each impression on to the NonceManager
 * it was given.
 */
package jp.co.weltalin.gyao.foundation.player

import com.google.ads.interactivemedia.pal.NonceManager

interface AdViewLogger {
    /**
     * 広告のインプレッションをロガーに通知する
     */
    fun impression()

    /**
     * PALにおいて用いるロガー
     */
    class PalViewLogger(@JvmField val nonceManager: NonceManager) : AdViewLogger {
        override fun impression() {
            nonceManager.sendAdImpression()
        }
    }
}
