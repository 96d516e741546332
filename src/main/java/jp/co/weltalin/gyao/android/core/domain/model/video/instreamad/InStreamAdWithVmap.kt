/*
 * Ad setup pointing at a single Vmap rather than an ad list; both flags are derived on each read.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.instreamad

import jp.co.weltalin.gyao.android.core.domain.model.provider.ProviderType
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId

data class InStreamAdWithVmap(
    val spaceId: SpaceId,
    val providerType: ProviderType,
    val vmap: Vmap
) : InStreamAd() {
    /**
     * Copies the one Vmap's flag directly, unlike the list variant's any-ad rule.
     */
    override val isForcePlayback: Boolean get() = vmap.forcePlayback

    override val isBroadCaster: Boolean get() = providerType == ProviderType.BROADCASTER
}
