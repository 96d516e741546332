package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter

/**
 * 動画情報と tracking 関連情報を同時に扱うクラス
 */
data class GyaoVideoAndPageParameter(
    val video: GyaoPlayerVideo,
    val pageParameter: PageParameter,
    val adPosition: AdPosition,
)
