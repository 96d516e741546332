package jp.co.weltalin.gyao.android.app.sd.ui.search

/**
 * 検索結果セクションのセクションタイプ
 */

enum class SectionType(val type: Int) {
    /**
     * 無効
     */
    NONE(-1),

    /**
     * 番組
     */
    PROGRAM(100),

    /**
     * ビデオ
     */
    VIDEO(200),

    /**
     * レンタルデータのタイトル
     */
    RENTAL_HEADER(300),

    /**
     * テイクアウトデータ
     */
    RENTAL(400)
}
