/*
 * Binds a NonceManager so each call fetches the VAST for one URL, reading the manager's current
 * nonce every time.
 */
package jp.co.weltalin.gyao.foundation.ad

import com.google.ads.interactivemedia.pal.NonceManager

/**
 * ラムダ置き換えのための関数クラス
 */
internal class PalVastRequestLambda(private val outer: PalVastClient, private val info: AdvertisingId.Info, private val nonceManager: NonceManager) : (String) -> Any? {
	override fun invoke(nextVastUrl: String) = outer.getVastByUrl(nextVastUrl, info, nonceManager.nonce)
}
