/*
 * Picture quality tiers SD, HD and 4K, plus an UNKNOWN member.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

enum class ImageQuality {
    Q_SD,
    Q_HD,
    Q_4K,
    UNKNOWN
}
