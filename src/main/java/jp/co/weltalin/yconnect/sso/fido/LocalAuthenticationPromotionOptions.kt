package jp.co.weltalin.yconnect.sso.fido

/**
 * 生体認証推奨機能の設定
 * @param promotionEnabled 生体認証推奨機能の有効無効(true:有効、false:無効)
 * @param displayInterval 生体認証推奨の推奨を表示する間隔(秒)
 */
data class LocalAuthenticationPromotionOptions(
    val promotionEnabled: Boolean,
    val displayInterval: Long,
)
