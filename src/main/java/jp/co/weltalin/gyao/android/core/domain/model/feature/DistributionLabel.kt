/*
 * Enumerates the fixed distribution labels, pairing each constant with its bracketed display text
 * in value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

enum class DistributionLabel(val value: String) {
    IN_ONE_FELL_SWOOP("【一挙配信】"),
    DISTRIBUTION_STARTED("【配信開始】"),
    LAST_EPISODE("【最終話】"),
    UPDATE("【更新】"),
    FIRST_FREE_EPISODE("【第1話無料】")
}
