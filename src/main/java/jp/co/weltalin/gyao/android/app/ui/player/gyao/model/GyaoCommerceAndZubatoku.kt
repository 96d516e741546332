/*
 * Holds an optional commerce banner and an optional zubatoku banner. bannerItem returns commerce
 * when it is present, otherwise zubatoku, and null when neither is set.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem

data class GyaoCommerceAndZubatoku(
    val commerce: PlayerBannerItem.PlayerCommerce?,
    val zubatoku: PlayerBannerItem.PlayerZubatoku?
) {
    val bannerItem: PlayerBannerItem?
        get() = commerce ?: zubatoku
}
