/*
 * Holds one boolean per delivery target: smartphone, PC, Chromecast, AirPlay, Android TV and Fire
 * TV.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

data class TitleDelivery(
    val smartPhone: Boolean,
    val pc: Boolean,
    val chromeCast: Boolean,
    val airplay: Boolean,
    val androidTv: Boolean,
    val fireTv: Boolean
)
