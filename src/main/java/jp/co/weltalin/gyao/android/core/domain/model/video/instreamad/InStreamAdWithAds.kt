/*
 * Ad setup carrying an explicit ad list; both flags are recomputed on every read from adList and
 * providerType, so they always match the current data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.instreamad

import jp.co.weltalin.gyao.android.core.domain.model.provider.ProviderType
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId

/**
 * 再生用広告属性用データ
 *
 * @param spaceId 広告取得用のID
 * @param adList 広告リスト
 */
data class InStreamAdWithAds(
    val spaceId: SpaceId,
    val providerType: ProviderType,
    val adList: List<Ad>
) : InStreamAd() {
    /**
     * True when at least one ad requests forced playback; an empty list gives false.
     */
    override val isForcePlayback: Boolean get() = adList.any { it.forcePlayback }

    /**
     * Only the BROADCASTER provider type yields true.
     */
    override val isBroadCaster: Boolean get() = providerType == ProviderType.BROADCASTER
}
