/*
 * Chooses what a load covers: everything, packs, or only additional related packs.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

enum class LoadDataType {

    /** 全部 */
    ALL,

    PACK,

    /** 関連パックのみを追加読み込み */
    ADDITIONAL_RELATED_PACKS

}
