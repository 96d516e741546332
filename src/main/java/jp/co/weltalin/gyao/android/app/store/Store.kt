package jp.co.weltalin.gyao.android.app.store

import jp.co.weltalin.gyao.android.app.GyaoApplication

/**
 * Amazon版の場合、価格表示許可フラグは常にfalseになります。
 */
fun isStorePriceDisplayAllowed(): Boolean = !GyaoApplication.isAmazon
