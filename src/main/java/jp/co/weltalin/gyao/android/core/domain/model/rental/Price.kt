package jp.co.weltalin.gyao.android.core.domain.model.rental

/**
 * レンタル価格
 * @param price 値段
 * @param tax 消費税
 */
data class Price(
        val price: Int,
        val tax: Int
) {
    /**
     * 3桁ごとカンマ刻み
     */
    val coinPriceText: String
        get() = String.format("%,d", price)

    /**
     * 税込金額
     */
    val includingTaxPrice: Int
        get() = price + tax
}
