/*
 * Each emitted Info fills the fixed template URL anew. The UUID step takes the ID and the
 * tracking-limit flag, the opt-out step takes only the flag, and the random-number step takes
 * neither.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.ad.AdUrlReplacer
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId

/**
 * 広告IDの情報でURLの予約語を置換する（UUID、オプトアウト、乱数の順）
 */
class UrlWithInfoMapper(private val url: String) : Function<AdvertisingId.Info, String> {
    override fun apply(info: AdvertisingId.Info): String =
        AdUrlReplacer.replaceRandomNumber(
            AdUrlReplacer.replaceOptOut(AdUrlReplacer.replaceUuid(url, info.id, info.isLimitAdTrackingEnabled), info.isLimitAdTrackingEnabled)
        )
}
