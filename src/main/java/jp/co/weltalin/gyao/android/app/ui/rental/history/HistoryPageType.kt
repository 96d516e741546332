package jp.co.weltalin.gyao.android.app.ui.rental.history

/**
 * Declaration order sets the tab order, because the adapter indexes values() by position.
 */
enum class HistoryPageType {
    // NOT change order of these types
    HISTORY_SINGLE_PACK, // 単品コンテンツ
    EPISODE_MONTHLY // 定期購読
}
