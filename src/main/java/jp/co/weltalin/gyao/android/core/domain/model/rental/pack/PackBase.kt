/*
 * Declares the identifier, type and link that pack models share; NextPlaybackPack.SinglePack
 * overrides all three.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId

/**
 * Packのクラスが共通で持つフィールド
 */
interface PackBase {
    val fullPackId: FullPackId
    val packType: PackType
    val linkUlt: LinkUlt
}
